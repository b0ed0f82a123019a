/*
 * Serializable holder for one chat history entry: message text, sender, chat id, status and two
 * date strings, all stored as plain strings exactly as given, with no parsing or checks.
 */
package com.velvovex.dranotia.utils;

import java.io.Serializable;

public class ChatHistoryBean implements Serializable {
    private static final long serialVersionUID = 51509435506904735L;
    private String message;
    private String date;
    private String fromName;
    private String chatId;
    private String messageStatus;
    private String entryDate;

    /**
     * Reads and writes the date field; the accessor pair is named publish date while the field
     * itself is date.
     */
    public String getPublishDate() {
        return date;
    }

    public void setPublishDate(String publishDate) {
        this.date = publishDate;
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
     * getFromd and setFrom share the fromName field, so the getter and setter names differ.
     */
    public String getFromd() {
        return fromName;
    }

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
