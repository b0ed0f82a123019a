package com.privaria.utils.imageutils;

import android.content.Context;
import android.graphics.Bitmap;

import com.privaria.adapters.DrawerAdapter;

public class ImageEffects {

	/**
	 * Blurs the bitmap with DrawerAdapter's 3x3 Gaussian kernel. The kernel is small, so the
	 * picture is shrunk first and scaled back up, which spreads the blur over the whole image.
	 */
	public static Bitmap blur(Bitmap image, Context context) {
		// Shrinks to an eighth, never below 3x3, so the kernel has pixels to work on: 800x600
		// becomes 100x75.
		Bitmap small = Bitmap.createScaledBitmap(image, Math.max(3, image.getWidth() / 8),
				Math.max(3, image.getHeight() / 8), true);
		// Filtered scaling back to the original size smooths the enlarged pixels.
		return Bitmap.createScaledBitmap(DrawerAdapter.applyGaussianBlur(small),
				image.getWidth(), image.getHeight(), true);
	}
}
