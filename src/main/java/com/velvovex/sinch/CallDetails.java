/*
 * Serializable holder for one call's three time values and end cause, carried inside
 * SinchRequestDTO as its details.
 */
package com.velvovex.sinch;

import java.io.Serializable;

public class CallDetails implements Serializable {

	/**
	 * A fixed serial version keeps previously serialized instances readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The time values are plain ints with no unit stated here, and any time that is never set
	 * reads as 0.
	 */
	private int establishedTime;
    private int endedTime;
    private int startedTime;
    /**
     * Free text that stays null until setEndCause is called.
     */
    private String endCause;
    
	public int getEstablishedTime() {
		return establishedTime;
	}
	public void setEstablishedTime(int establishedTime) {
		this.establishedTime = establishedTime;
	}
	public int getEndedTime() {
		return endedTime;
	}
	public void setEndedTime(int endedTime) {
		this.endedTime = endedTime;
	}
	public int getStartedTime() {
		return startedTime;
	}
	public void setStartedTime(int startedTime) {
		this.startedTime = startedTime;
	}
	public String getEndCause() {
		return endCause;
	}
	public void setEndCause(String endCause) {
		this.endCause = endCause;
	}
}
