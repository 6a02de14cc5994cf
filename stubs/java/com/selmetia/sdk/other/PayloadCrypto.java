// Stand-in for the ad SDK class com.selmetia.sdk.other.PayloadCrypto (ad services are not rebuilt here).
package com.selmetia.sdk.other;

/**
 * Stand-in for the ad SDK's payload protection. No ad server is spoken to here, so the payload is passed
 * through as it is: nothing is encrypted or decrypted.
 */
public final class PayloadCrypto {

	private static final PayloadCrypto INSTANCE = new PayloadCrypto();

	public static PayloadCrypto getInstance() {
		return INSTANCE;
	}

	public byte[] encrypt(byte flag, byte[] data) {
		return data;
	}

	public byte[] decrypt(byte keyId, byte[] data) {
		return data;
	}
}
