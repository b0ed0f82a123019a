package com.privaria.utils;

import java.io.Serializable;

/**
 * One digital gift offered in a feed category: its action, thumbnail and image urls and its
 * price in coins.
 */
public class DigitalGiftsBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String action;
	private String thumbUrl;
	private String imageUrl;
	/**
	 * Only setters exist; nothing in this class reads the values back.
	 */
	private int giftPrice;

	public void setAction(String action) {
		this.action = action;
	}
	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setGiftPrice(int giftPrice) {
		this.giftPrice = giftPrice;
	}
}
