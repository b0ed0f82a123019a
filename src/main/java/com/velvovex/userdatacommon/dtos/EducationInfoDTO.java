package com.velvovex.userdatacommon.dtos;

import java.io.Serializable;

/**
 * One education entry, shown by its display message.
 */
public class EducationInfoDTO extends DisplayMessage implements Serializable {

	/**
	 * Its only data is displayMessage, inherited from DisplayMessage.
	 */
	private static final long serialVersionUID = 1L;
}
