/*
 * Five image size steps from THUMBNAIL up to ORIGINAL, used as the map keys in MediaVariants.
 */
package com.velvovex.service.common.dtos.constants;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum Size {
	THUMBNAIL,
	SMALL,
	MEDIUM,
	LARGE,
	ORIGINAL;
}
