/*
 * Serializable mapping from image Size to a string value, plus an image approval flag.
 */
package com.velvovex.userdatacommon.dtos;

import com.velvovex.service.common.dtos.constants.Size;

import java.io.Serializable;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

public class MediaVariants implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The map itself is null until set, and any Size key may be absent.
	 */
	private Map<Size, String> imageVariants;

	/**
	 * Jackson reads and writes this field under the JSON key iia, and it starts as true, so a
	 * payload without iia leaves the image approved.
	 */
	@JsonProperty("iia")	
	private Boolean isImageApproved = true;

	public Map<Size, String> getImageVariants() {
		return imageVariants;
	}

	public void setImageVariants(Map<Size, String> imageVariants) {
		this.imageVariants = imageVariants;
	}

	public Boolean getIsImageApproved() {
		return isImageApproved;
	}

	public void setIsImageApproved(Boolean isImageApproved) {
		this.isImageApproved = isImageApproved;
	}
}
