package com.velvovex.userdatacommon.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * A user's pictures, each with its size variants; the first is the profile picture.
 */
public class Media implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * May be null; check it before reading index 0, the profile picture.
	 */
	private List<MediaVariants> mediaVariants;

	public List<MediaVariants> getMediaVariants() {
		return mediaVariants;
	}
	public void setMediaVariants(List<MediaVariants> mediaVariants) {
		this.mediaVariants = mediaVariants;
	}
}
