/*
 * Holds a mobile number together with the VerificationStatus of that number. Both start null, so a
 * status that was never set is distinct from INITIAL.
 */
package com.dranotia.searchpreferences.model;

import java.io.Serializable;

public class MobileVerficationBean implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private String						mobile;

	private VerificationStatus	verificationStatus;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public VerificationStatus getVerificationStatus() {
		return verificationStatus;
	}

	public void setVerificationStatus(VerificationStatus verificationStatus) {
		this.verificationStatus = verificationStatus;
	}

}
