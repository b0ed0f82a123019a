package com.velvovex.location.tracing.dtos;

import com.velvovex.userdatacommon.dtos.DisplayMessage;
import com.velvovex.userdatacommon.dtos.UserAccessType;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Whether a profile is locked to the viewer, how it can be unlocked (credits, payment or
 * allowed) and the text of the unlock offer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileAccessInfo extends DisplayMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Read from "il". A primitive, so a missing key reads as unlocked (false).
	 */
	@JsonProperty("il")
	private boolean locked;

	/**
	 * Read from "uat"; it gives how the locked profile can be unlocked.
	 */
	@JsonProperty("uat")
	private UserAccessType userAccessType;

	public boolean isLocked() {
		return locked;
	}
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	public UserAccessType getUserAccessType() {
		return userAccessType;
	}
	public void setUserAccessType(UserAccessType userAccessType) {
		this.userAccessType = userAccessType;
	}
}
