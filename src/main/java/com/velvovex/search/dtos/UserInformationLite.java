package com.velvovex.search.dtos;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A user in brief (e.g. a common friend): name and picture url.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInformationLite implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Keys are the bean names "name" and "url". Either is null when the answer omits it.
	 */
	private String name;
	private String url;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
