/*
 * Pairs a range field with its bounds, serialised under the keys "frf" and "frv". The empty
 * constructor lets Jackson create an instance before filling its fields. The two-argument
 * constructor sets both fields at once, for example new FieldRangeObject(FieldRangeField.INCOME,
 * values).
 */
package com.dranotia.searchpreferences.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class FieldRangeObject implements Serializable{

	private static final long serialVersionUID = 1L;
	
	@JsonProperty("frf")
	private FieldRangeField fieldRangeField;
	
	@JsonProperty("frv")
	private FieldRangeValues fieldRangeValues;
	
	public FieldRangeObject(){
		
	}

	public FieldRangeObject(FieldRangeField fieldRangeField,
			FieldRangeValues fieldRangeValues) {
		super();
		this.fieldRangeField = fieldRangeField;
		this.fieldRangeValues = fieldRangeValues;
	}

	public FieldRangeField getFieldRangeField() {
		return fieldRangeField;
	}

	public void setFieldRangeField(FieldRangeField fieldRangeField) {
		this.fieldRangeField = fieldRangeField;
	}

	public FieldRangeValues getFieldRangeValues() {
		return fieldRangeValues;
	}

	public void setFieldRangeValues(FieldRangeValues fieldRangeValues) {
		this.fieldRangeValues = fieldRangeValues;
	}
	
	
}
