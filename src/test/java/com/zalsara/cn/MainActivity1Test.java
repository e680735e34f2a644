/*
 * Robolectric tests drive the launcher activity through Start.launch and check its splash, coin
 * balance dialog, touch sound, back confirmation, daily charge and the refusing game screen.
 * Within one test, state passes between launches through two preference files: "AppConnect" holds
 * the offer wall stub's balance, set before a launch, and "score" holds LastTime. Launches and
 * clicks idle the main looper, so the answers the stub posts, and the dialogs they open, exist
 * before the asserts read them.
 */
package com.zalsara.cn;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.view.*;
import com.evtetro.cn.R;
import com.velrelin.games.thesecretofgrislymanor.MyCoronaActivity;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {
	private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * The activity is expected to store TODAY under LastTime after a launch, so DAY's pattern must
	 * match that stored format for the string comparisons in dailyCharge.
	 */
	private static final String TODAY = DAY.format(new Date());

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/** Only tests set the offer wall stand-in's balance. */
	private static void setPoints(int points) {
		prefs("AppConnect").edit().putInt("points", points).commit();
	}

	private static AlertDialog latest() {
		// Gives null while no dialog has been shown, which balanceAnswer relies on at zero points.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void click(int button) {
		latest().getButton(button).performClick();
		// Runs what the click queued, including answers the offer wall stub posts to the main
		// thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchShowsSplashFullscreenLandscape() throws Exception {
		Activity activity = Start.launch();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(R.drawable.splash, shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId());
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals(0, activity.getRequestedOrientation()); // landscape
		assertEquals("com.evtetro.cn:raw/btn1", activity.getResources().getResourceName(R.raw.btn1));
		assertEquals("resume com.zalsara.cn.MainActivity1", ShadowLog.getLogsForTag("StatService").get(0).msg);
	}

	@Test
	public void balanceAnswer() throws Exception {
		Start.launch();
		assertNull(latest());
		setPoints(30);
		Start.launch();
		// At 30 coins the message names 70 still missing, so the threshold is 100; at 120 the game
		// screen is started and the launcher finishes.
		assertEquals("您已经获得30金币,您还需要获得70金币,继续加油!", shadowOf(latest()).getMessage());
		setPoints(120);
		Activity activity = Start.launch();
		assertEquals(MyCoronaActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	private static Activity touch() throws Exception {
		Activity activity = Start.launch();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, 200, 0));
		}
		return activity;
	}

	@Test
	public void touchPlaysSoundAndAsksForActivation() throws Exception {
		Activity activity = touch();
		// The SoundPool is private, so it is read by reflection to count the plays of btn1.
		Field sp = MainActivity1.class.getDeclaredField("sp");
		sp.setAccessible(true);
		assertEquals(1, shadowOf((SoundPool) sp.get(activity)).getResourcePlaybacks(R.raw.btn1).size());
		assertTrue(latest().isShowing());
	}

	@Test
	public void dialogsOpenOfferWall() throws Exception {
		touch();
		click(BUTTON_POSITIVE);
		// The offer wall stub only toasts, so the toast count counts wall openings: one from the
		// activation dialog, then one from the balance dialog at 30 coins.
		assertEquals(1, ShadowToast.shownToastCount());
		setPoints(30);
		Start.launch();
		click(BUTTON_POSITIVE);
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void backConfirms() throws Exception {
		Activity activity = Start.launch();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.dispatchKeyEvent(back);
		activity.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
		assertEquals("您确定离开吗?", shadowOf(latest()).getMessage());
		assertFalse(activity.isFinishing());
		// The negative button must close the question and keep the activity running; only the
		// positive one finishes it.
		click(BUTTON_NEGATIVE);
		assertFalse(latest().isShowing() || activity.isFinishing());
		activity.dispatchKeyEvent(back);
		click(BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	private static void assertCharge(String lastTime, String storedAfter, int pointsAfter) throws Exception {
		if (lastTime != null) {
			prefs("score").edit().putString("LastTime", lastTime).commit();
		}
		Start.launch();
		assertEquals(storedAfter, prefs("score").getString("LastTime", null));
		assertEquals(pointsAfter, prefs("AppConnect").getInt("points", 0));
	}

	@Test
	public void dailyCharge() throws Exception {
		setPoints(150);
		assertCharge(null, TODAY, 150);
		// Points carry over between the calls. A first launch records TODAY and keeps 150. A
		// LastTime two days back costs 14 (150 to 136) and becomes TODAY. "never" stays in place
		// with no charge.
		assertCharge(DAY.format(new Date(System.currentTimeMillis() - 2 * 86400000L)), TODAY, 136);
		assertCharge("never", "never", 136);
	}

	@Test
	public void gameScreenRefusesLicence() throws Exception {
		setPoints(120);
		Activity game = Robolectric.buildActivity(MyCoronaActivity.class,
				shadowOf(Start.launch()).getNextStartedActivity()).setup().get();
		// The CoronaActivity stub resolves this class's fields in onCreate, and the Kiwi stub then
		// shows its refusal dialog.
		assertEquals(R.raw.btn1, ((MyCoronaActivity) game).getResourceClass().getField("btn1").getInt(null));
		assertEquals("This copy has no valid licence.", shadowOf(latest()).getMessage());
		click(BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}
}
