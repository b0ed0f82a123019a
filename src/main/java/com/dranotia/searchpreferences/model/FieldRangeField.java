/*
 * Links each setting that takes a range to its SettingEnum counterpart: INCOME and AGE.
 */
package com.dranotia.searchpreferences.model;

import org.codehaus.jackson.annotate.JsonProperty;

public enum FieldRangeField {

	INCOME(SettingEnum.INCOME),AGE(SettingEnum.AGE);
	
	@JsonProperty("se")
	private SettingEnum settingEnum;
	
	FieldRangeField(SettingEnum settingEnum){
		this.settingEnum = settingEnum;
	}

	public SettingEnum getSettingEnum() {
		return settingEnum;
	}

	/**
	 * Enum constants are single shared instances, so this setter changes the value seen by every
	 * user of that constant.
	 */
	public void setSettingEnum(SettingEnum settingEnum) {
		this.settingEnum = settingEnum;
	}

}
