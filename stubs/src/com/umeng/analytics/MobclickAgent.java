package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics agent, which is not served in this form: it only logs each
 * call and sends nothing.
 */
public class MobclickAgent {
	private static void log(String call, Context context) {
		Log.i("MobclickAgent", call + " " + context.getClass().getName());
	}

	public static void onError(Context context) {
		log("onError", context);
	}

	public static void updateOnlineConfig(Context context) {
		log("updateOnlineConfig", context);
	}

	public static void onResume(Context context) {
		log("onResume", context);
	}

	public static void onPause(Context context) {
		log("onPause", context);
	}
}
