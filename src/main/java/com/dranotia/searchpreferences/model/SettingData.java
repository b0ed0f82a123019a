/*
 * Describes one selectable option in a setting: its display text and value, a selected flag,
 * optional range bounds and two image URLs, all under short JSON keys. Each constructor sets every
 * field except the selected flag, which starts false.
 */
package com.dranotia.searchpreferences.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class SettingData implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Starts false rather than null, so a newly built option reads as unselected.
	 */
	@JsonProperty("is")
	private Boolean isSelected = false;
	
	@JsonProperty("ds")
	private String displayString;
	
	@JsonProperty("v")
	private String value;

	/**
	 * Nothing here ties this flag to fieldRangeValues, so either may be set without the other.
	 */
	@JsonProperty("irf")
	private Boolean isRangeField;
	
	@JsonProperty("frv")
	private FieldRangeValues fieldRangeValues;

	/**
	 * Stored under "iu", but read and written through getImagenormalURL and setImagenormalURL.
	 */
	@JsonProperty("iu")
	private String imageURL;

	@JsonProperty("isu")
	private String imageselectURL;
	
	
	public SettingData(){
		
	}
	
	/**
	 * Leaves imageselectURL null; use the six-argument form when there is a selected-state image.
	 * For example, ("Graduate", "G", false, null, url) gives an option with one image.
	 */
	public SettingData(String displayString,String value,Boolean isRangeField,FieldRangeValues fieldRangeValues,String imagenormalURL){
		this.displayString=displayString;
		this.value=value;
		this.isRangeField=isRangeField;
		this.fieldRangeValues=fieldRangeValues;
		this.imageURL = imagenormalURL;
	}
	
	public SettingData(String displayString,String value,Boolean isRangeField,FieldRangeValues fieldRangeValues,String imagenormalURL,String imageselectURL){
		this.displayString=displayString;
		this.value=value;
		this.isRangeField=isRangeField;
		this.fieldRangeValues=fieldRangeValues;
		this.imageURL = imagenormalURL;
		this.imageselectURL=imageselectURL;
	}
	
	public String getDisplayString() {
		return displayString;
	}

	public void setDisplayString(String displayString) {
		this.displayString = displayString;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Boolean getIsRangeField() {
		return isRangeField;
	}

	public void setIsRangeField(Boolean isRangeField) {
		this.isRangeField = isRangeField;
	}

	public FieldRangeValues getFieldRangeValues() {
		return fieldRangeValues;
	}

	public void setFieldRangeValues(FieldRangeValues fieldRangeValues) {
		this.fieldRangeValues = fieldRangeValues;
	}

	public String getImagenormalURL() {
		return imageURL;
	}

	public void setImagenormalURL(String imagenormalURL) {
		this.imageURL = imagenormalURL;
	}

	public String getImageselectURL() {
		return imageselectURL;
	}

	public void setImageselectURL(String imageselectURL) {
		this.imageselectURL = imageselectURL;
	}

	public void setIsSelected(Boolean isSelected) {
		this.isSelected = isSelected;
	}

	public Boolean getIsSelected() {
		return isSelected;
	}
	
}
