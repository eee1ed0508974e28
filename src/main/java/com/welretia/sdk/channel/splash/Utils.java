/*
 * Static helpers for the splash flow. They load an assets properties file into a map and wrap it
 * as SDKParams, keep one shared SharedPreferences store named "event" for boolean flags, and read
 * the app label, resource IDs and dp-to-pixel values. The preferences field is static and starts
 * null, so initPreferences must run before writePreferences or readPreferences.
 */
package com.welretia.sdk.channel.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.welretia.sdk.SDKParams;
import com.welretia.sdk.channel.xiaomi.ad.XiaomiADSDK;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class Utils {
	private static Map<String, String> configs;
	private static SharedPreferences preferences;

	// 获取assets目录下的properties配置文件
	public static Map<String, String> getAssetPropConfig(Context context, String filePath, boolean isSilent) {
		// Try-with-resources closes the asset stream on every exit, and the file is decoded as
		// UTF-8.
		try (InputStream in = context.getAssets().open(filePath)) {
			Properties properties = new Properties();
			properties.load(new InputStreamReader(in, "UTF-8"));
			Map<String, String> map = new HashMap<String, String>();
			Iterator<Map.Entry<Object, Object>> iterator = properties.entrySet().iterator();

			while (iterator.hasNext()) {
				Map.Entry<Object, Object> entry = iterator.next();
				String key = entry.getKey().toString().trim();
				String value = entry.getValue().toString().trim();
				// Keys are trimmed, so two keys that differ only in whitespace collide; whichever
				// the HashMap iteration reaches first is kept.
				if (!map.containsKey(key)) {
					map.put(key, value);
				}
			}
			return map;
		} catch (FileNotFoundException e) {
			// isSilent hides the trace only for a missing file, while other exceptions are always
			// printed; both cases return null.
			if (!isSilent) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public static SDKParams getSDKParams(Context context) {
		// The static configs field is overwritten on each call.
		configs = getAssetPropConfig(context, "at_developer_config.properties", true);
		return new SDKParams(configs);
	}

	// 初始化SharedPreferences
	public static void initPreferences(Context context) {
		preferences = context.getSharedPreferences("event", Context.MODE_PRIVATE);
	}

	// 写入SharedPreferences
	public static void writePreferences(String key, boolean value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	// 读取SharedPreferences
	public static boolean readPreferences(String key) {
		// Returns false for a key that has never been written.
		return preferences.getBoolean(key, false);
	}

	//获取当前app名字
	public static String getAppName(Context context) {
		String appName;
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = context.getApplicationInfo();
			appName = (String) packageManager.getApplicationLabel(applicationInfo);
		}catch (Exception e){
			XiaomiADSDK.getInstance().logUtil.e(e.toString());
			// Returns an empty string rather than null on failure.
			return "";
		}
		return appName;
	}

	// 通过名字获取资源ID
	public static int getResId(Context context, String type, String name){
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * dp转px
	 *
	 * @param context 安卓 context
	 * @param dpValue dp值
	 * @return px值
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel, so 10 dp at density 2.75 gives
		// 27.5 + 0.5 = 28.
		return (int) (dpValue * scale + 0.5f);
	}
}
