/*
 * A serializable holder for four string-keyed maps about users: shared social info, nested social
 * info, common friends and search results. Each map is reached through a plain getter and setter.
 * The maps are stored and returned as given, without copying or checks, so callers share the same
 * map instances.
 */
package com.velvovex.search.dtos;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class UserInformationWrapper implements Serializable{

	private static final long serialVersionUID = 1L;
	
	
	private Map<String, List<UserSocialInfo>> commonSocialInfo;
    
    /**
     * Two levels of string keys, ending in a list of SocialInfo.
     */
    private Map<String,Map<String,List<SocialInfo>>> socialInfo;

	private Map<String,List<UserInformationLite>> commonfriends;
	
	private Map<String,UserInformation> searchUserInformations;

	
	public Map<String, List<UserSocialInfo>> getCommonSocialInfo() {
		return commonSocialInfo;
	}

	public void setCommonSocialInfo(Map<String, List<UserSocialInfo>> commonSocialInfo) {
		this.commonSocialInfo = commonSocialInfo;
	}

	public Map<String, Map<String, List<SocialInfo>>> getSocialInfo() {
		return socialInfo;
	}

	public void setSocialInfo(Map<String, Map<String, List<SocialInfo>>> socialInfo) {
		this.socialInfo = socialInfo;
	}

	public Map<String, List<UserInformationLite>> getCommonfriends() {
		return commonfriends;
	}

	public void setCommonfriends(
			Map<String, List<UserInformationLite>> commonfriends) {
		this.commonfriends = commonfriends;
	}

	public Map<String, UserInformation> getSearchUserInformations() {
		return searchUserInformations;
	}

	public void setSearchUserInformations(Map<String, UserInformation> searchUserInformations) {
		this.searchUserInformations = searchUserInformations;
	}

}
