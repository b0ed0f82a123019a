package com.dranotia.creditsmodel;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One credit or debit entry of CoinsDTO; no caller reads any of it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CoinsCommonResponse implements Serializable {

	/**
	 * Fixed at 1; changing it stops earlier serialized copies from being read back.
	 */
	private static final long serialVersionUID = 1L;
}
