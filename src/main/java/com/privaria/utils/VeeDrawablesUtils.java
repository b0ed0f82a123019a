/*
 * Sets a brown sun-sign icon from the app's drawables on an ImageView, through one lazily created
 * instance.
 */
package com.privaria.utils;

import android.widget.ImageView;

import com.velvovex.userdatacommon.dtos.constants.SunSign;
import com.velvovex.dranotia.R;

public class VeeDrawablesUtils {

	/**
	 * Created on the first getInstance call and never reset in this class.
	 */
	static VeeDrawablesUtils mInstance;

	private VeeDrawablesUtils() {

	}

	public static VeeDrawablesUtils getInstance() {
		if (mInstance == null) {
			mInstance = new VeeDrawablesUtils();
		}
		return mInstance;
	}

	/**
	 * Each of the twelve listed signs maps to its own brown drawable. Any other value reaches
	 * default and leaves the image as it was. A null sunSign throws NullPointerException at the
	 * switch.
	 */
	public void setDrawable(SunSign sunSign, ImageView image) {
		switch (sunSign) {

		case LEO:
			image.setImageResource(R.drawable.leo_brown);
			break;
		case AQUARIUS:
			image.setImageResource(R.drawable.aquarius_brown);
			break;

		case ARIES:
			image.setImageResource(R.drawable.aries_brown);
			break;
		case CANCER:
			image.setImageResource(R.drawable.cancer_brown);
			break;

		case CAPRICORN:
			image.setImageResource(R.drawable.capricorn_brown);
			break;
		case GEMINI:

			image.setImageResource(R.drawable.gemini_brown);
			break;

		case LIBRA:
			image.setImageResource(R.drawable.libra_brown);
			break;
		case PISCES:

			image.setImageResource(R.drawable.pisces_brown);
			break;

		case SAGITTARIUS:
			image.setImageResource(R.drawable.sagittarius_brown);
			break;

		case SCORPIO:
			image.setImageResource(R.drawable.scorpio_brown);
			break;

		case TAURUS:
			image.setImageResource(R.drawable.taurus_brown);
			break;

		case VIRGO:
			image.setImageResource(R.drawable.virgo_brown);
			break;

		default:
			break;
		}

	}

}
