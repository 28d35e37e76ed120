// Stand-in for the MobFox ad SDK's banner view: a plain empty view, so the layout inflates and the
// game's calls to it run. It loads and shows no ads.
package com.mobfox.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MobFoxView extends View {
	BannerListener listener;

	public MobFoxView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBannerListener(BannerListener listener) {
		this.listener = listener;
	}

	public void pause() {
	}

	public void resume() {
	}
}
