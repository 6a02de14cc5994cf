package com.selmetia.sdk.other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Helpers for decoding images with a sample size bounded by a minimum side length and a maximum
 * pixel count.
 */
public class BitmapUtils {
	/**
	 * Calculates sample size on elements based on given
	 * {@link BitmapFactory.Options#outWidth} element,
	 * {@link BitmapFactory.Options#outHeight} element,
	 * minSideLength and maxNumOfPixels.</br> Sizes up to 8 are rounded up to
	 * a power of 2, larger ones up to a multiple of 8.
	 * 
	 * @param options
	 *            The bitmap options used for decoding and create bitmap.
	 * @param minSideLength
	 *            The valid minimal side length of decoded bitmap, or -1
	 * @param maxNumOfPixels
	 *            The maximum number of pixels that the decoded bitmap should
	 *            occupy in memory, or -1
	 * @return The sample size on element
	 * @see BitmapFactory.Options#outWidth
	 * @see BitmapFactory.Options#outHeight
	 */
	public static int calculateSampleSize(Options options, int minSideLength,
			int maxNumOfPixels) {
		int initialSize = computeSampleSize(options, minSideLength,
				maxNumOfPixels);

		int roundedSize;
		// Small sizes round up to the next power of two (3 gives 4, 5 gives 8). Larger ones round
		// up to the next multiple of eight (9 gives 16, 17 gives 24).
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	/**
	 * Decode bitmap from a byte array data.
	 * 
	 * @param data
	 *            Byte array data.
	 * @param minSideLength
	 *            The valid minimal side length of decoded bitmap, or -1
	 * @param maxNumOfPixels
	 *            The maximum number of pixels of decoded bitmap, or -1
	 * @return The decoded bitmap, or null
	 */
	public static Bitmap decodeBitmap(byte[] data, boolean adjustSize,
			int minSideLength, int maxNumOfPixels) {
		Bitmap bitmap = null;
		Options opts = new Options();

		if (adjustSize) {
			// This first pass only fills outWidth and outHeight and allocates no pixels.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			opts.inSampleSize = calculateSampleSize(opts, minSideLength, maxNumOfPixels);
			try {
				// The field is set by reflection, and any failure is ignored.
				Options.class.getField("inNativeAlloc").setBoolean(opts, true);
			}catch (Exception e) {
			}
			// This is the side of a square holding the sampled pixel count, e.g. 1000x1000 at
			// sample 2 gives 500.
			double sampledSideLength = Math.sqrt((opts.outWidth * opts.outHeight)
					/ (Math.pow(opts.inSampleSize, 2)));

			// Density scaling shrinks the result further. With the 500 above and maxNumOfPixels
			// 40000, 500 is scaled to 200.
			if (opts.inSampleSize > 1 || sampledSideLength > Math.sqrt(maxNumOfPixels)) {
				opts.inDensity = (int) sampledSideLength;
				opts.inTargetDensity = (int) Math.sqrt(maxNumOfPixels);
				opts.inScaled = true;
			}

			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inJustDecodeBounds = false;
			ByteArrayInputStream bis = null;
			try {
				bis = new ByteArrayInputStream(data);
				// An OutOfMemoryError is swallowed, so a failed decode returns null.
				bitmap = BitmapFactory.decodeStream(bis, null, opts);
			} catch (OutOfMemoryError e) {
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (bis != null) {
						bis.close();
					}
				} catch (IOException e) {
				}
			}
		} else {
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,opts);
		}

		return bitmap;
	}

	/**
	 * lowerBound keeps the pixel count under maxNumOfPixels, and upperBound keeps both sides at
	 * least minSideLength. A value of -1 disables that bound.
	 */
	private static int computeSampleSize(Options options, int minSideLength,
			int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;

		// For example, 2000x1500 with max 750000 gives floor(sqrt(4)) = 2.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int)Math.floor (Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int)Math.min(Math.floor(w / minSideLength),
				Math.floor(h / minSideLength));

		if (upperBound < lowerBound) {
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}

		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

}
