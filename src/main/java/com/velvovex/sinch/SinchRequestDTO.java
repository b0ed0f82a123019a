/*
 * Serializable request object that pairs a call's id, state and remote user id with its
 * CallDetails.
 */
package com.velvovex.sinch;

import java.io.Serializable;

public class SinchRequestDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * This field serializes along with the request because CallDetails is itself Serializable.
	 */
	private CallDetails details;
	/**
	 * The state is an untyped string, and no allowed values are checked here.
	 */
	private String state;
	private String remoteUserId;
	private String callId;
	
	public CallDetails getDetails() {
		return details;
	}
	public void setDetails(CallDetails details) {
		this.details = details;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getRemoteUserId() {
		return remoteUserId;
	}
	public void setRemoteUserId(String remoteUserId) {
		this.remoteUserId = remoteUserId;
	}
	public String getCallId() {
		return callId;
	}
	public void setCallId(String callId) {
		this.callId = callId;
	}
}
