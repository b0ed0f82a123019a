/*
 * Serializable holder for one notification, made of plain fields set through setters. Its kind is
 * given by a NotificationTypeEnum and extra values are kept in a map keyed by Attribute. No field
 * has a default, so every wrapper and reference starts as null until set.
 */
package com.velvovex.activitiy.dtos;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class NotificationMessage implements Serializable {

    /**
     * Serialized copies are checked against this id when read back, so it must match between the
     * writer and the reader.
     */
    private static final long serialVersionUID = 1L;

    private String notificationId;
    private String message;
    private String keyAttributeId;
    private NotificationTypeEnum messageTypeEnum;
    private Date createDate;
    private String userId;
    /**
     * Kept as its own string, separate from createDate, and nothing here derives one from the
     * other.
     */
    private String createdTimeAgo;
    /**
     * The three flags are Boolean wrappers, so callers that unbox them must handle null.
     */
    private Boolean isViewed;
    private Boolean isClickable;
    private Boolean isExpired;
    /**
     * Values are typed Object, so the type stored under each Attribute key is not enforced here.
     */
    private Map<Attribute, Object> dataMap;

    public String getCreatedTimeAgo() {
	return createdTimeAgo;
    }

    public void setCreatedTimeAgo(String createdTimeAgo) {
	this.createdTimeAgo = createdTimeAgo;
    }

    public String getMessage() {
	return message;
    }

    public void setMessage(String message) {
	this.message = message;
    }

    public String getKeyAttributeId() {
	return keyAttributeId;
    }

    public void setKeyAttributeId(String keyAttributeId) {
	this.keyAttributeId = keyAttributeId;
    }

    public NotificationTypeEnum getMessageTypeEnum() {
	return messageTypeEnum;
    }

    public void setMessageTypeEnum(NotificationTypeEnum messageTypeEnum) {
	this.messageTypeEnum = messageTypeEnum;
    }

    public Date getCreateDate() {
	return createDate;
    }

    public void setCreateDate(Date createDate) {
	this.createDate = createDate;
    }

    public String getUserId() {
	return userId;
    }

    public void setUserId(String userId) {
	this.userId = userId;
    }

    public Boolean getIsViewed() {
	return isViewed;
    }

    public void setIsViewed(Boolean isViewed) {
	this.isViewed = isViewed;
    }

    public Boolean getIsExpired() {
	return isExpired;
    }

    public void setIsExpired(Boolean isExpired) {
	this.isExpired = isExpired;
    }

    public Boolean getIsClickable() {
	return isClickable;
    }

    public void setIsClickable(Boolean isClickable) {
	this.isClickable = isClickable;
    }

    public String getNotificationId() {
	return notificationId;
    }

    public void setNotificationId(String notificationId) {
	this.notificationId = notificationId;
    }

    public Map<Attribute, Object> getDataMap() {
	return dataMap;
    }

    public void setDataMap(Map<Attribute, Object> dataMap) {
	this.dataMap = dataMap;
    }

    @Override
    public String toString() {
	// dataMap and createdTimeAgo are left out of this text.
	return "NotificationMessage [notificationId=" + notificationId + ", message=" + message + ", keyAttributeId="
		+ keyAttributeId + ", messageTypeEnum=" + messageTypeEnum + ", createDate=" + createDate + ", userId="
		+ userId + ", isViewed=" + isViewed + ", isClickable=" + isClickable + ", isExpired=" + isExpired + "]";
    }

}
