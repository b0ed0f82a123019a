/*
 * Serializable bean grouping a user's block status, visibility, relationship status and over-age
 * flag.
 */
package com.velvovex.userdatacommon.dtos;

import com.velvovex.userdatacommon.dtos.constants.BlockStatus;
import com.velvovex.userdatacommon.dtos.constants.UserRelationshipStatus;

import java.io.Serializable;

public class UserStatus implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private BlockStatus blockStatus;
	private Boolean isVisible;
	private UserRelationshipStatus userRelationshipStatus;
	/**
	 * Unlike the other fields, which start as null, this starts as false, so a new instance
	 * reports not over-aged until told otherwise; the setter can still store null.
	 */
	private Boolean isOverAged= false;
	
	
	public BlockStatus getBlockStatus() {
		return blockStatus;
	}
	public void setBlockStatus(BlockStatus blockStatus) {
		this.blockStatus = blockStatus;
	}
	public Boolean getIsVisible() {
		return isVisible;
	}
	public void setIsVisible(Boolean isVisible) {
		this.isVisible = isVisible;
	}
	public UserRelationshipStatus getUserRelationshipStatus() {
		return userRelationshipStatus;
	}
	public void setUserRelationshipStatus(
			UserRelationshipStatus userRelationshipStatus) {
		this.userRelationshipStatus = userRelationshipStatus;
	}
	public Boolean getIsOverAged() {
		return isOverAged;
	}
	public void setIsOverAged(Boolean isOverAged) {
		this.isOverAged = isOverAged;
	}

}
