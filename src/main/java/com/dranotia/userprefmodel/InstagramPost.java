/*
 * Holds one post's display data as four String fields, each read and written through its own
 * getter and setter without checks, so any of them stays null until set.
 */
package com.dranotia.userprefmodel;

import java.io.Serializable;

public class InstagramPost implements Serializable{

	/**
	 * Fixed at 1, so serialized objects keep matching this class only while its fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String thumbnail_url;
	private String low_resolutionl_url;
	private String caption_text;
	/**
	 * Stored as text exactly as given; nothing here parses it or checks its format.
	 */
	private String created_time;

	public String getCaption_text() {
		return caption_text;
	}

	public String getCreated_time() {
		return created_time;
	}

	public String getLow_resolutionl_url() {
		return low_resolutionl_url;
	}

	public String getThumbnail_url() {
		return thumbnail_url;
	}

	public void setCaption_text(String caption_text) {
		this.caption_text = caption_text;
	}

	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}

	public void setLow_resolutionl_url(String low_resolutionl_url) {
		this.low_resolutionl_url = low_resolutionl_url;
	}

	public void setThumbnail_url(String thumbnail_url) {
		this.thumbnail_url = thumbnail_url;
	}
}
