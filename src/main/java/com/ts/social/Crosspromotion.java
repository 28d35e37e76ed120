package com.ts.social;

import android.app.Activity;
import android.content.Intent;

/**
 * The maker's other games are the games catalogue.
 */
public class Crosspromotion {
	public static void getCrossAds(Activity activity) {
		activity.startActivity(new Intent(activity, games.class));
	}
}
