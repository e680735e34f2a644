/*
 * Starts the app the way the home screen does and, when run as a test, renders the resulting
 * screen to target/screen.png. Every MainActivity1Test test enters through launch, so its final
 * idle decides what state those tests see.
 */
package com.zalsara.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as the home screen would: mvn -B test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/** The launcher activity of the manifest, created, started and resumed. */
	static Activity launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.evtetro.cn").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// resolveActivity gives null when no launcher activity of that package matches, and
		// reading activityInfo then throws.
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo;
		Activity activity = Robolectric.buildActivity(
				Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
		// Idling delivers callbacks posted during setup, such as the offer wall stub's answers,
		// and the dialogs they show.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch();
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("Showing " + activity + (dialog != null && dialog.isShowing() ? " with " + dialog : ""));
		View screen = activity.getWindow().getDecorView();
		// The bitmap is sized from the laid-out decor view, and the class's NATIVE graphics mode
		// is what makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/screen.png");
	}
}
