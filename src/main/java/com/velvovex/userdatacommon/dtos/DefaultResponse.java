/*
 * Empty Serializable response type with no fields of its own.
 */
package com.velvovex.userdatacommon.dtos;

import java.io.Serializable;

public class DefaultResponse implements Serializable {

	private static final long serialVersionUID = 1L;

}
