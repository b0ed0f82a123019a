/*
 * Serializable request naming two users by id, a from-user and a to-user, with plain accessors and
 * no validation of either id.
 */
package com.dranotia.searchpreferences.model;

import java.io.Serializable;

/**
 * Asks to put toUserId on fromUserId's short list.
 */
public class ShortListProfileReqestDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String fromUserId;
	private String toUserId;

	public String getFromUserId() {
		return fromUserId;
	}
	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}
	public String getToUserId() {
		return toUserId;
	}
	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}
}
