/*
 * Upper distance bound for a search, where the lower bound is the shared constant 0, so only
 * toDistance varies.
 */
package com.velvovex.userdatacommon.dtos;

import java.io.Serializable;

import javax.validation.constraints.Max;
import javax.validation.constraints.NotNull;

public class DistanceRange implements Serializable {

	private static final	Integer FROM_DISTANCE = 0;
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Bean Validation rejects a null value or one above 2500, so 2500 passes and 2501 fails; there
	 * is no minimum check.
	 */
	@NotNull(message="TO_DISTANCE_IS_NULL")
	@Max(value = 2500, message="EXCEEDED_FROM_MAX_DISTANCE_ALLOWED_LIMIT")
	private Integer toDistance;
	
	public Integer getToDistance() {
		return toDistance;
	}

	public void setToDistance(Integer toDistance) {
		this.toDistance = toDistance;
	}

	public static Integer getFromDistance() {
		return FROM_DISTANCE;
	}
	
	@Override
	public String toString() {
		// Prints only toDistance and leaves out the fixed lower bound.
		return "DistanceRange [toDistance=" + toDistance + "]";
	}	
}
