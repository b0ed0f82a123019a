/*
 * JSON and Serializable model of one user entry in an activity response, with each field bound to
 * a short JSON key through JsonProperty. Jackson fills it through the setters when reading and
 * uses the getters when writing. Unknown keys in incoming JSON are skipped instead of failing the
 * read. All fields are strings or wrappers except userAccessType, which takes its values from
 * UserAccessType.
 */
package com.velvovex.activitiy.dtos;

import com.velvovex.userdatacommon.dtos.UserAccessType;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * ignoreUnknown lets incoming JSON carry extra keys, such as a new "xyz" field, without breaking
 * parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserActivityCommonResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("l")
    private String location;

    @JsonProperty("dp")
    private String displayPic;

    @JsonProperty("ui")
    private String userId;

    @JsonProperty("dns")
    private String displayNameString;

    @JsonProperty("cd")
    private String createdTimeAgo;

    /**
     * A missing ic key leaves this null rather than false.
     */
    @JsonProperty("ic")
    private Boolean isClickable;

    /**
     * Jackson must match the incoming text to a UserAccessType constant, and a value it cannot
     * match fails the read.
     */
    @JsonProperty("uat")
    private UserAccessType userAccessType;

    @JsonProperty("bcc")
    private String bgColorCode;

    @JsonProperty("sldm")
    private String superLikeDisplayMessage;

    @JsonProperty("pro")
    private String displayProfession;
    
    /**
     * The ds key is also used by UserActivityResponse for its own displayString.
     */
    @JsonProperty("ds")
    private String displayString; 
    
    public String getDisplayString() {
		return displayString;
	}

	public void setDisplayString(String displayString) {
		this.displayString = displayString;
	}

	public String getUserId() {
	return userId;
    }

    public void setUserId(String userId) {
	this.userId = userId;
    }

    public String getCreatedTimeAgo() {
	return createdTimeAgo;
    }

    public void setCreatedTimeAgo(String createdTimeAgo) {
	this.createdTimeAgo = createdTimeAgo;
    }

    public Boolean getIsClickable() {
	return isClickable;
    }

    public void setIsClickable(Boolean isClickable) {
	this.isClickable = isClickable;
    }

    public String getLocation() {
	return location;
    }

    public void setLocation(String location) {
	this.location = location;
    }

    public String getDisplayProfession() {
	return displayProfession;
    }

    public void setDisplayProfession(String displayProfession) {
	this.displayProfession = displayProfession;
    }

    public String getDisplayNameString() {
	return displayNameString;
    }

    public void setDisplayNameString(String displayNameString) {
	this.displayNameString = displayNameString;
    }

    public String getDisplayPic() {
	return displayPic;
    }

    public void setDisplayPic(String displayPic) {
	this.displayPic = displayPic;
    }

    public UserAccessType getUserAccessType() {
	return userAccessType;
    }

    public void setUserAccessType(UserAccessType userAccessType) {
	this.userAccessType = userAccessType;
    }

    public String getBgColorCode() {
	return bgColorCode;
    }

    public void setBgColorCode(String bgColorCode) {
	this.bgColorCode = bgColorCode;
    }

    /**
     * @return the superLikeDisplayMessage
     */
    public String getSuperLikeDisplayMessage() {
	return superLikeDisplayMessage;
    }

    /**
     * @param superLikeDisplayMessage
     *            the superLikeDisplayMessage to set
     */
    public void setSuperLikeDisplayMessage(String superLikeDisplayMessage) {
	this.superLikeDisplayMessage = superLikeDisplayMessage;
    }
}
