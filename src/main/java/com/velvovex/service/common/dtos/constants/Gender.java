/*
 * Two gender constants, MALE and FEMALE, with ordinals zero and one.
 */
package com.velvovex.service.common.dtos.constants;

public enum Gender {
	MALE,
	FEMALE;
}
