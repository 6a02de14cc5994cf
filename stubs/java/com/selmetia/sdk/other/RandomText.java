// Stand-in for the ad SDK class com.selmetia.sdk.other.RandomText (ad services are not rebuilt here).
package com.selmetia.sdk.other;

import java.util.Random;

/**
 * Stand-in for the ad SDK's random text: letters and digits, or digits only.
 */
public final class RandomText {

	private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	public static String generate(int length, boolean letters) {
		Random random = new Random();
		String chars = letters ? LETTERS : LETTERS.substring(52);
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(chars.charAt(random.nextInt(chars.length())));
		}
		return sb.toString();
	}
}
