/*
 * For a stored user, loads that user through DranotiaUserHandler. On success it registers for push
 * messages, starts location updates and moves on to the personal info screen. Without a stored
 * user, or when loading fails, it stays on the splash screen with a message.
 */
package com.velvovex.dranotia;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import com.privaria.receivers.VelvoVexLocationReceiver;
import com.privaria.tasks.RegisterGcmId;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserHandler;
import com.velvovex.dranotia.premiumsubscirption.PremiumUserCallback;
import com.velvovex.dranotia.utils.DranoTiaDB;

public class SplashScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		final TextView splashText = (TextView) findViewById(R.id.splash_text);

		// Sign-in stores the user's id; without it there is nobody to load.
		if (DranoTiaDB.getUserId(this) == null) {
			splashText.setText(R.string.splash_no_user);
			return;
		}
		splashText.setText(R.string.splash_loading);
		new DranotiaUserHandler(this, new PremiumUserCallback() {
			@Override
			public void success() {
				new RegisterGcmId(SplashScreen.this).registerGCM();
				// Location updates are requested only if fine location was already granted. Fixes
				// are sent as broadcasts to VelvoVexLocationReceiver, with no minimum time or
				// distance between them.
				if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
					((LocationManager) getSystemService(LOCATION_SERVICE)).requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
							PendingIntent.getBroadcast(SplashScreen.this, 0, new Intent(SplashScreen.this, VelvoVexLocationReceiver.class), PendingIntent.FLAG_MUTABLE));
				startActivity(new Intent(SplashScreen.this, UserPersonalInfoInputFragmentActivity.class));
				// Finishing removes the splash screen from the back stack.
				finish();
			}

			@Override
			public void failed() {
				splashText.setText(R.string.splash_load_failed);
			}
		});
	}
}
