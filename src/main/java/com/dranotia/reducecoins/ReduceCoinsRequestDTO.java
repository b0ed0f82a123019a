package com.dranotia.reducecoins;

import java.io.Serializable;

/**
 * Asks to take the coins of an action (e.g. a boost, or unlocking targetUserId) from
 * sourceUserId.
 */
public class ReduceCoinsRequestDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * ReduceCoinsManager fills this with the signed-in user's id.
	 */
	private String sourceUserId;
	private String targetUserId;
	/**
	 * ReduceCoinsManager copies its serviceType here unchanged, e.g. LIKED, SUPERLIKE or VIEWED;
	 * nothing here checks it.
	 */
	private String action;

	public String getSourceUserId() {
		return sourceUserId;
	}
	public void setSourceUserId(String sourceUserId) {
		this.sourceUserId = sourceUserId;
	}
	public String getTargetUserId() {
		return targetUserId;
	}
	public void setTargetUserId(String targetUserId) {
		this.targetUserId = targetUserId;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
}
