/*
 * Serializable wrapper that adds a list of EducationInfoDTO entries to the inherited
 * DisplayMessage state.
 */
package com.velvovex.userdatacommon.dtos;

import java.io.Serializable;
import java.util.List;

public class EducationInfo extends DisplayMessage implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Null until set, and the setter stores the caller's list reference as given.
	 */
	private List<EducationInfoDTO> educationInfoDTOs;

	public List<EducationInfoDTO> getEducationInfoDTOs() {
		return educationInfoDTOs;
	}

	public void setEducationInfoDTOs(List<EducationInfoDTO> educationInfoDTOs) {
		this.educationInfoDTOs = educationInfoDTOs;
	}
}
