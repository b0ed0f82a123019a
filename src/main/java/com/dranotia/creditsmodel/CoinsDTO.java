/*
 * Carries a user's coin ledger: a list of credit entries, a list of debit entries and a balance.
 * Every field starts null, and nothing here ties the balance to the two lists, so whatever fills
 * the object must keep them consistent.
 */
package com.dranotia.creditsmodel;

import java.io.Serializable;
import java.util.List;

public class CoinsDTO implements Serializable {

	private static final long					serialVersionUID	= 1L;
	private List<CoinsCommonResponse>	userCredits;
	private List<CoinsCommonResponse>	userDebits;
	private Integer										userCreditBal;
	public List<CoinsCommonResponse> getUserCredits() {
		return userCredits;
	}
	public void setUserCredits(List<CoinsCommonResponse> userCredits) {
		this.userCredits = userCredits;
	}
	public List<CoinsCommonResponse> getUserDebits() {
		return userDebits;
	}
	public void setUserDebits(List<CoinsCommonResponse> userDebits) {
		this.userDebits = userDebits;
	}
	public Integer getUserCreditBal() {
		return userCreditBal;
	}
	public void setUserCreditBal(Integer userCreditBal) {
		this.userCreditBal = userCreditBal;
	}



}
