package com.velvovex.chatclient.model;

import java.io.Serializable;

/**
 * Pairs a text with a MessageStatus; unlike ChatMessage, both fields are mutable after build.
 */
public class QueryMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	String message;

	MessageStatus state;

	/**
	 * Gets the message.
	 *
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Sets the message.
	 *
	 * @param message the new message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Gets the state.
	 *
	 * @return the state
	 */
	public MessageStatus getState() {
		return state;
	}

	/**
	 * Sets the state.
	 *
	 * @param state the new state
	 */
	public void setState(MessageStatus state) {
		this.state = state;
	}

	public QueryMessage(Builder builder) {

		this.message = builder.message;
		// The builder calls this field status while this class calls it state; both hold the same
		// value.
		this.state = builder.status;

	}

	/**
	 * Fields not set on the builder stay null in the built object.
	 */
	public static class Builder {

		private String message;
		
		private MessageStatus status;

		public Builder message(String message) {
			this.message = message;
			return this;
		}

		public Builder status(MessageStatus status) {
			this.status = status;
			return this;
		}

		public QueryMessage build() {
			return new QueryMessage(this);
		}
	}

}
