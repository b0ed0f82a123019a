/*
 * A serializable set of three values for an update prompt: a message to show, and two flags for
 * whether the update and cancel buttons appear. The flags start false and the message starts null
 * until they are set.
 */
package com.velvovex.dranotia.model;

import java.io.Serializable;

public class AppUpdateDTO implements Serializable

{
	private static final long serialVersionUID = 1L;
	private String displayMessage;
	private boolean isShowUpdateButton;
	private boolean isShowCancelButton;

	public String getDisplayMessage() {
		return displayMessage;
	}

	public void setDisplayMessage(String displayMessage) {
		this.displayMessage = displayMessage;
	}

	public boolean isShowUpdateButton() {
		return isShowUpdateButton;
	}

	public void setShowUpdateButton(boolean isShowUpdateButton) {
		this.isShowUpdateButton = isShowUpdateButton;
	}

	public boolean isShowCancelButton() {
		return isShowCancelButton;
	}

	public void setShowCancelButton(boolean isShowCancelButton) {
		this.isShowCancelButton = isShowCancelButton;
	}

}
