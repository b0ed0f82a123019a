/*
 * Describes one range as a lower bound and an upper bound, each with a flag saying whether that
 * end is included, written under "lev", "ile", "uev" and "iue". The bounds are strings and are
 * neither parsed nor compared here.
 */
package com.dranotia.searchpreferences.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class FieldRangeValues implements Serializable{
	
	private static final long serialVersionUID = 1L;

	@JsonProperty("lev")
	private String lowerEndValue;
	
	@JsonProperty("ile")
	private Boolean includeLowerEnd;
	
	@JsonProperty("uev")
	private String upperEndValue;
	
	@JsonProperty("iue")
	private Boolean includeUpperEnd;
	
	public FieldRangeValues(){
		
	}
	
	/**
	 * For example, ("25", true, "30", false) describes 25 up to but not including 30, and
	 * serialises as lev "25", ile true, uev "30", iue false. The flags may be null, so callers
	 * must check them before unboxing.
	 */
	public FieldRangeValues(String lowerEndValue, Boolean includeLowerEnd,
			String upperEndValue, Boolean includeUpperEnd) {
		this.lowerEndValue = lowerEndValue;
		this.includeLowerEnd = includeLowerEnd;
		this.upperEndValue = upperEndValue;
		this.includeUpperEnd = includeUpperEnd;
	}

	public String getLowerEndValue() {
		return lowerEndValue;
	}

	public void setLowerEndValue(String lowerEndValue) {
		this.lowerEndValue = lowerEndValue;
	}

	public Boolean getIncludeLowerEnd() {
		return includeLowerEnd;
	}

	public void setIncludeLowerEnd(Boolean includeLowerEnd) {
		this.includeLowerEnd = includeLowerEnd;
	}

	public String getUpperEndValue() {
		return upperEndValue;
	}

	public void setUpperEndValue(String upperEndValue) {
		this.upperEndValue = upperEndValue;
	}

	public Boolean getIncludeUpperEnd() {
		return includeUpperEnd;
	}

	public void setIncludeUpperEnd(Boolean includeUpperEnd) {
		this.includeUpperEnd = includeUpperEnd;
	}

	
}
