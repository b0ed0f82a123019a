/*
 * Holds one user's profile, status, preferences, verification and display data as a Serializable
 * bean that Jackson 1.x turns into and out of JSON. Each accessor reads or writes one field
 * directly, with no checks or copying, so callers share any list, set, map or array they pass in
 * or get back. Several fields travel under short JSON keys set by @JsonProperty instead of their
 * Java names, so any JSON producer or consumer must use those keys. Grouped sub-records such as
 * UserStatus, UserReferralInfo and UserWorkDetails are held as nested objects.
 */
package com.velvovex.userdatacommon.dtos;

import com.velvovex.service.common.dtos.constants.Gender;
import com.velvovex.userdatacommon.dtos.constants.DisplayConstants;
import com.getwedlock.queue.UserQueResponse;
import com.dranotia.searchpreferences.model.MobileVerficationBean;
import com.dranotia.searchpreferences.model.PremiumUserDTO;
import com.dranotia.searchpreferences.model.UserProfileSettingDTO;
import com.dranotia.searchpreferences.model.UserSearchPreferenceDTO;
import com.dranotia.searchpreferences.model.VerificationStatus;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Because ignoreUnknown is true, JSON carrying properties this class lacks still deserializes, and
 * those extra values are dropped instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class UserDTO implements Serializable{

	/**
	 * Java serialization of stored or sent instances stays compatible only while this stays 1, and
	 * a populated instance serializes only if every nested value it holds is Serializable too.
	 */
	private static final long serialVersionUID = 1L;
	
	private String id;
	private Gender gender;
	private String fullName;
	private String workEmployer;
	private String userWorkStatus;
	private String userLocation;
	/**
	 * Jackson takes the JSON name from getUser_relationship_status, so the key stays
	 * "user_relationship_status". This plain string is separate from the UserRelationshipStatus
	 * value held inside userStatus.
	 */
	private String user_relationship_status;
	/**
	 * profileUpdateDate, registrationDate and dob are plain strings, so nothing here parses them
	 * or checks their format.
	 */
	private String profileUpdateDate;
	private String registrationDate;
	private String dob;
	private String email;
	private Media media;
	private SunSignInfo sunSignInfo;
	private EducationInfo educationInfo;
	private UserWorkDetails userWorkDetails;
	private List<UserAppInfo> userAppInfo;
	/**
	 * Starts as an empty HashMap, so a new instance returns a usable map that callers can fill in
	 * place. The setter can still replace it with null.
	 */
	private Map<DisplayConstants, DisplayMessage> displayStringMap = new HashMap<>();
	private Integer age;
	private String aboutMe;
	private UserStatus userStatus;
	private Double userScore;
	private Integer userBucket;
	/**
	 * Boolean wrappers here and below allow null, which acts as a third "not set" state besides
	 * true and false.
	 */
	private Boolean isValid;
	private Boolean isAccountDeactivated;
	private UserReferralInfo userReferralInfo;
	private List<UserFamilyDetailsDTO> familyDetailsDTOs;
	private Date lastActiveTime;
	private List<String> tickers;
	
	/**
	 * Written and read under the JSON key "t" rather than "tags".
	 */
	@JsonProperty("t")
	private List<String> tags;
	
	private UserProfileSettingDTO userProfileSettingDTO;
	private UserSearchPreferenceDTO userSearchPreferenceDTO;
	
	private Integer userRating;
	private String shareUrl;
	
	/**
	 * premiumUserDTO, userQueResponse and mobileVerficationBean use the short keys "pud", "uqr"
	 * and "mvb".
	 */
	@JsonProperty("pud")
	private PremiumUserDTO premiumUserDTO;
	
	@JsonProperty("uqr")
	private UserQueResponse userQueResponse;
	
	@JsonProperty("mvb")
	private MobileVerficationBean mobileVerficationBean;
	
	@JsonProperty("vc")
	private Long viewCount;
	
	/**
	 * A primitive that defaults to false, so it is never null. Its accessors are isFeatured and
	 * setFeatured, so the bean property Jackson sees is "featured".
	 */
	private boolean isFeatured=false;
	
	/**
	 * As sets, caste and subcaste (keys "c" and "sc") keep each value once, so a JSON array such
	 * as ["a","a"] reads back as one entry.
	 */
	@JsonProperty("c")
	private Set<String> caste;
	
	@JsonProperty("sc")
	private Set<String> subcaste;
	
	/**
	 * Defaults to the empty string instead of null, so callers get a non-null value until the
	 * setter stores something else. Its JSON key is "em".
	 */
	@JsonProperty("em")
	private String errorMessage="";
	
	/**
	 * Stored under "isv"; since the getter is getIsSalaryVerified, code calling it uses the "Is"
	 * prefix even though the value is a VerificationStatus and not a boolean.
	 */
	@JsonProperty("isv")
	private VerificationStatus isSalaryVerified;
	
	private String password;
	
	public boolean isFeatured() {
		return isFeatured;
	}
	public void setFeatured(boolean isFeatured) {
		this.isFeatured = isFeatured;
	}
	
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}

	public VerificationStatus getIsSalaryVerified() {
		return isSalaryVerified;
	}
	public void setIsSalaryVerified(VerificationStatus isSalaryVerified) {
		this.isSalaryVerified = isSalaryVerified;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public Gender getGender() {
		return gender;
	}
	public void setGender(Gender gender) {
		this.gender = gender;
	}
	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	
	public String getWorkEmployer() {
		return workEmployer;
	}
	public void setWorkEmployer(String workEmployer) {
		this.workEmployer = workEmployer;
	}
	public String getUserWorkStatus() {
		return userWorkStatus;
	}
	public void setUserWorkStatus(String userWorkStatus) {
		this.userWorkStatus = userWorkStatus;
	}
	public String getUserLocation() {
		return userLocation;
	}
	public void setUserLocation(String userLocation) {
		this.userLocation = userLocation;
	}
	public String getDob() {
		return dob;
	}
	public void setDob(String dob) {
		this.dob = dob;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getRegistrationDate() {
		return registrationDate;
	}
	public void setRegistrationDate(String registrationDate) {
		this.registrationDate = registrationDate;
	}
	public List<UserAppInfo> getUserAppInfo() {
		return userAppInfo;
	}
	public void setUserAppInfo(List<UserAppInfo> userAppInfo) {
		this.userAppInfo = userAppInfo;
	}
	public String getProfileUpdateDate() {
		return profileUpdateDate;
	}
	public void setProfileUpdateDate(String profileUpdateDate) {
		this.profileUpdateDate = profileUpdateDate;
	}
	public Media getMedia() {
		return media;
	}
	public void setMedia(Media media) {
		this.media = media;
	}

	public UserReferralInfo getUserReferralInfo() {
		return userReferralInfo;
	}
	public void setUserReferralInfo(UserReferralInfo userReferralInfo) {
		this.userReferralInfo = userReferralInfo;
	}
	public UserStatus getUserStatus() {
		return userStatus;
	}
	public void setUserStatus(UserStatus userStatus) {
		this.userStatus = userStatus;
	}
	public Integer getUserBucket() {
		return userBucket;
	}
	public void setUserBucket(Integer userBucket) {
		this.userBucket = userBucket;
	}
	public Double getUserScore() {
		return userScore;
	}
	public void setUserScore(Double userScore) {
		this.userScore = userScore;
	}
	/**
	 * Returns the live map, so a caller's put or remove changes this DTO directly.
	 */
	public Map<DisplayConstants, DisplayMessage> getDisplayStringMap() {
		return displayStringMap;
	}
	public void setDisplayStringMap(
			Map<DisplayConstants, DisplayMessage> displayStringMap) {
		this.displayStringMap = displayStringMap;
	}
	public EducationInfo getEducationInfo() {
		return educationInfo;
	}
	public void setEducationInfo(EducationInfo educationInfo) {
		this.educationInfo = educationInfo;
	}
	public UserWorkDetails getUserWorkDetails() {
		return userWorkDetails;
	}
	public void setUserWorkDetails(UserWorkDetails userWorkDetails) {
		this.userWorkDetails = userWorkDetails;
	}
	public Integer getAge() {
		return age;
	}
	public void setAge(Integer age) {
		this.age = age;
	}
	public SunSignInfo getSunSignInfo() {
		return sunSignInfo;
	}
	public void setSunSignInfo(SunSignInfo sunSignInfo) {
		this.sunSignInfo = sunSignInfo;
	}
	public String getAboutMe() {
		return aboutMe;
	}
	public void setAboutMe(String aboutMe) {
		this.aboutMe = aboutMe;
	}
	public Boolean getIsValid() {
		return isValid;
	}
	public void setIsValid(Boolean isValid) {
		this.isValid = isValid;
	}
	public Boolean getIsAccountDeactivated() {
		return isAccountDeactivated;
	}
	public void setIsAccountDeactivated(Boolean isAccountDeactivated) {
		this.isAccountDeactivated = isAccountDeactivated;
	}
	public String getUser_relationship_status() {
		return user_relationship_status;
	}
	public void setUser_relationship_status(String user_relationship_status) {
		this.user_relationship_status = user_relationship_status;
	}
	public List<UserFamilyDetailsDTO> getFamilyDetailsDTOs() {
		return familyDetailsDTOs;
	}
	public void setFamilyDetailsDTOs(
			List<UserFamilyDetailsDTO> familyDetailsDTOs) {
		this.familyDetailsDTOs = familyDetailsDTOs;
	}
	public Date getLastActiveTime() {
		return lastActiveTime;
	}
	public void setLastActiveTime(Date lastActiveTime) {
		this.lastActiveTime = lastActiveTime;
	}
	public List<String> getTickers() {
		return tickers;
	}
	public void setTickers(List<String> tickers) {
		this.tickers = tickers;
	}
	public UserProfileSettingDTO getUserProfileSettingDTO() {
		return userProfileSettingDTO;
	}
	public void setUserProfileSettingDTO(UserProfileSettingDTO userProfileSettingDTO) {
		this.userProfileSettingDTO = userProfileSettingDTO;
	}
	public UserSearchPreferenceDTO getUserSearchPreferenceDTO() {
		return userSearchPreferenceDTO;
	}
	public void setUserSearchPreferenceDTO(
			UserSearchPreferenceDTO userSearchPreferenceDTO) {
		this.userSearchPreferenceDTO = userSearchPreferenceDTO;
	}
	public Integer getUserRating() {
		return userRating;
	}
	public void setUserRating(Integer userRating) {
		this.userRating = userRating;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	
	public PremiumUserDTO getPremiumUserDTO() {
		return premiumUserDTO;
	}
	public void setPremiumUserDTO(PremiumUserDTO premiumUserDTO) {
		this.premiumUserDTO = premiumUserDTO;
	}
	public UserQueResponse getUserQueResponse() {
		return userQueResponse;
	}
	public void setUserQueResponse(UserQueResponse userQueResponse) {
		this.userQueResponse = userQueResponse;
	}
	public MobileVerficationBean getMobileVerficationBean() {
		return mobileVerficationBean;
	}
	public void setMobileVerficationBean(MobileVerficationBean mobileVerficationBean) {
		this.mobileVerficationBean = mobileVerficationBean;
	}
	/**
	 * The Long may be null when no count was supplied, so callers must check for null before
	 * unboxing.
	 */
	public Long getViewCount() {
		return viewCount;
	}
	public void setViewCount(Long viewCount) {
		this.viewCount = viewCount;
	}
	public Set<String> getCaste() {
		return caste;
	}
	public void setCaste(Set<String> caste) {
		this.caste = caste;
	}
	public Set<String> getSubcaste() {
		return subcaste;
	}
	public void setSubcaste(Set<String> subcaste) {
		this.subcaste = subcaste;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public List<String> getTags() {
		return tags;
	}
	public void setTags(List<String> tags) {
		this.tags = tags;
	}
	
}
