/*
 * A Jackson bean that nests several smaller beans. It and each of its nested classes set
 * ignoreUnknown, so extra keys at those levels are skipped instead of failing the read. Short JSON
 * keys (ssli, pm, uat, uslat, cslm, ms) are mapped with @JsonProperty, and every other field is
 * read under its Java name. The wrapper types Boolean and Integer keep a missing key apart from
 * false or zero. The primitive showLikeDislike turns a missing key into false. Every member only
 * stores and returns values, with no checks.
 */
package com.velvovex.location.tracing.dtos;

import com.velvovex.dranotia.model.MatchStatic;
import com.velvovex.search.dtos.SocialInfo;
import com.velvovex.search.dtos.UserInformationLite;
import com.velvovex.search.dtos.UserSocialInfo;
import com.velvovex.userdatacommon.dtos.DisplayMessage;
import com.velvovex.userdatacommon.dtos.SunSignInfo;
import com.velvovex.userdatacommon.dtos.UserAccessType;
import com.velvovex.userdatacommon.dtos.UserDTO;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * What one user sees of another: the other's UserDTO, how like / super like / view are paid for,
 * match data, last activity, sun signs and social overlap. The inherited display message is the
 * header text of the profile card.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInformationDTO extends DisplayMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the other user's own data; it is null if the key is missing.
	 */
	private UserDTO userDTO;

	/**
	 * This is a primitive, so a missing key reads as false.
	 */
	private boolean showLikeDislike;

	/**
	 * This is read from ssli. Being a Boolean, it can be null as well as true or false.
	 */
	@JsonProperty("ssli")
	private Boolean showSuperLike;

	/**
	 * This is read from pm. A missing key stays null rather than 0.
	 */
	@JsonProperty("pm")
	private Integer percentageMatch;

	/**
	 * This is read from uat and is null if the key is missing.
	 */
	@JsonProperty("uat")
	private UserAccessType userAccessType;

	/**
	 * This is read from uslat and held apart from userAccessType, so the two actions can each have
	 * their own access type.
	 */
	@JsonProperty("uslat")
	private UserAccessType userSuperLikeAccessType;

	/**
	 * This is read under its Java name; it has no short key, unlike
	 * creditsSuperLikeDisplayMessage.
	 */
	private String creditsDisplayMessage;

	/**
	 * This is read from cslm.
	 */
	@JsonProperty("cslm")
	private String creditsSuperLikeDisplayMessage;

	/**
	 * This is null, not empty, when the key is missing.
	 */
	private List<String> commonTags;

	/**
	 * This is read from ms. It is null, not empty, when the key is missing.
	 */
	@JsonProperty("ms")
	private List<MatchStatic> matchStatics;

	/**
	 * This object holds its own lock flag and display text, apart from the display message this
	 * class inherits.
	 */
	private ProfileAccessInfo profileAccessInfo;

	private UserLastActivityData userLastActivityData;

	private UserSunSignInfo userSunSignInfo;

	/**
	 * The JSON key is userSocialInfo, even though the type is UserSocialInformation.
	 */
	private UserSocialInformation userSocialInfo;

	/**
	 * Where the user was last seen.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class UserLocation implements Serializable {

		private static final long serialVersionUID = 1L;
		/**
		 * This is plain text as sent, with no coordinates.
		 */
		private String location;

		public String getLocation() {
			return location;
		}
		public void setLocation(String location) {
			this.location = location;
		}
	}

	/**
	 * Last seen place and the text of when the user was last active.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class UserLastActivityData implements Serializable {

		private static final long serialVersionUID = 1L;
		private UserLocation location;
		/**
		 * This is a String, so it is shown as sent and not parsed into a date.
		 */
		private String lastActiveDate;

		public UserLocation getLocation() {
			return location;
		}
		public void setLocation(UserLocation location) {
			this.location = location;
		}
		public String getLastActiveDate() {
			return lastActiveDate;
		}
		public void setLastActiveDate(String lastActiveDate) {
			this.lastActiveDate = lastActiveDate;
		}
	}

	/**
	 * The other user's sun sign and the text on how the two signs match.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class UserSunSignInfo implements Serializable {

		private static final long serialVersionUID = 1L;
		/**
		 * This holds only the other user's sign. The match text sits in message beside it.
		 */
		private SunSignInfo toUserSunSignInfo;
		private String message;

		public SunSignInfo getToUserSunSignInfo() {
			return toUserSunSignInfo;
		}
		public void setToUserSunSignInfo(SunSignInfo toUserSunSignInfo) {
			this.toUserSunSignInfo = toUserSunSignInfo;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
	}

	/**
	 * Interests and friends the two users share, and the other user's social lists by type
	 * (e.g. "Movie").
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class UserSocialInformation implements Serializable {

		private static final long serialVersionUID = 1L;
		private List<UserSocialInfo> commonSocialInfo;
		private List<UserInformationLite> commonfriends;
		/**
		 * This is keyed by social type name, such as "Movie". Each key holds that user's list of
		 * that type.
		 */
		private Map<String, List<SocialInfo>> socialInfo;

		public List<UserSocialInfo> getCommonSocialInfo() {
			return commonSocialInfo;
		}
		public void setCommonSocialInfo(List<UserSocialInfo> commonSocialInfo) {
			this.commonSocialInfo = commonSocialInfo;
		}
		public List<UserInformationLite> getCommonfriends() {
			return commonfriends;
		}
		public void setCommonfriends(List<UserInformationLite> commonfriends) {
			this.commonfriends = commonfriends;
		}
		public Map<String, List<SocialInfo>> getSocialInfo() {
			return socialInfo;
		}
		public void setSocialInfo(Map<String, List<SocialInfo>> socialInfo) {
			this.socialInfo = socialInfo;
		}
	}

	public UserDTO getUserDTO() {
		return userDTO;
	}
	public void setUserDTO(UserDTO userDTO) {
		this.userDTO = userDTO;
	}
	public boolean isShowLikeDislike() {
		return showLikeDislike;
	}
	public void setShowLikeDislike(boolean showLikeDislike) {
		this.showLikeDislike = showLikeDislike;
	}
	/**
	 * This can return null. Unboxing it straight into a boolean throws a NullPointerException.
	 */
	public Boolean getShowSuperLike() {
		return showSuperLike;
	}
	public void setShowSuperLike(Boolean showSuperLike) {
		this.showSuperLike = showSuperLike;
	}
	/**
	 * This can return null when pm was missing. Check before unboxing it.
	 */
	public Integer getPercentageMatch() {
		return percentageMatch;
	}
	public void setPercentageMatch(Integer percentageMatch) {
		this.percentageMatch = percentageMatch;
	}
	public UserAccessType getUserAccessType() {
		return userAccessType;
	}
	public void setUserAccessType(UserAccessType userAccessType) {
		this.userAccessType = userAccessType;
	}
	public UserAccessType getUserSuperLikeAccessType() {
		return userSuperLikeAccessType;
	}
	public void setUserSuperLikeAccessType(UserAccessType userSuperLikeAccessType) {
		this.userSuperLikeAccessType = userSuperLikeAccessType;
	}
	public String getCreditsDisplayMessage() {
		return creditsDisplayMessage;
	}
	public void setCreditsDisplayMessage(String creditsDisplayMessage) {
		this.creditsDisplayMessage = creditsDisplayMessage;
	}
	public String getCreditsSuperLikeDisplayMessage() {
		return creditsSuperLikeDisplayMessage;
	}
	public void setCreditsSuperLikeDisplayMessage(String creditsSuperLikeDisplayMessage) {
		this.creditsSuperLikeDisplayMessage = creditsSuperLikeDisplayMessage;
	}
	public List<String> getCommonTags() {
		return commonTags;
	}
	public void setCommonTags(List<String> commonTags) {
		this.commonTags = commonTags;
	}
	public List<MatchStatic> getMatchStatics() {
		return matchStatics;
	}
	public void setMatchStatics(List<MatchStatic> matchStatics) {
		this.matchStatics = matchStatics;
	}
	public ProfileAccessInfo getProfileAccessInfo() {
		return profileAccessInfo;
	}
	public void setProfileAccessInfo(ProfileAccessInfo profileAccessInfo) {
		this.profileAccessInfo = profileAccessInfo;
	}
	public UserLastActivityData getUserLastActivityData() {
		return userLastActivityData;
	}
	public void setUserLastActivityData(UserLastActivityData userLastActivityData) {
		this.userLastActivityData = userLastActivityData;
	}
	public UserSunSignInfo getUserSunSignInfo() {
		return userSunSignInfo;
	}
	public void setUserSunSignInfo(UserSunSignInfo userSunSignInfo) {
		this.userSunSignInfo = userSunSignInfo;
	}
	public UserSocialInformation getUserSocialInfo() {
		return userSocialInfo;
	}
	public void setUserSocialInfo(UserSocialInformation userSocialInfo) {
		this.userSocialInfo = userSocialInfo;
	}
}
