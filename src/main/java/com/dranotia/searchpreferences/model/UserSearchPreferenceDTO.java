package com.dranotia.searchpreferences.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A user's search preferences; the age range's upper end is the maximum age searched for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserSearchPreferenceDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Jackson takes the property name from the getter, so the JSON key is "ageRangeOBject";
	 * correcting the spelling changes the wire name.
	 */
	private FieldRangeObject ageRangeOBject;

	public FieldRangeObject getAgeRangeOBject() {
		return ageRangeOBject;
	}
	public void setAgeRangeOBject(FieldRangeObject ageRangeOBject) {
		this.ageRangeOBject = ageRangeOBject;
	}
}
