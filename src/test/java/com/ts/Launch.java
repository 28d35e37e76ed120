package com.ts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import tiddaserver.TiddaServer;

/**
 * The host's part of a start on this machine (not a test; surefire's default names skip it):
 * makes the app's database folder, runs the stand-in score server, starts the activity named by
 * -Dactivity (default blackjack1), taps the views whose text or hint -Dtap lists (comma
 * separated, in order; "Name=Bob" types Bob into the field that reads Name), prints the text of
 * every shown view and writes target/screen.png.
 * mvn -q test -Dtest=Launch -Dactivity=submitscore -Dtap=Name=Bob,Submit
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		new File("/data/data/com.ts.blackjack/databases").mkdirs();
		TiddaServer server = TiddaServer.start(0);
		System.setProperty("tidda.host", "127.0.0.1:" + server.port());
		String name = System.getProperty("activity", "blackjack1");
		Class<? extends Activity> start;
		try {
			start = Class.forName(name.contains(".") ? name : "com.ts.blackjack." + name).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			start = Class.forName("com.ts.social." + name).asSubclass(Activity.class);
		}
		Activity activity = Robolectric.buildActivity(start).setup().get();
		settle();
		for (String tap : System.getProperty("tap", "").split(",")) {
			if (tap.isEmpty())
				continue;
			String[] typed = tap.split("=", 2);
			View view = find(shown(activity), typed[0].trim());
			System.out.println(view == null ? "-- no shown view reads \"" + typed[0] + "\"" : "-- " + tap);
			if (view != null && typed.length == 2)
				((TextView) view).setText(typed[1]);
			else if (view != null)
				view.performClick();
			settle();
		}
		View top = shown(activity);
		System.out.println("== " + (top == activity.getWindow().getDecorView() ? activity.getClass().getName() : "dialog"));
		print(top);
		Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
		top.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		server.stop();
	}

	/** The top dialog while one shows, else the activity's window. */
	static View shown(Activity activity) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			return dialog.getWindow().getDecorView();
		return activity.getWindow().getDecorView();
	}

	/** Lets timers, threads and the server answer, running what they post to the main thread. */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View find(View view, String text) {
		if (!view.isShown())
			return null;
		if (view instanceof TextView && (((TextView) view).getText().toString().trim().equalsIgnoreCase(text)
				|| String.valueOf(((TextView) view).getHint()).equalsIgnoreCase(text)))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	static void print(View view) {
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText()
					+ (view.isEnabled() ? "" : " (disabled)"));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
