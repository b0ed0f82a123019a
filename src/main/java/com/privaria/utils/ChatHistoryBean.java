/*
 * Serializable holder for one chat message row as filled by ChatHistoryDataSource: sender, message
 * id, text, message date, status and entry date, all kept as strings.
 */
package com.privaria.utils;

import java.io.Serializable;

public class ChatHistoryBean implements Serializable {

	private static final long serialVersionUID = 51509435506904735L;
	private String date;
	private String message;
	private String fromName;
	private String chatId;
	private String messageStatus;
	private String entryDate;

	/**
	 * Holds the message_date column; the separate entry_date, which the data source's date filters
	 * compare against, is in getEntryDate.
	 */
	public String getPublishDate() {
		return date;
	}

	public void setPublishDate(String timeStamp) {
		this.date = timeStamp;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getChatId() {
		return chatId;
	}

	public void setChatId(String chatId) {
		this.chatId = chatId;
	}

	/**
	 * Returns the value set through setFrom, which the data source fills from pair_user_id.
	 */
	public String getFromd() {
		return fromName;
	}

	public void setFrom(String fromId) {
		this.fromName = fromId;
	}

	public String getMessageStatus() {

		return messageStatus;
	}

	public void setMessageStatus(String messageStatus) {
		this.messageStatus = messageStatus;
	}

	public String getEntryDate() {
		return entryDate;
	}

	public void setEntryDate(String entryDate) {
		this.entryDate = entryDate;
	}

}
