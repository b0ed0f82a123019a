/*
 * Stand-in for Google Play services' com.google.android.gms.gcm.GoogleCloudMessaging (served only
 * from Google's own repository, and the push service is gone). A plain push stand-in: register()
 * reaches no server and makes up a registration id that stays the same for one app on one device
 * and one set of sender ids.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.provider.Settings;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

public class GoogleCloudMessaging {

	private final Context mContext;

	private GoogleCloudMessaging(Context context) {
		mContext = context.getApplicationContext();
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	public String register(String... senderIds) throws IOException {
		String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		String seed = mContext.getPackageName() + "|" + androidId + "|" + Arrays.toString(senderIds);
		// Made up locally in this stub; Google Play services gets the id from the GCM server.
		return "APA91" + UUID.nameUUIDFromBytes(seed.getBytes("UTF-8")).toString().replace("-", "");
	}
}
