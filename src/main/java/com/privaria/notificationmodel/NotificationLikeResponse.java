/*
 * Serializable bean that Jackson fills from short JSON keys: "m" goes to message, "uid" to userId,
 * "t" to index and "si" to subIndex.
 */
package com.privaria.notificationmodel;

import java.io.Serializable;
import java.util.Set;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * For Like Notification Response, this model is used
 */
public class NotificationLikeResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	@JsonProperty("m")
	private String message;
	@JsonProperty("uid")
	private String userId;
	/**
	 * index and subIndex stay 0 when their keys are absent from the JSON.
	 */
	@JsonProperty("t")
	private int index = 0;
	/**
	 * Has no annotation, so Jackson binds it under the name its accessors give, pair_ids.
	 */
	private Set<String> pair_ids;
	
	@JsonProperty("si")
	private int subIndex = 0;
	
	
	public int getSubIndex() {
		return subIndex;
	}
	public void setSubIndex(int subIndex) {
		this.subIndex = subIndex;
	}
	public Set<String> getPair_ids() {
		return pair_ids;
	}
	public void setPair_ids(Set<String> pair_ids) {
		this.pair_ids = pair_ids;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getUId() {
		return userId;
	}
	public void setUId(String uId) {
		this.userId = uId;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}

}
