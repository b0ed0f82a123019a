/*
 * Lists the states of a verification request, from INITIAL to NO_REQUEST.
 */
package com.dranotia.searchpreferences.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum VerificationStatus {

	INITIAL, VERIFIED, REJECTED, EXPIRED,NO_REQUEST

}
