/*
 * Builds Typeface objects for the Gotham Rounded and Gotham fonts. Most methods load a font
 * bundled in the app's assets. The Gotham book, Gotham bold and rounded book-italic methods
 * instead read a file under the directory returned by VeeDB.velvoVexAssetsDir. If that read
 * returns null they fall back to a bundled rounded face; if it throws, they first call
 * DownloadUtils.downloadsAssets and then fall back. Every call creates a new Typeface, since
 * nothing is cached here.
 */
package com.privaria.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.privaria.utils.cacheutils.DownloadUtils;

/**
 * The Class TypeFaceUtils for creating the Gotham and Gotham rnd typefaces.
 */
public class TypeFaceUtils {

	/**
	 * Gets the Gotham rnd medium font.
	 *
	 * @param context the context
	 * @return the font
	 */
	public static Typeface getGothamRndMedium(Context context) {
		return Typeface.createFromAsset(context.getAssets() ,"GothamRnd-Medium.ttf");
	}
	
	public static Typeface getGothamRndBook(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "GothamRnd-Book.ttf");
	}
	
	public static Typeface getGothamRndLight(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "GothamRnd-Light.ttf");
	}
	
	public static Typeface getGothamRndBold(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "GothamRnd-Bold.ttf");
	}

	public static Typeface getGothamRndMedITa(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "GothamRnd-MedIta.ttf");
	}

	/**
	 * Private; it is used only as the fallback inside getGothamRndBookITa.
	 */
	private static Typeface getGothamRndLightITa(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "GothamRnd-LightIta.ttf");
	}

	public static Typeface getGothamRndBookITa(Context context) {
		Typeface bookItalicTypeFace;
		try {
			// A null result falls back to the bundled light italic face. An exception triggers an
			// asset download first, but this call still returns the bundled face.
			bookItalicTypeFace=(Typeface.createFromFile(VeeDB.velvoVexAssetsDir(context) + "/assets/GothamRnd-BookIta.ttf"));
			if(bookItalicTypeFace==null)
			{
				bookItalicTypeFace=getGothamRndLightITa(context);
			}
		}catch (Exception e){
			(new DownloadUtils()).downloadsAssets(context);
			bookItalicTypeFace=getGothamRndLightITa(context);
		}
		return bookItalicTypeFace;
	}

	public static Typeface getGothamRndBoldITa(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "GothamRnd-BoldIta.ttf");
	}

	public static Typeface getGothamBook(Context context) {
		Typeface bookTypeFace;
		try {
			// When the file is absent or unreadable, the fallback is the rounded book face rather
			// than a Gotham face.
			bookTypeFace =  (Typeface.createFromFile(VeeDB.velvoVexAssetsDir(context) + "/assets/Gotham-Book.ttf"));
			if(bookTypeFace==null)
			{
				bookTypeFace=getGothamRndBook(context);
			}
		}catch (Exception e){
			(new DownloadUtils()).downloadsAssets(context);
			bookTypeFace=getGothamRndBook(context);
		}
		return bookTypeFace;
	}

	public static Typeface getGothamBold(Context context) {
		Typeface boldTypeFace;
		try {
			// Falls back to the bundled rounded bold face on a null result or on any exception.
			boldTypeFace=(Typeface.createFromFile(VeeDB.velvoVexAssetsDir(context) + "/assets/Gotham-Bold.ttf"));
			if(boldTypeFace==null)
			{
				boldTypeFace=getGothamRndBold(context);
			}
		}catch (Exception e){
			(new DownloadUtils()).downloadsAssets(context);
			boldTypeFace=getGothamRndBold(context);
		}
		return boldTypeFace;
	}
}
