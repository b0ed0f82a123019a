package com.velvovex.chatclient.persistence;

import java.io.Serializable;

/**
 * One chat history row as read back from TABLE_CHAT_HISTORY; every field, dates included, is kept
 * as a string.
 */
public class ChatHistoryBean implements Serializable {
	private static final long serialVersionUID = 51509435506904735L;
	private String fromName;
	/**
	 * Filled with the message_id column by the data source, not the channel id.
	 */
	private String chatId;
	private String message;
	/**
	 * Read and written through getPublishDate and setPublishDate; the date column of a row lands
	 * here.
	 */
	private String date;
	private String messageStatus;
	private String entryDate;

	/**
	 * get publish date
	 * @return
     */
	public String getPublishDate() {
		return date;
	}

	/**
	 * set publish date
	 * @param publishedDate
     */
	public void setPublishDate(String publishedDate) {
		this.date = publishedDate;
	}

	/**
	 * get message as a string.
	 *
	 * @return message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * set message
	 * @param message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * get chat id
	 * @return
     */
	public String getChatId() {
		return chatId;
	}

	/**
	 * set chat id
	 * @param chatId
     */
	public void setChatId(String chatId) {
		this.chatId = chatId;
	}

	/**
	 * get from
	 * @return
     */
	public String getFromd() {
		return fromName;
	}

	/**
	 * set from
	 * @param from
	 */
	public void setFrom(String from) {
		this.fromName = from;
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
