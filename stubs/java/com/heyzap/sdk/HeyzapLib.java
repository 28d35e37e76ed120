// Stand-in for the Heyzap social SDK: a check-in shows its message in a Toast instead of posting it.
package com.heyzap.sdk;

import android.content.Context;
import android.widget.Toast;

public class HeyzapLib {
	public static void load(Context context, boolean showNotification) {
	}

	public static void checkin(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
