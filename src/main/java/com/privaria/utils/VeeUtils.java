package com.privaria.utils;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.TypedValue;

import com.rockerhieu.emojicons.emoji.VeeStickersEmojicon;
import com.velvovex.dranotia.ApplicationController;

import java.io.File;
import java.util.Arrays;

public class VeeUtils {

	/**
	 * Converts dp to whole pixels for the device's screen.
	 */
	public static int getDip(Context context, int dp) {
		// The cast truncates the float result: 10dp at density 1.5 gives 15, while 3dp gives 4.5,
		// which becomes 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	public static float getDeviceDensityInFloat(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * How long ago the time was, e.g. "5 minutes ago".
	 */
	public static String getTimeAgo(long timeInMilli) {
		// Relative to the current time, counted in units of at least one minute.
		return DateUtils.getRelativeTimeSpanString(timeInMilli,
				System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
	}

	/**
	 * Paths of the sticker images unpacked from the downloaded assets ("assets/VeeStickers").
	 */
	public static String[] getStickerFiles() {
		return listAssetFiles("VeeStickers");
	}

	/**
	 * Paths of the text sticker images unpacked from the downloaded assets
	 * ("assets/VeeTextStickers").
	 */
	public static String[] getTextStickerFiles() {
		return listAssetFiles("VeeTextStickers");
	}

	private static String[] listAssetFiles(String folder) {
		File[] files = new File(VeeDB.velvoVexAssetsDir(ApplicationController.getAppContext())
				+ "/assets/" + folder).listFiles();
		// listFiles returns null when the folder is missing or unreadable; callers then get an
		// empty array instead.
		if (files == null) {
			return new String[0];
		}
		String[] paths = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			paths[i] = files[i].getAbsolutePath();
		}
		// Sorted because listFiles gives no fixed order, so the stickers appear the same way on
		// every call.
		Arrays.sort(paths);
		return paths;
	}

	public static VeeStickersEmojicon[] velvoVexStickers(String[] stickerPaths) {
		// One sticker per path, kept in the same order as the paths.
		VeeStickersEmojicon[] stickers = new VeeStickersEmojicon[stickerPaths.length];
		for (int i = 0; i < stickerPaths.length; i++) {
			stickers[i] = VeeStickersEmojicon.stickerFromLocalPath(stickerPaths[i]);
		}
		return stickers;
	}
}
