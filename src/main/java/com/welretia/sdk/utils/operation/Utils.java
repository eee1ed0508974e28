/*
 * Helpers for talking to the SDK server: the base address, a blocking GET that returns the body as
 * text, a stream reader, and a blank-string test.
 */
package com.welretia.sdk.utils.operation;

import com.welretia.sdk.WelretiaSDK;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * SDK服务端运营数据的读取工具
 */
public class Utils {

	public static final String SERVER_URL = "https://server.vendor.example";

	/**
	 * 在工作线程中GET请求url并等待结果；返回响应内容，任何失败返回null
	 */
	public static String getUrlData(final String url) throws InterruptedException {
		final String[] result = new String[1];
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(5000);
					// Any status other than 200 leaves result[0] null, the same as a failure.
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						result[0] = readText(connection.getInputStream());
					}
				} catch (IOException e) {
					WelretiaSDK.getInstance().getLogUtil().exception("getUrlData " + url, e);
				}
			}
		});
		thread.start();
		// join makes the caller wait until the request ends, which is why the fetchers in this
		// package call it from their own worker threads.
		thread.join();
		return result[0];
	}

	public static String readText(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Reads in 4096-byte chunks until read returns -1 and decodes all bytes as UTF-8 at once,
		// so multibyte characters split across chunks still decode correctly.
		for (int n; (n = in.read(buffer)) != -1; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}

	public static boolean isNull(String str) {
		// Blank means null or whitespace only; for example "  " counts as null.
		return str == null || str.trim().length() == 0;
	}
}
