package com.velvovex.search.dtos;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One social entry (a page, a movie, a band...): its type as key, its name as value, and its
 * picture url.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SocialInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The bean names key, value and url serve as JSON keys. Unknown keys are dropped, and any
	 * missing one stays null.
	 */
	private String key;
	private String value;
	private String url;

	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
