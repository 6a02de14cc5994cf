// Stand-in for the ad SDK class com.selmetia.sdk.other.ByteCipher (ad services are not rebuilt here).
package com.selmetia.sdk.other;

/**
 * Stand-in for the ad SDK's packet flag helper: sets (value 1) or clears (value 0) one bit of the flag.
 */
public final class ByteCipher {

	public static byte transform(byte flag, int bit, byte value) {
		return (byte) (value != 0 ? flag | (1 << bit) : flag & ~(1 << bit));
	}
}
