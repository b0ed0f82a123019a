package com.privaria.utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds one category of feeds together with its widget data and gifts.
 */
public class MatchingProfileBeanCategory  implements Serializable{
	 
	/**
	 * Fixed version id; keep it stable so serialized categories stay readable.
	 */
	private static final long serialVersionUID = -483347129187852652L;
	/**
	 * String keeping data about the feeds.
	 */
	private String widgetData;
	/**
	 * Primitive int, so it reads 0 when never set, unlike the null reference fields.
	 */
	private int balanceCoin;
	 
	/**
	 * @return the widgetType
	 */
	public String getWidgetType() {
		return widgetType;
	}
	/**
	 * @param widgetType the widgetType to set
	 */
	public void setWidgetType(String widgetType) {
		this.widgetType = widgetType;
	}
	/**
	 * String keeping data about the Type of the feeds.
	 */
	private String widgetType;
	
	/**
	 * Arraylist of Feeds of this category.
	 * */
	private ArrayList<MatchingProfileBean> feeds;
	/**
	 * Null until setGiftsArray is called; the getter does not create an empty list.
	 */
	private ArrayList<DigitalGiftsBean> arrayGifts;
	private String personalGiftingFlag;
	
	public ArrayList<MatchingProfileBean> getFeeds() {
		return feeds;
	}
	public void setFeeds(ArrayList<MatchingProfileBean> feeds) {
		this.feeds = feeds;
	}
	public String getWidgetData() {
		return widgetData;
	}
	public void setWidgetData(String widgetData) {
		this.widgetData = widgetData;
	}
	
	public int getBalanceCoin() {
		return balanceCoin;
	}
	public void setBalanceCoin(int balanceCoin) {
		this.balanceCoin = balanceCoin;
	}
	public ArrayList<DigitalGiftsBean> getGiftsArray() {
		return arrayGifts;
	}
	public void setGiftsArray(ArrayList<DigitalGiftsBean> arrayGifts) {
		this.arrayGifts = arrayGifts;
	}
	public String getPersonalGiftingFlag() {
		return personalGiftingFlag;
	}
	public void setPersonalGiftingFlag(String personalGiftingFlag) {
		this.personalGiftingFlag = personalGiftingFlag;
	}
	
	

}
