package com.velvovex.dranotia.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One message on a chat board: sender, text, post time in milliseconds and the name of its
 * ChatBoardMessageStatus.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatBoardModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Delivery states of a board message; status holds one of these names.
	 */
	public enum ChatBoardMessageStatus {
		DELIVERED,
		READ;
	}

	private String fromId;
	private String message;
	/**
	 * Holds a ChatBoardMessageStatus name as plain text, so a value outside DELIVERED and READ is
	 * kept as it is, not rejected.
	 */
	private String status;
	/**
	 * A primitive, so a post without a time reads as 0.
	 */
	private long timestampInMilliForMessagePost;

	public String getFromId() {
		return fromId;
	}
	public void setFromId(String fromId) {
		this.fromId = fromId;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public long getTimestampInMilliForMessagePost() {
		return timestampInMilliForMessagePost;
	}
	public void setTimestampInMilliForMessagePost(long timestampInMilliForMessagePost) {
		this.timestampInMilliForMessagePost = timestampInMilliForMessagePost;
	}
}
