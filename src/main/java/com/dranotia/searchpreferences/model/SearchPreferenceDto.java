/*
 * Groups selectable options by setting: each SettingEnum key maps to its list of SettingData
 * choices. The map is null until set.
 */
package com.dranotia.searchpreferences.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SearchPreferenceDto implements Serializable{

	private static final long serialVersionUID = 1L;
	
	Map<SettingEnum, List<SettingData>> searchMap;

	public Map<SettingEnum, List<SettingData>> getSearchMap() {
		return searchMap;
	}

	public void setSearchMap(Map<SettingEnum, List<SettingData>> searchMap) {
		this.searchMap = searchMap;
	}
	
}
