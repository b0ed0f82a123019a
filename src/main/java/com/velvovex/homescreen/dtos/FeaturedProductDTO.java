/*
 * A Jackson bean holding an offer list and a text read from ds. Keys the class does not know are
 * ignored.
 */
package com.velvovex.homescreen.dtos;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The boost offers of a user with the intro text shown before them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeaturedProductDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * This is null, not empty, when the key is missing. Check it before looping.
	 */
	private List<FeaturedProduct> featuredProducts;
	@JsonProperty("ds")
	private String displayString;

	public List<FeaturedProduct> getFeaturedProducts() {
		return featuredProducts;
	}
	public void setFeaturedProducts(List<FeaturedProduct> featuredProducts) {
		this.featuredProducts = featuredProducts;
	}
	public String getDisplayString() {
		return displayString;
	}
	public void setDisplayString(String displayString) {
		this.displayString = displayString;
	}
}
