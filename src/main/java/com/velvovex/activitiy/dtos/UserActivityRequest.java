/*
 * Request body for fetching a user's activity list. It carries the user, an optional notification
 * type and a paging offset, each under a short JSON key.
 */
package com.velvovex.activitiy.dtos;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserActivityRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * NotNull is checked only when a Bean Validation step runs on this object, and Jackson itself
     * accepts a missing ui.
     */
    @NotNull
    @JsonProperty("ui")
    private String userId;

    @JsonProperty("nte")
    private NotificationTypeEnum notificationTypeEnum;

    /**
     * Boxed, so an absent o stays null rather than 0.
     */
    @JsonProperty("o")
    private Integer offset;

    public String getUserId() {
	return userId;
    }

    public void setUserId(String userId) {
	this.userId = userId;
    }

    public NotificationTypeEnum getNotificationTypeEnum() {
	return notificationTypeEnum;
    }

    public void setNotificationTypeEnum(NotificationTypeEnum notificationTypeEnum) {
	this.notificationTypeEnum = notificationTypeEnum;
    }

    public Integer getOffset() {
	return offset;
    }

    public void setOffset(Integer offset) {
	this.offset = offset;
    }

}
