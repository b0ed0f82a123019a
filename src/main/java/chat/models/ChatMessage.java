/*
 * Holds one chat message as a serializable bean that Jackson can also read and write. A message
 * comes either from the no-arg constructor plus setters, or from the nested Builder, whose build
 * copies each builder field into a new message and stamps the genre CHAT_MESSAGE. Fields are plain
 * references with no validation, so any of them may be null.
 */
package chat.models;

import com.velvovex.chatclient.model.MessageStatus;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;

public class ChatMessage implements Serializable {

    /**
     * Kept at 1 so streams written earlier still deserialize after compatible field changes;
     * getSerialversionuid returns the same number.
     */
    private static final long serialVersionUID = 1L;
    private String message;//Chat Text Message Content
    private String messageId;
    private String toId;
    private String fromId;
    /**
     * The timestamp is held as text rather than a number, and nothing here parses or checks it.
     */
    private String timeInMilli;
    private MessageStatus status;
    private String messageType;
    /**
     * These default to false for objects made with the no-arg constructor; the Builder constructor
     * overwrites both with the builder's values, which are null unless the caller set them.
     */
    private Boolean isSecret = false;
    private Boolean selfDestructed = false;
    private Integer duration;
    private String mediaUrl;
    private String localURI;
    private String genre;


    public Boolean getSelfDestructed() {
        return selfDestructed;
    }

    public void setSelfDestructed(Boolean selfDestructed) {
        this.selfDestructed = selfDestructed;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setTimeInMilli(String timeInMilli) {
        this.timeInMilli = timeInMilli;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setIsSecret(Boolean isSecret) {
        this.isSecret = isSecret;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    /**
     * Leaves every field null except isSecret and selfDestructed, which start false; Jackson 1.x
     * needs such a constructor to deserialize the class without creator annotations.
     */
    public ChatMessage() {

    }

    /**
     * Copies each builder value by reference, nulls included, so one builder can be reused to
     * create several messages with the same content.
     */
    public ChatMessage(Builder builder) {
        this.message = builder.message;
        this.messageId = builder.messageId;
        this.status = builder.status;
        this.toId = builder.toId;
        this.fromId = builder.fromId;
        this.timeInMilli = builder.timeInMilli;
        this.messageType = builder.messageType;
        this.isSecret = builder.isSecret;
        this.selfDestructed = builder.selfDescrutced;
        this.duration = builder.duration;
        this.mediaUrl = builder.mediaUrl;
        this.localURI = builder.localURI;
        // Every message made through the Builder is tagged with the genre CHAT_MESSAGE; setGenre
        // can change it afterwards.
        this.setGenre("CHAT_MESSAGE");
    }

    /**
     * Jackson leaves localURI out of the JSON it writes, so it stays a device-side value; Java
     * serialization still keeps it because the field is not transient.
     */
    @JsonIgnore
    public String getLocalURI() {
        return localURI;
    }

    public void setLocalURI(String localURI) {
        this.localURI = localURI;
    }


    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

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

    public static long getSerialversionuid() {
        return 1;
    }

    public String getMessageType() {
        return messageType;
    }

    public Boolean getIsSecret() {
        return isSecret;
    }

    /**
     * Reads the same field as getSelfDestructed.
     */
    public Boolean getSelfDescrutced() {
        return selfDestructed;
    }

    public Integer getDuration() {
        return duration;
    }

    /**
     * Each builder setter stores its argument and returns this builder, so calls chain and end
     * with build; fields never set stay null.
     */
    public static class Builder {
        private String message;//Chat Text Message Content
        private String messageId;
        private MessageStatus status;
        private String toId;
        private String fromId;
        private String timeInMilli;
        private String messageType;
        private Boolean isSecret;
        private Boolean selfDescrutced;
        private Integer duration;
        private String mediaUrl;
        private String localURI;
        private String genre;


        public Builder() {
        }


        public Builder localURI(final String localURI) {
            this.localURI = localURI;
            return this;
        }

        public Builder mediaUrl(final String mediaUrl) {
            this.mediaUrl = mediaUrl;
            return this;
        }

        public Builder genre(final String genre) {
            this.genre = genre;
            return this;
        }

        public Builder duration(final Integer duration) {
            this.duration = duration;
            return this;
        }

        public Builder selfDescrutced(final Boolean selfDescrutced) {
            this.selfDescrutced = selfDescrutced;
            return this;
        }

        public Builder isSecret(final Boolean isSecret) {
            this.isSecret = isSecret;
            return this;
        }

        public Builder message(final String message) {
            this.message = message;
            return this;
        }

        public Builder messageType(final String messageType) {
            this.messageType = messageType;
            return this;
        }

        public Builder messageId(final String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder status(final MessageStatus status) {
            this.status = status;
            return this;
        }

        public Builder toId(final String toId) {
            this.toId = toId;
            return this;
        }

        public Builder fromId(final String fromId) {
            this.fromId = fromId;
            return this;
        }

        public Builder timeInMilli(final String timeInMilli) {
            this.timeInMilli = timeInMilli;
            return this;
        }

        /**
         * Each call creates a new ChatMessage from the current builder state, so later builder
         * changes do not affect messages already built.
         */
        public ChatMessage build() {
            return new ChatMessage(this);
        }

    }


    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }
}
