// Stand-in for the cocos2d-x engine's activity: a plain frame whose plain view stands for the
// game's GL view, with the app's ad layout (adLayout, filled before onCreate) at its bottom.
// It runs no game.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class Cocos2dxActivity extends Activity {
	protected LinearLayout adLayout;
	protected int adBottomMargin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frame = new FrameLayout(this);
		frame.addView(new View(this), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		params.bottomMargin = adBottomMargin;
		frame.addView(adLayout, params);
		setContentView(frame);
	}
}
