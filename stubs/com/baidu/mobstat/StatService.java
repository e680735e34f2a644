// Stand-in for the analytics service: it logs each page's resume and pause.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
	public static void onResume(Context context) {
		Log.i("StatService", "resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i("StatService", "pause " + context.getClass().getName());
	}
}
