/*
 * Serializable bean carrying a referral code and the date it applies to, both held as plain
 * strings.
 */
package com.velvovex.userdatacommon.dtos;

import java.io.Serializable;

public class UserReferralInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String referralCode;
	/**
	 * The date is kept as text; nothing here parses it or enforces a format.
	 */
	private String referralDate;
	
	public String getReferralCode() {
		return referralCode;
	}
	public void setReferralCode(String referralCode) {
		this.referralCode = referralCode;
	}
	public String getReferralDate() {
		return referralDate;
	}
	public void setReferralDate(String referralDate) {
		this.referralDate = referralDate;
	}
	
}
