/*
 * Extends SocialInfo with an identifier string; Jackson skips unknown JSON properties instead of
 * failing when it maps into this type.
 */
package com.velvovex.search.dtos;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserSocialInfo extends SocialInfo{
	private static final long serialVersionUID = 1L;

	private String identifierId;

	public String getIdentifierId() {
		return identifierId;
	}

	public void setIdentifierId(String identifierId) {
		this.identifierId = identifierId;
	}

	
}
