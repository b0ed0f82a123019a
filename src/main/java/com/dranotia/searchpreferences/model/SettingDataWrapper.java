/*
 * Bundles the options of one setting with how they are presented: a locked flag, a multi-select
 * flag, a display string and a background image URL, all under short JSON keys.
 */
package com.dranotia.searchpreferences.model;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class SettingDataWrapper implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	@JsonProperty("il")
	private Boolean isLocked;
	
	@JsonProperty("ims")
	private Boolean isMultiSelect;
	
	@JsonProperty("sd")
	private List<SettingData> settingDatas;
	
	@JsonProperty("ds")
	private String displayString;
	
	@JsonProperty("biu")
	private String backgroundImageUrl;
	
	public List<SettingData> getSettingDatas() {
		return settingDatas;
	}
	public void setSettingDatas(List<SettingData> settingDatas) {
		this.settingDatas = settingDatas;
	}
	public Boolean getIsMultiSelect() {
		return isMultiSelect;
	}
	public void setIsMultiSelect(Boolean isMultiSelect) {
		this.isMultiSelect = isMultiSelect;
	}
	public Boolean getIsLocked() {
		return isLocked;
	}
	/**
	 * Unboxes isLocked, so it throws NullPointerException when the flag was never set; getIsLocked
	 * returns the raw Boolean, including null. Its name does not follow the getter pattern, so
	 * Jackson does not treat it as a property.
	 */
	public boolean booleanValue() {
		return isLocked;
	}
	public String getDisplayString() {
		return displayString;
	}
	public void setDisplayString(String displayString) {
		this.displayString = displayString;
	}
	public String getBackgroundImageUrl() {
		return backgroundImageUrl;
	}
	public void setBackgroundImageUrl(String backgroundImageUrl) {
		this.backgroundImageUrl = backgroundImageUrl;
	}
	
	
}
