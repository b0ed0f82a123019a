package com.velvovex.location.tracing.dtos;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Header of a location information answer; no caller reads any of it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HeaderInformation implements Serializable {

	/**
	 * Has no fields, so every JSON field is skipped through ignoreUnknown.
	 */
	private static final long serialVersionUID = 1L;
}
