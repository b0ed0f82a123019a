/*
 * A Jackson-mapped Serializable bean for one family member. JSON keys match the field names and
 * unknown ones are skipped. Every field is a nullable String with a plain getter and setter, and
 * relationship takes any text unchecked.
 */
package com.velvovex.userdatacommon.dtos;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A family member: name, relationship, id and picture/profile url.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserFamilyDetailsDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String relationship;
	private String url;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getRelationship() {
		return relationship;
	}
	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
