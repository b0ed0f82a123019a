/*
 * Holds one chat message: its text, id, sender and receiver ids, a time string and a
 * MessageStatus. It is Serializable, so it can be passed as a whole. Instances are built through
 * the nested Builder. Each Builder setter stores one value and returns the same Builder so calls
 * chain, and build() passes the Builder to the constructor. After construction only the status can
 * be changed.
 */
package com.velvovex.chatclient.model;

import java.io.Serializable;

public class ChatMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String message;

    private String messageId;

    private MessageStatus status;

    private String toId;

    private String fromId;

    private String timeInMilli;


    /**
     * Copies the Builder's values as they are at the moment of the call. Any field the Builder
     * never set stays null, and later changes to the Builder do not reach this object.
     */
    public ChatMessage(Builder builder) {
        this.message = builder.message;
        this.messageId = builder.messageId;
        this.status = builder.status;
        this.toId =builder.toId;
        this.fromId = builder.fromId;
        this.timeInMilli = builder.timeInMilli;

    }


    /**
     * This is the only mutator, so the delivery status can move on after the message is built
     * while every other field keeps its built value.
     */
    public void setStatus(MessageStatus status) {
        this.status = status;
    }


    public String getMessageId() {
        return messageId;
    }


    public MessageStatus getStatus() {
        return status;
    }


    public String getMessage() {
        return message;
    }


    public String getToId() {
        return toId;
    }


    public String getFromId() {
        return fromId;
    }


    public String getTimeInMilli() {
        return timeInMilli;
    }

    public static class Builder {

        private String message;

        private String messageId;

        private MessageStatus status;

        private String toId;

        private String fromId;

        private String timeInMilli;


        public Builder message(String message) {
            this.message = message;
            return this;
        }


        public Builder messageId(String messageId) {
            this.messageId = messageId;
            return this;
        }


        public Builder status(MessageStatus status) {
            this.status = status;
            return this;
        }


        public Builder toId(String toId) {
            this.toId = toId;
            return this;
        }


        public Builder fromId(String fromId) {
            this.fromId = fromId;
            return this;
        }


        public Builder timeInMilli(String timeInMilli) {
            this.timeInMilli = timeInMilli;
            return this;
        }


        public ChatMessage build() {
            return new ChatMessage(this);
        }
    }
}
