package com.velvovex.homescreen.dtos;

/**
 * Keys of CommonResponse.data; the map is keyed by each constant's name.
 */
public enum UtiliesEnum {
	/**
	 * Keys are the constant names, so renaming a constant stops its data from matching.
	 */
	FOLLOWERS_COUNT,
	PROFESSION,
	EDUCATION,
	MEMBER_COUNT,
	POST_COUNT,
	LIKE_COUNT,
	COMMENT_COUNT;
}
