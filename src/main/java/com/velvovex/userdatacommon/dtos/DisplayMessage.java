package com.velvovex.userdatacommon.dtos;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A text ready to show; the base of the DTOs that carry one, and a plain server answer on its
 * own.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DisplayMessage implements Serializable {

	private static final long serialVersionUID = 1L;
	private String displayMessage;

	/**
	 * Jackson builds instances through this no-argument constructor.
	 */
	public DisplayMessage() {
	}

	public String getDisplayMessage() {
		return displayMessage;
	}
	public void setDisplayMessage(String displayMessage) {
		this.displayMessage = displayMessage;
	}
}
