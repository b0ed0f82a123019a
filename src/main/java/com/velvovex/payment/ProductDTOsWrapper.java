/*
 * Jackson holder for the product list under the JSON key "ps". Unknown keys are skipped, and the
 * getter hands out the stored list itself, so changes to it show up here.
 */
package com.velvovex.payment;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The products offered to a user; null until set.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductDTOsWrapper implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("ps")
	private List<ProductDTO> productDTOs;

	public List<ProductDTO> getProductDTOs() {
		return productDTOs;
	}
	public void setProductDTOs(List<ProductDTO> productDTOs) {
		this.productDTOs = productDTOs;
	}
}
