// Stand-in for the MobFox ad SDK's banner callbacks.
package com.mobfox.sdk;

public interface BannerListener {
	void bannerLoadSucceeded();

	void bannerLoadFailed(RequestException exception);

	void noAdFound();
}
