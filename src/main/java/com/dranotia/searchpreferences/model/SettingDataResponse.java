/*
 * Maps each SettingEnum to a SettingDataWrapper that holds that setting's options and display
 * flags. The map is null until set.
 */
package com.dranotia.searchpreferences.model;

import java.io.Serializable;
import java.util.Map;

public class SettingDataResponse implements Serializable{

	private static final long serialVersionUID = 1L;

	Map<SettingEnum, SettingDataWrapper> response;

	public Map<SettingEnum, SettingDataWrapper> getResponse() {
		return response;
	}

	public void setResponse(Map<SettingEnum, SettingDataWrapper> response) {
		this.response = response;
	}
	
}
