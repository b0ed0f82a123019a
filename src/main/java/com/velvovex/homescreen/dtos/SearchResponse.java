package com.velvovex.homescreen.dtos;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Search answer; the drawer shows its self follow count text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * A count held as text and shown as received; it is never parsed as a number here.
	 */
	private String selfFollowCount;

	public String getSelfFollowCount() {
		return selfFollowCount;
	}
	public void setSelfFollowCount(String selfFollowCount) {
		this.selfFollowCount = selfFollowCount;
	}
}
