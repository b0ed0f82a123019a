/*
 * Shows location-settings prompts and loads remote images into ImageViews through Picasso. The two
 * static dialog methods style the title, message and buttons with TypefaceSpan using bundled font
 * asset names, and their OK button opens the system location settings. The two instance methods
 * share one static target list. Each load adds its Target before starting and removes it in both
 * the loaded and the failed callback. The list is created in the constructor, so it exists
 * whenever an instance method runs; the static methods never touch it.
 */
package com.privaria.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class VeeUIUtils {

	/**
	 * Picasso keeps only weak references to targets, so this list holds them until loading ends.
	 */
	private static List<Target> mUserImageArrTarget;

	/**
	 * Only the first construction creates the list. Later instances reuse it, so pending targets
	 * from every instance share one list.
	 */
	public VeeUIUtils() {
		if (mUserImageArrTarget == null) {
			mUserImageArrTarget = new ArrayList<Target>();
		}
	}

	/**
	 * Shows a dialog that leads the user to the location settings.
	 *
	 * @param txtString
	 * @param activity
	 */
	public static void enableLocationPopUp(String txtString, final Activity activity) {

		SpannableString sNotice = new SpannableString("Location?");

		// SPAN_EXCLUSIVE_EXCLUSIVE over 0 to length() styles the whole text; for "Location?" that
		// range is 0 to 9.
		sNotice.setSpan(new TypefaceSpan(activity,"GothamRnd-Medium.ttf"), 0, sNotice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableString sTxtString = new SpannableString(txtString);

		sTxtString.setSpan(new TypefaceSpan(activity, "GothamRnd-Book.ttf"), 0, sTxtString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableString sOk = new SpannableString("OK");

		sOk.setSpan(new TypefaceSpan(activity, "GothamRnd-Medium.ttf"), 0, sOk.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setTitle(sNotice);

		builder.setMessage(sTxtString);

		// This dialog has only an OK button. Pressing it dismisses the dialog and starts the
		// location settings screen from the given activity.
		builder.setPositiveButton(sOk, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {

				Intent myIntent = new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS);

				activity.startActivity(myIntent);
			}
		});

		AlertDialog ad = builder.create();

		ad.show();
	}

	/**
	 * Shows a dialog that leads the user to the location settings, with a
	 * cancel button.
	 *
	 * @param txtString
	 * @param activity
	 */
	public static void enableLocationPopUpWithCancel(String txtString,final Activity activity) {

		SpannableString sNotice = new SpannableString("Location?");

		sNotice.setSpan(new TypefaceSpan(activity,"GothamRnd-Medium.ttf"), 0, sNotice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableString sTxtString = new SpannableString(txtString);

		sTxtString.setSpan(new TypefaceSpan(activity, "GothamRnd-Book.ttf"), 0, sTxtString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableString sOk = new SpannableString("OK");

		sOk.setSpan(new TypefaceSpan(activity, "GothamRnd-Medium.ttf"), 0, sOk.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableString sCancel = new SpannableString("Cancel");

		sCancel.setSpan(new TypefaceSpan(activity, "GothamRnd-Medium.ttf"), 0, sCancel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		sOk.setSpan(new TypefaceSpan(activity, "GothamRnd-Medium.ttf"), 0, sOk.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setTitle(sNotice);

		builder.setMessage(sTxtString);

		builder.setPositiveButton(sOk, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {

				Intent myIntent = new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS);

				activity.startActivity(myIntent);
			}
		});

		// The empty listener still produces a Cancel button; AlertDialog dismisses itself after
		// any button click, so nothing else is needed.
		builder.setNegativeButton(sCancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});

		AlertDialog ad = builder.create();

		ad.show();
	}

	/**
	 * Set the cropped image from the url.
	 * 
	 * @param context
	 * @param imageView
	 * @param imageUrl
	 * @param imageLoadingProgress
	 */
	public void setImageThumbNailFromUrl(Context context,
			final ImageView imageView, String imageUrl,
			final View imageLoadingProgress) {

		// A custom Target, rather than loading straight into the view, lets the bitmap pass
		// through DranoTiaConstants.getCroppedBitmap with 200 before display. It also hides the
		// progress view on either outcome.
		Target target = new Target() {

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {

			}

			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				// Removing itself drops the strong reference once loading ends. The progress view
				// is hidden before the cropped bitmap is set.
				mUserImageArrTarget.remove(this);
				imageLoadingProgress.setVisibility(View.GONE);
				imageView.setImageBitmap(DranoTiaConstants
						.getCroppedBitmap(bitmap, 200));

			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				mUserImageArrTarget.remove(this);
				imageLoadingProgress.setVisibility(View.GONE);
				// On failure the image view is left unchanged; only the progress view is hidden.
				Log.e("Common friends Adapter", "Loading Failed");

			}
		};

		// With a blank url no load starts and the progress view stays visible.
		if (StringUtils.isNotBlank(imageUrl)) {
			// keeps a strong reference so the target is not collected before loading
			mUserImageArrTarget.add(target);
			// Picasso is given the application context rather than the caller's context.
			Picasso.with(context.getApplicationContext()).load(imageUrl)
					.into(target);
		}
	}

	/**
	 * Set the image from the url.
	 * 
	 * @param context
	 * @param imageView
	 * @param imageUrl
	 * @param imageLoadingProgress
	 */
	public void setImageFromUrl(Context context, final ImageView imageView,
			String imageUrl, final View imageLoadingProgress) {

		// Same flow as setImageThumbNailFromUrl, except the bitmap is shown as loaded, without
		// cropping.
		Target target = new Target() {

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {

			}

			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				mUserImageArrTarget.remove(this);
				imageLoadingProgress.setVisibility(View.GONE);
				imageView.setImageBitmap(bitmap);
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				mUserImageArrTarget.remove(this);
				imageLoadingProgress.setVisibility(View.GONE);
				Log.e("Common friends Adapter", "Loading Failed");

			}
		};

		// A blank url skips the load, so no target is kept and the progress view stays visible.
		if (StringUtils.isNotBlank(imageUrl)) {
			mUserImageArrTarget.add(target);
			Picasso.with(context.getApplicationContext()).load(imageUrl)
					.into(target);
		}
	}
}
