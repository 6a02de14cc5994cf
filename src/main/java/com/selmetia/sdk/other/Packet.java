/*
 * Builds the binary request packet: a header of random salt, version, request code, flag, payload
 * length, device id and random token, followed by the encrypted payload. The constructor sets up
 * the header fields and the flag. applyParams serializes the request params into the payload and
 * adjusts the flag for compressibility. toBytes then encrypts the payload with the flag, records
 * its length and joins the header and data.
 */
package com.selmetia.sdk.other;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import org.apache.http.util.ByteArrayBuffer;

/**
 * Inner Network packet payloadData class
 */
public class Packet {
	private byte[] salt;
	private short version = (short)0x17; 
	short requestCode; // request code
	private byte flag;
	private String deviceId; // did for the device
	private byte[] token; // random token
	private int payloadLength; // payloadData length
	private byte[] payload; // payloadData(json)
	boolean compressible = true;

	public Packet(short requestCode, byte flag) {
		this.requestCode = requestCode;
		this.flag = flag;
		deviceId = AppContext.getInstance().getDeviceId();
		salt = RandomText.generate(8, true).getBytes();
		token = RandomText.generate(15, true).getBytes();
		// The field initializer has already set compressible to true, so the compressible
		// transform is always applied here; applyParams applies it again using the params' own
		// setting.
		obfuscateFlag();
	}

	private byte[] serializeHeader() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream ds = new DataOutputStream(bos);
		try {
			ds.write(salt);
			ds.writeShort(version);
			ds.writeShort(requestCode);
			ds.writeByte(flag);
			ds.writeInt(payloadLength);
			ds.write(deviceId.getBytes());
			ds.write(token);
			ds.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				ds.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return bos.toByteArray();
	}

	private void obfuscateFlag() {
		switch (flag) {
		case 1:{
			// nextInt(100) % 1 is always 0, so level is always 1.
			int level = (new Random().nextInt(100) % 1) + 1;
			flag = ByteCipher.transform(flag,level,(byte) 1);
			break;
		}
		default:
			break;
		}

		if(compressible){
			flag = ByteCipher.transform(flag,7,(byte) 1);
		}
	}

	public void applyParams(RequestParams params) {
		try {
			if (params != null) {
				if (params.hasCommonParams) {
					params.addCommonParams();
				}

				// append request payloadData compressible
				compressible = params.compressible;
				flag = ByteCipher.transform(flag, 7, (byte) (compressible ? 1 : 0));
				// body
				String body = BodySerializer.serialize(params);
				// An empty body leaves payload unchanged, which is null for a new packet.
				if (!TextUtils.isEmpty(body)) {
					payload = body.getBytes();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public byte[] toBytes() {

		byte[] ret = null;
		// Any exception, including one from encryption or from a null device id while writing the
		// header, makes this method return null. The payload length is set before the header is
		// serialized because the header carries it.
		try {
			// encrypt payloadData
			byte[] encryptedData = PayloadCrypto.getInstance().encrypt(flag,
					payload);
			// payload data length
			payloadLength = encryptedData == null ? 0 : encryptedData.length;
			// serialize the header
			byte[] header = serializeHeader();

			// create packet
			int capacity = header != null ? header.length : 0;
			// Capacity is the header length plus the data length; for example, a 40-byte header
			// and 64 encrypted bytes give 104.
			if (encryptedData != null) {
				capacity += encryptedData.length;
			}
					
			ByteArrayBuffer buff = new ByteArrayBuffer(capacity);
			buff.append(header, 0, header.length);

			if (encryptedData != null) {
				buff.append(encryptedData, 0, encryptedData.length);
			}

			ret = buff.toByteArray();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	public void refreshDeviceId() {
		// Only the field changes; the new id reaches the bytes at the next toBytes call, which
		// serializes the header afresh.
		deviceId = AppContext.getInstance().getDeviceId();
	}
}
