package com.velvovex.dranotia.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DranoTiaConstants {

	/**
	 * Logs through Logging, so it prints only when the dranotia tag allows VERBOSE or the
	 * app-level flag is on.
	 */
	public static void printLogs(String tag, String message) {
		Logging.log(tag, message);
	}

	/**
	 * Scales the bitmap to a square of the given size in pixels and cuts it to a circle.
	 */
	public static Bitmap getCroppedBitmap(Bitmap bmp, int size) {
		Bitmap sbmp = bmp;
		// Scaling is skipped when the bitmap is already size x size.
		if (bmp.getWidth() != size || bmp.getHeight() != size) {
			sbmp = Bitmap.createScaledBitmap(bmp, size, size, false);
		}
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, size, size);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		// Starts from a fully transparent square, so pixels outside the circle stay transparent.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// SRC_IN keeps bitmap pixels only where the circle was drawn. The order matters: the
		// circle must be drawn first.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Source and destination are the whole size x size square, since sbmp is already that
		// size.
		canvas.drawBitmap(sbmp, rect, rect, paint);
		return output;
	}

	private static File getImagesDir() {
		return new File(Environment.getExternalStorageDirectory().getPath() + "/Vee/Vee Images");
	}

	/**
	 * Creates the "Vee/Vee Images" folder of external storage where shared chat images are kept.
	 */
	public static void makeDirImages() {
		File dir = getImagesDir();
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * Writes the bitmap as "Vee/Vee Images/<id>.jpeg" on external storage.
	 */
	public static void writeBitmapToSdCard(Bitmap bitmap, String id) {
		// The folder must exist before the stream opens, or FileOutputStream throws
		// FileNotFoundException.
		makeDirImages();
		try {
			FileOutputStream out = new FileOutputStream(new File(getImagesDir(), id + ".jpeg"));
			// Quality 100 is the highest JPEG quality. An existing file with the same id is
			// replaced.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
