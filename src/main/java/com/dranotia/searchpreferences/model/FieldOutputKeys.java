/*
 * Collects the short keys used as JSON property names across the response models, so a field is
 * written as "ds" instead of a full name. Several of these strings appear in @JsonProperty
 * annotations in this package, such as "frv" on FieldRangeObject and SettingData, and "lev",
 * "ile", "uev" and "iue" on FieldRangeValues. Those annotations repeat the strings as literals
 * rather than referencing these constants. Changing a value here therefore does not rename those
 * properties, so both places must be edited together.
 */
package com.dranotia.searchpreferences.model;

/**
 * Fields of an interface are implicitly public static final, so each entry is a compile-time
 * constant that any class can reference directly.
 */
public interface FieldOutputKeys {
	
	/**
	 * Keys must stay distinct within any object they are written into, since two properties
	 * sharing a key would collide. Check existing values before adding one; for example, "is" is
	 * already IS_SELECTED and "isu" is IMAGE_SELECTED_URL.
	 */
	final String USER_ID = "ui";
	final String PREMIUM_USER_DATA = "pud";
	final String BACKGROUOND_IMAGE_URL = "biu";
	final String SETTING_DATAS = "sd";
	final String IS_MULTI_SELECT = "ims";
	final String IS_LOCKED = "il";
	final String DESCRIPTION = "d";
	final String DISPLAY_STRING = "ds";
	final String VALUE = "v";
	final String IS_RANGE_FIELD = "irf";
	final String FIELD_RANGE_VALUES = "frv";
	final String LOWER_END_VALUE = "lev";
	final String INCLUDE_LOWER_END = "ile";
	final String UPPER_END_VALUE = "uev";
	final String INCLUDE_UPPER_END = "iue";
	
	final String MOBILE_VERFICATION_BEAN = "mvb";
	final String USER_ACCESS_TYPE = "uat";
	final String LOCATION = "l";
	final String CASTE = "c";
	final String SUBCASTE = "sc";
	final String COMMUNITY = "cm";
	final String IS_SALARY_VERIFIED = "isv";
	final String DISPLAYNAMESTRING = "dns";
	final String DISPLAYPROFESSION = "pro";
	final String DISPLAY_PIC = "dp";
	final String MATCH_STATICS = "ms";
	final String VERIFICATION_STATUS = "vs";
    final String SETTING_ENUM = "se";
	final String COMMONRESPONSE = "cr";
	final String DATA = "da";
	final String VERIFICATION_LOG_TYPE = "vlt";
	final String IS_IMAGE_APPROVED = "iia";
	final String PRODUCTS = "ps";
	final String IS_TRENDING="it";
	final String TRENDING_MESSAGE ="tm";
	final String OFFSET ="o";
	final String IS_SELECTED = "is";
	final String IMAGE_URL = "iu";
	final String USER_SUPER_LIKE_ACCESS_TYPE = "uslat"; 
	final String ACTION_IDS = "aid";
	final String BUNDLE_ID ="bid";
	final String PRODUCT_DATA = "pd";
	final String ERROR_MESSAGE ="em";
	final String USER_QUEUE_RESPONSE = "uqr";
	final String LINEAR_LAYOUT = "ll";
	
	final String TAGS="t";
	final String ID = "i";
	final String NOTIFICATIONTYPEENUM ="nte";	
	final String SHOW_SUPER_LIKE = "ssli";
	final String SUPER_LIKE_DISPLAY_MESSAGE = "sldm";
	final String CREDIT_SUPER_LIKE_DISPLAY_MESSAGE = "cslm";
	
	final String PERCENTAGE_MATCH= "pm";
	

	final String STATUS = "s";
	final String IMAGE_SELECTED_URL = "isu";
	
	final String VIEW_COUNT = "vc";
	
	final String NAME="n";
	
	final String IS_CLICKABLE="ic";
	
	final String NO_OF_COINS = "nc";
	final String IS_DISCOUNT_APPLICABLE="ida";
	final String FREE_COINS = "fc";
	final String CAN_BE_PURCHASED_BY_COIN="cbpc";
	final String PRODUCT_TYPE = "pt";
	final String BG_COLOR_CODE="bcc";
	
	final String USER_ID_MAP = "uim";
	final String KEY_POINTS="kp";
	
	final String PRICE = "p";
	final String IOS_PRICE = "iosp";

	final String IMAGE_CLICK_URL = "icu";
	final String CREATE_DATE="cd";

	final String IMAGE_NORMAL_URL = "inu";
	
	final String PRICE_DISPLAY_MESSAGE = "pdm";

	final String FIELD_RANGE_OBJECT = "fro";
	final String FIELD_RANGE_FIELD = "frf";
}
