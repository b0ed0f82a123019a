/*
 * Extends DisplayMessage with a list of UserWorkDetailsDTO entries, so an instance can also go
 * wherever a DisplayMessage is accepted.
 */
package com.velvovex.userdatacommon.dtos;

import java.util.List;

public class UserWorkDetails extends DisplayMessage {
	
	private static final long serialVersionUID = 1L;
	
	private List<UserWorkDetailsDTO> userWorkDetailsDTOs;

	public List<UserWorkDetailsDTO> getUserWorkDetailsDTOs() {
		return userWorkDetailsDTOs;
	}

	public void setUserWorkDetailsDTOs(List<UserWorkDetailsDTO> userWorkDetailsDTOs) {
		this.userWorkDetailsDTOs = userWorkDetailsDTOs;
	}
	
}
