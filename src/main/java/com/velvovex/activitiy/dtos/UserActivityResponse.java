/*
 * Page of activity results: a heading string, an offset, and the list of
 * UserActivityCommonResponse entries under the cr key.
 */
package com.velvovex.activitiy.dtos;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserActivityResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("ds")
    private String displayString;

    /**
     * Uses the same o key and Integer type as the offset in UserActivityRequest.
     */
    @JsonProperty("o")
    private Integer offset;

    /**
     * The list is null, not empty, when cr is absent from the JSON, and the getter returns that
     * same list without copying it.
     */
    @JsonProperty("cr")
    private List<UserActivityCommonResponse> commonResponse;

    /**
     * @return the displayString
     */
    public String getDisplayString() {
	return displayString;
    }

    /**
     * @param displayString
     *            the displayString to set
     */
    public void setDisplayString(String displayString) {
	this.displayString = displayString;
    }

    public Integer getOffset() {
	return offset;
    }

    public void setOffset(Integer offset) {
	this.offset = offset;
    }

    public List<UserActivityCommonResponse> getCommonResponse() {
	return commonResponse;
    }

    public void setCommonResponse(List<UserActivityCommonResponse> commonResponse) {
	this.commonResponse = commonResponse;
    }
}
