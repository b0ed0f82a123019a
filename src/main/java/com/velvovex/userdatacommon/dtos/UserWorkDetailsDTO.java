package com.velvovex.userdatacommon.dtos;

import java.io.Serializable;

/**
 * One work entry, shown by its display message.
 */
public class UserWorkDetailsDTO extends DisplayMessage implements Serializable {

	/**
	 * All its data is the inherited displayMessage text.
	 */
	private static final long serialVersionUID = 1L;
}
