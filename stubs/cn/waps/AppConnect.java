// Stand-in for the offer wall, an ad service: it answers unpaid. The balance, kept in prefs
// "AppConnect" under "points", starts at 0 and nothing here raises it. Answers come later, on the
// main thread's queue.
package cn.waps;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class AppConnect {
	private static AppConnect instance;
	private final Context context;
	private final Handler main = new Handler(Looper.getMainLooper());

	private AppConnect(Context context) {
		this.context = context;
	}

	public static AppConnect getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new AppConnect(context.getApplicationContext());
		}
		return instance;
	}

	// The stand-in sends no crash reports either way.
	public void setCrashReport(boolean send) {
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences("AppConnect", Context.MODE_PRIVATE);
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		int points = prefs().getInt("points", 0);
		main.post(() -> notifier.getUpdatePoints("金币", points));
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		int points = prefs().getInt("points", 0);
		if (points < amount) {
			main.post(() -> notifier.getUpdatePointsFailed("balance too low"));
		} else {
			prefs().edit().putInt("points", points - amount).commit();
			main.post(() -> notifier.getUpdatePoints("金币", points - amount));
		}
	}

	public void showAppOffers(Context context) {
		Toast.makeText(context, "No offers", Toast.LENGTH_SHORT).show();
	}
}
