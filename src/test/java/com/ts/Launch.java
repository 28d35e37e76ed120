package com.ts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

import tiddaserver.TiddaServer;

/**
 * The host's part of a start on this machine (not a test; surefire's default names skip it):
 * makes the app's database folder, runs the stand-in score server, starts the activity named by
 * -Dactivity (default blackjack1), taps the views whose text -Dtap lists (comma separated, in
 * order; "plName=Bob" types Bob into the field with that id or hint), prints the text of every
 * shown view and writes target/screen.png. An activity that a tap starts is started in turn, and
 * one that finishes gives way to the one before. A tab screen's tabs are listed, and a tap on a
 * tab's label starts that tab's activity from its intent (the first tab's at once).
 * mvn -q test -Dtest=Launch -Dactivity=blackjack1 -Dtap=Top\ score,plName=Bob,Submit,Daily
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	List<Activity> screens = new ArrayList<>();
	List<ShadowTabSpec> tabs = new ArrayList<>();

	@Test
	public void start() throws Exception {
		new File("/data/data/com.ts.blackjack/databases").mkdirs();
		TiddaServer server = TiddaServer.start(0);
		System.setProperty("tidda.host", "127.0.0.1:" + server.port());
		String name = System.getProperty("activity", "blackjack1");
		Class<?> start;
		try {
			start = Class.forName(name.contains(".") ? name : "com.ts.blackjack." + name);
		} catch (ClassNotFoundException e) {
			start = Class.forName("com.ts.social." + name);
		}
		open(new Intent().setClassName("com.ts.blackjack", start.getName()));
		for (String tap : System.getProperty("tap", "").split(",")) {
			if (tap.trim().isEmpty())
				continue;
			String[] typed = tap.split("=", 2);
			View top = shown(top());
			int id = top().getResources().getIdentifier(typed[0].trim(), "id", "com.ts.blackjack");
			View view = id != 0 && top.findViewById(id) != null ? top.findViewById(id) : find(top, typed[0].trim());
			System.out.println("-- " + tap + (view == null ? ": nothing shown reads so" : ""));
			if (view != null && typed.length == 2)
				((TextView) view).setText(typed[1]);
			else if (view != null)
				view.performClick();
			else
				for (ShadowTabSpec tab : tabs)
					if (tab.getIndicatorLabel().equalsIgnoreCase(tap.trim()))
						open(tab.getContentAsIntent());
			settle();
			follow();
		}
		for (ShadowTabSpec tab : tabs)
			System.out.println("Tab: " + tab.getIndicatorLabel());
		View top = shown(top());
		System.out.println("== " + (top == top().getWindow().getDecorView() ? top().getClass().getName() : "dialog"));
		print(top);
		Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
		top.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		server.stop();
	}

	Activity top() {
		return screens.get(screens.size() - 1);
	}

	/** Starts the activity the intent names; a tab screen's tabs are read and its first tab opened. */
	void open(Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		screens.add(activity);
		settle();
		if (activity instanceof TabActivity) {
			TabHost host = ((TabActivity) activity).getTabHost();
			tabs.clear();
			try {
				for (int i = 0;; i++) {
					host.setCurrentTab(i);
					tabs.add(shadowOf(shadowOf(host).getCurrentTabSpec()));
				}
			} catch (IndexOutOfBoundsException pastTheLast) {
				host.setCurrentTab(0);
			}
			open(tabs.get(0).getContentAsIntent());
		}
	}

	/** Starts what the shown activity asked for, or goes back when it finished. */
	void follow() throws Exception {
		Intent next = shadowOf(top()).getNextStartedActivity();
		if (next != null && next.getComponent() != null)
			open(next);
		else if (next != null)
			System.out.println("-- asks Android to " + next.getAction() + " " + next.getDataString());
		while (screens.size() > 1 && top().isFinishing())
			screens.remove(screens.size() - 1);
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
