/*
 * Jackson model of a server reply that keeps only its message, so extra JSON fields are skipped
 * rather than failing the parse.
 */
package com.dranotia.searchpreferences.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Plain server answer carrying a message to show.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Response implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * This may be null or blank, and the callers shown check isNotBlank before toasting it.
	 */
	private String message;

	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
