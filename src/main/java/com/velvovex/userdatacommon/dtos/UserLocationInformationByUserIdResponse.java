/*
 * Response bean pairing one HeaderInformation with an array of UserInformationDTO records, both
 * under plain getters and setters for Java serialization.
 */
package com.velvovex.userdatacommon.dtos;

import com.velvovex.location.tracing.dtos.HeaderInformation;
import com.velvovex.location.tracing.dtos.UserInformationDTO;

import java.io.Serializable;

public class UserLocationInformationByUserIdResponse implements Serializable{

	private static final long serialVersionUID = 1L;

	HeaderInformation headerInformation;

	/**
	 * The setter stores the given array itself, so later changes to its elements by the caller
	 * show through this response; the field is null until set.
	 */
	UserInformationDTO []userInformationDTOs;

	public UserInformationDTO[] getUserInformationDTOs() {
		return userInformationDTOs;
	}

	public void setUserInformationDTOs(UserInformationDTO[] userInformationDTOs) {
		this.userInformationDTOs = userInformationDTOs;
	}

	public HeaderInformation getHeaderInformation() {
		return headerInformation;
	}

	public void setHeaderInformation(HeaderInformation headerInformation) {
		this.headerInformation = headerInformation;
	}	

}
