/*
 * Holds a user's saved search choices: education, profession and religion lists, an income range
 * and the user id. The three lists start empty, so their getters return an empty list rather than
 * null unless a setter was given null. incomeRangeObject and userId start null.
 */
package com.dranotia.searchpreferences.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped during deserialisation instead of causing a failure, so
 * payloads with extra keys still map onto this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserProfileSettingDTO implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private List<String>		userSearchEducation	= new ArrayList<String>();
	private List<String>		userSearchProfession= new ArrayList<String>();
	private List<String>		religion= new ArrayList<String>();
	private FieldRangeObject    incomeRangeObject;
	private String userId;

	public UserProfileSettingDTO() {	
	}

	public List<String> getUserSearchEducation() {
		return userSearchEducation;
	}

	public void setUserSearchEducation(List<String> userSearchEducation) {
		this.userSearchEducation = userSearchEducation;
	}

	public List<String> getUserSearchProfession() {
		return userSearchProfession;
	}

	public void setUserSearchProfession(List<String> userSearchProfession) {
		this.userSearchProfession = userSearchProfession;
	}

	public List<String> getReligion() {
		return religion;
	}

	public void setReligion(List<String> religion) {
		this.religion = religion;
	}

	public FieldRangeObject getIncomeRangeObject() {
		return incomeRangeObject;
	}

	public void setIncomeRangeObject(FieldRangeObject incomeRangeObject) {
		this.incomeRangeObject = incomeRangeObject;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
