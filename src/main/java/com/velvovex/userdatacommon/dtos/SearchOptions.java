/*
 * Search filter that combines an age range and a distance range, and both are required.
 */
package com.velvovex.userdatacommon.dtos;

import java.io.Serializable;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class SearchOptions implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@NotNull(message="AGE_RANGE_IS_NULL")
	@Valid
	private AgeRange ageRange;
	
	/**
	 * Validation cascades into DistanceRange, so a toDistance of 2501 makes the whole
	 * SearchOptions fail.
	 */
	@NotNull(message="DISTANCE_RANGE_IS_NULL")
	@Valid
	private DistanceRange distanceRange;

	public AgeRange getAgeRange() {
		return ageRange;
	}

	public void setAgeRange(AgeRange ageRange) {
		this.ageRange = ageRange;
	}

	public DistanceRange getDistanceRange() {
		return distanceRange;
	}

	public void setDistanceRange(DistanceRange distanceRange) {
		this.distanceRange = distanceRange;
	}

	@Override
	public String toString() {
		// Builds the string from each range's own toString.
		return "SearchOptions [ageRange=" + ageRange + ", distanceRange="
				+ distanceRange + "]";
	}
}
