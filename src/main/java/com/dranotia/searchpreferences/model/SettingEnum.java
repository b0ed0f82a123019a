/*
 * Lists the configurable search settings, each carrying the label shown for it on the setting
 * screen; for example, EDUCATION gives "Education".
 */
package com.dranotia.searchpreferences.model;

public enum SettingEnum {

	INCOME("Income"),RELIGION("Religion"),
	CASTE("Caste"),AGE("Age"),PROFESSION("Profession"),
	EDUCATION("Education"),COMMUNITY("Community");
	
	private String settingScreenDisplayName;
	
	SettingEnum(String settingScreenDisplayName){
		this.settingScreenDisplayName = settingScreenDisplayName;
	}

	public String getSettingScreenDisplayName() {
		return settingScreenDisplayName;
	}
	
}
