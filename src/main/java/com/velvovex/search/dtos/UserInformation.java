package com.velvovex.search.dtos;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A searched user's information in UserInformationWrapper; no caller reads any of it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInformation implements Serializable {

	/**
	 * Has no fields, so every JSON key is ignored on reading.
	 */
	private static final long serialVersionUID = 1L;
}
