// Stand-in for the app store's DRM, a licence service: the licence check always fails and shows
// a dialog whose button closes the game.
package com.amazon.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

public class Kiwi {
	private static final int LICENCE_DIALOG = 0x4b1;

	public static void onCreate(Activity activity, boolean checkLicense) {
		activity.showDialog(LICENCE_DIALOG);
	}

	public static Dialog onCreateDialog(Activity activity, int dialogId) {
		if (dialogId != LICENCE_DIALOG) {
			return null;
		}
		return new AlertDialog.Builder(activity).setTitle("Licence refused")
				.setMessage("This copy has no valid licence.").setCancelable(false)
				.setPositiveButton("OK", (dialog, which) -> activity.finish()).create();
	}

	public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}
}
