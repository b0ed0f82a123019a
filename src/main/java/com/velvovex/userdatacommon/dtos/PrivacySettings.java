/*
 * Serializable set of four Boolean privacy and chat options, each marked as required for Bean
 * Validation.
 */
package com.velvovex.userdatacommon.dtos;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class PrivacySettings implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * A boxed Boolean lets a missing value stay null so validation can report it with this message
	 * key; a primitive boolean would default to false and pass unnoticed.
	 */
	@NotNull(message="INVISIBLE_PROPERTY_IS_NULL")
	private Boolean invisible;
	@NotNull(message="HIDE_MY_INFO_PROPERTY_IS_NULL")
	private Boolean hideMyInfo;
	@NotNull(message="CHAT_NOTIFICATION_PROPERTY_IS_NULL")
	private Boolean chatNotification;
	@NotNull(message="CHAT_SOUND_PROPERTY_IS_NULL")
	private Boolean chatSound;
	
	/**
	 * The getters return the boxed value, so unboxing a null result into a boolean throws a
	 * NullPointerException.
	 */
	public Boolean getInvisible() {
		return invisible;
	}
	public void setInvisible(Boolean invisible) {
		this.invisible = invisible;
	}
	public Boolean getHideMyInfo() {
		return hideMyInfo;
	}
	public void setHideMyInfo(Boolean hideMyInfo) {
		this.hideMyInfo = hideMyInfo;
	}
	public Boolean getChatNotification() {
		return chatNotification;
	}
	public void setChatNotification(Boolean chatNotification) {
		this.chatNotification = chatNotification;
	}
	public Boolean getChatSound() {
		return chatSound;
	}
	public void setChatSound(Boolean chatSound) {
		this.chatSound = chatSound;
	}
	
}
