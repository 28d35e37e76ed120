// Stand-in for the Greystripe ad SDK: initialising it does nothing here.
package com.greystripe.android.sdk;

import android.content.Context;

public class GSSDK {
	public static GSSDK initialize(Context context, String appId) {
		return new GSSDK();
	}
}
