/*
 * Sends one HTTP request with the Apache HttpClient and returns the response body as bytes.
 * sendRequest builds a POST, attaching the given entity if there is one, or a GET. It runs the
 * request on a new client from createHttpClient and returns the body only for status 200. Every
 * other outcome, including a thrown exception, yields null.
 */
package cn.zalvovo.joker.upload;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 仅仅使用了Apache的HttpClient实现
 * 
 */
public class HttpHelper {
	/**
	 * 创建Http请求句柄
	 * 
	 * @return
	 */
	private static HttpClient createHttpClient() {
		HttpParams params = new BasicHttpParams();
		// 超时设置
		int timeoutConnection = 30000;
		// Both limits are 30,000 ms, so a connection has 30 seconds to open and each read has 30
		// seconds to deliver data.
		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
		// 读取数据的超时时间
		int timeoutSocket = 30000;
		HttpConnectionParams.setSoTimeout(params, timeoutSocket);

		return new DefaultHttpClient(params);
	}

	/**
	 * 通过默认的Http协议与服务器进行交互
	 * 
	 * @param url
	 *            服务器URL
	 * @param entity
	 *            请求实体
	 * @param method
	 *            请求方法（POST，GET等）
	 * @return
	 */
	public static byte[] sendRequest(String url, HttpEntity entity,
			String method) throws ClientProtocolException, IOException {
		HttpUriRequest request = null;
		try {
			// Only the exact strings POST and GET build a request, and the entity is used only for
			// POST.
			if ("POST".equals(method)) {
				request = new HttpPost(url);
				if (entity != null) {
					((HttpPost) request).setEntity(entity);
				}

			} else if ("GET".equals(method)) {
				request = new HttpGet(url);
			}
			HttpClient client = createHttpClient();
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entityResult = response.getEntity();
				if (entityResult != null) {
					return EntityUtils.toByteArray(entityResult);
				}

			}
			return null;
		} catch (Exception e) {
			return null;
		} finally {
			if (request != null) {
				// Aborting in finally releases the connection whether the body was read, the
				// status was not 200, or an exception was thrown.
				request.abort();
			}
		}

	}

}
