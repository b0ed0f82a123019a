/*
 * A serializable container for a referral message, a call cost message and a nested AppUpdateDTO.
 * The nested object is stored by reference, so edits made through getAppUpdateDTO also show up
 * here.
 */
package com.velvovex.dranotia.model;

import java.io.Serializable;

public class StaticMessageDTO implements Serializable

{
	private static final long serialVersionUID = 1L;
	private String referralMessage;
	private String callCostMessage;
	private AppUpdateDTO appUpdateDTO;

	public String getReferralMessage() {
		return referralMessage;
	}

	public void setReferralMessage(String referralMessage) {
		this.referralMessage = referralMessage;
	}

	public String getCallCostMessage() {
		return callCostMessage;
	}

	public void setCallCostMessage(String callCostMessage) {
		this.callCostMessage = callCostMessage;
	}

	public AppUpdateDTO getAppUpdateDTO() {
		return appUpdateDTO;
	}

	public void setAppUpdateDTO(AppUpdateDTO appUpdateDTO) {
		this.appUpdateDTO = appUpdateDTO;
	}

}
