/*
 * Parses a server reply into request code, key id, result code and decrypted body, or builds a
 * reply from a result code alone. parse reads a fixed 32-byte prefix, treats everything left in
 * the stream as the encrypted body, and decrypts it with the reply's key id. parseError does the
 * same for error streams, using key id 0 and the request code from the packet.
 */
package com.selmetia.sdk.other;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Response {
	private byte[] header = new byte[4];
	private byte[] trailer = new byte[17];
	private short requestCode;
	private byte keyId;
	private ResultCode result;
	private int payloadLength;

	private String body; // body string

	public static Response parse(Packet packet, DataInputStream dis) {
		Response resp = new Response();
		try {
			// header
			dis.readFully(resp.header);
			resp.requestCode = dis.readShort();
			resp.keyId = dis.readByte();
			resp.result = ResultCode.fromCode(dis.readInt());
			// payloadLength is stored, but the body is read to the end of the stream regardless of
			// it.
			resp.payloadLength = dis.readInt();
			dis.readFully(resp.trailer);
			byte[] payloadData = readAll(dis);
			if (payloadData.length > 0) {
				resp.body = new String(PayloadCrypto.getInstance().decrypt(
						resp.keyId, payloadData));
			}

		} catch (IOException e) {
			e.printStackTrace();
			// A stream too short for the fixed prefix ends here as DATA_ERROR; any other
			// exception, such as one from decryption, gives DATA_DECRYPT_FAILURE.
			resp.result = ResultCode.DATA_ERROR;
		} catch (Exception e) {
			e.printStackTrace();
			resp.result = ResultCode.DATA_DECRYPT_FAILURE;
		}

		return resp;
	}

	public static Response fromResult(ResultCode resultCode) {
		Response resp = new Response();
		resp.result = resultCode;
		return resp;
	}

	/*
	 * read all data from the stream and close it.
	 */
	private static byte[] readAll(InputStream inputStream) throws IOException {
		// Reads in 1024-byte chunks until end of stream. The finally block also closes the
		// caller's stream, so nothing can be read from it afterwards.
		ByteArrayOutputStream baos = null;
		try {
			byte[] tempBytes = new byte[1024];

			baos = new ByteArrayOutputStream();
			int read = 0;
			while ((read = inputStream.read(tempBytes)) != -1) {
				baos.write(tempBytes, 0, read);
				baos.flush();
			}
			return baos.toByteArray();
		} finally {
			if (baos != null) {
				baos.close();
			}
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}

	/**
	 * parse Response when net error happened.
	 * */
	public static Response parseError(Packet packet, DataInputStream dis) {
		Response resp = new Response();
		try {
			resp.keyId = 0;
			resp.requestCode = packet.requestCode;
			resp.result = ResultCode.NET_ERROR;
			byte[] payloadData = readAll(dis);
			if (payloadData.length > 0) {
				resp.body = new String(PayloadCrypto.getInstance().decrypt(
						resp.keyId, payloadData));
			}

		} catch (IOException e) {
			e.printStackTrace();
			resp.result = ResultCode.DATA_ERROR;
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike parse, a decryption failure here keeps NET_ERROR.
			resp.result = ResultCode.NET_ERROR;
		}

		return resp;
	}

	public String getBody() {
		return body;
	}

	public ResultCode getResult() {
		return result;
	}

}
