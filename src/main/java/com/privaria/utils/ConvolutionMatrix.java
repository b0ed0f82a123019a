package com.privaria.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * A square kernel for image filters: each colour channel becomes the weighted sum of its
 * neighbours divided by Factor, plus Offset.
 */
public class ConvolutionMatrix {

	public double[][] Matrix;
	public double Factor = 1;
	public double Offset = 0;

	public ConvolutionMatrix(int size) {
		Matrix = new double[size][size];
	}

	public void applyConfig(double[][] config) {
		// Copies size x size values; config must be at least that large or an index exception
		// follows.
		for (int x = 0; x < Matrix.length; x++) {
			for (int y = 0; y < Matrix.length; y++) {
				Matrix[x][y] = config[x][y];
			}
		}
	}

	/**
	 * Applies a 3x3 matrix to every inner pixel; the border pixels and the alpha are kept.
	 */
	public static Bitmap computeConvolution3x3(Bitmap src, ConvolutionMatrix matrix) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] in = new int[width * height];
		src.getPixels(in, 0, width, 0, 0, width, height);
		// Results go to a copy and sums read from in, so new values never feed into their
		// neighbours, and the border keeps its pixels.
		int[] out = in.clone();
		for (int y = 1; y < height - 1; y++) {
			for (int x = 1; x < width - 1; x++) {
				double sumR = 0, sumG = 0, sumB = 0;
				for (int i = 0; i < 3; i++) {
					for (int j = 0; j < 3; j++) {
						// i steps along x and j along y, so Matrix[i][j] weights the pixel at
						// (x+i-1, y+j-1).
						int pixel = in[(y + j - 1) * width + (x + i - 1)];
						sumR += Color.red(pixel) * matrix.Matrix[i][j];
						sumG += Color.green(pixel) * matrix.Matrix[i][j];
						sumB += Color.blue(pixel) * matrix.Matrix[i][j];
					}
				}
				// E.g. all weights 1, Factor 9, nine pixels of red 90: 810 / 9 = 90. Images under
				// 3 pixels wide or high come back as an unchanged copy.
				out[y * width + x] = Color.argb(Color.alpha(in[y * width + x]),
						clamp(sumR / matrix.Factor + matrix.Offset),
						clamp(sumG / matrix.Factor + matrix.Offset),
						clamp(sumB / matrix.Factor + matrix.Offset));
			}
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(out, 0, width, 0, 0, width, height);
		return result;
	}

	private static int clamp(double value) {
		// Truncates to 0..255, e.g. 255.7 gives 255 and -3 gives 0; with Factor 0 a positive sum
		// gives 255 and a zero sum (NaN) gives 0.
		return (int) Math.max(0, Math.min(255, value));
	}
}
