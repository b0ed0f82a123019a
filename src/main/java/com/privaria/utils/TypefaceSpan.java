package com.privaria.utils;

import android.content.Context;

import com.velvovex.dranotia.utils.DranoTiaTypefaceSpan;

/**
 * The same span as DranoTiaTypefaceSpan, under the name the privaria screens use.
 */
public class TypefaceSpan extends DranoTiaTypefaceSpan {

	/**
	 * Adds nothing; both arguments go to DranoTiaTypefaceSpan unchanged.
	 */
	public TypefaceSpan(Context context, String typefaceName) {
		super(context, typefaceName);
	}
}
