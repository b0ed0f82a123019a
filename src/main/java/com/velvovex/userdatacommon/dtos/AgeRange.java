package com.velvovex.userdatacommon.dtos;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Age part of SearchOptions; no caller reads its bounds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgeRange implements Serializable {

	/**
	 * No fields, so every JSON key is ignored when this is read.
	 */
	private static final long serialVersionUID = 1L;
}
