/*
 * A Jackson bean that reads short JSON keys through @JsonProperty: iu, da, pm and t. All other
 * fields are read under their Java names, and keys the class does not know are skipped. Getters
 * and setters store and return values as given, with no checks.
 */
package com.velvovex.homescreen.dtos;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One tile of the home grid: a person, tribe, conversation, question or ad, told apart by
 * entityTypeEnum; counts and profession/education texts sit in data under UtiliesEnum names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kinds of tile the home grid draws.
	 */
	public enum EntityTypeEnum {
		PEOPLE,
		TRIBES,
		CONVERSATION,
		QNA,
		IN_HOUSE_AD,
		IN_MOBI_AD;
	}

	private String entityId;
	private String entityName;
	/**
	 * This is read from the JSON key iu, so the server must send that key, not imageUrl.
	 */
	@JsonProperty("iu")
	private String imageUrl;
	private String city;
	@JsonProperty("da")
	private Map<String, String> data;
	/**
	 * The field is Integer, so a missing pm stays null instead of becoming 0, and unboxing it
	 * without a check throws a NullPointerException.
	 */
	@JsonProperty("pm")
	private Integer percentageMatch;
	@JsonProperty("t")
	private List<String> tags;
	/**
	 * Jackson matches this against the constant names above, so the text must be one of PEOPLE,
	 * TRIBES, CONVERSATION, QNA, IN_HOUSE_AD or IN_MOBI_AD.
	 */
	private EntityTypeEnum entityTypeEnum;
	/**
	 * This is a primitive, so a tile without this key reads as not featured.
	 */
	private boolean featured;
	private List<String> tickers;

	public String getEntityId() {
		return entityId;
	}
	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}
	public String getEntityName() {
		return entityName;
	}
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public Map<String, String> getData() {
		return data;
	}
	public void setData(Map<String, String> data) {
		this.data = data;
	}
	public Integer getPercentageMatch() {
		return percentageMatch;
	}
	public void setPercentageMatch(Integer percentageMatch) {
		this.percentageMatch = percentageMatch;
	}
	public List<String> getTags() {
		return tags;
	}
	public void setTags(List<String> tags) {
		this.tags = tags;
	}
	public EntityTypeEnum getEntityTypeEnum() {
		return entityTypeEnum;
	}
	public void setEntityTypeEnum(EntityTypeEnum entityTypeEnum) {
		this.entityTypeEnum = entityTypeEnum;
	}
	public boolean isFeatured() {
		return featured;
	}
	public void setFeatured(boolean featured) {
		this.featured = featured;
	}
	public List<String> getTickers() {
		return tickers;
	}
	public void setTickers(List<String> tickers) {
		this.tickers = tickers;
	}
}
