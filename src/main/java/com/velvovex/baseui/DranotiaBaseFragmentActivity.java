/*
 * Base fragment activity that checks on every resume: it finishes itself when the
 * account-deactivated constant equals 1, and otherwise reports the user as active to the user
 * activity manager.
 */
package com.velvovex.baseui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.privaria.actionmanager.UserActivityManager;
import com.privaria.utils.DranotiaVeeConstants;

public abstract class DranotiaBaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		if (DranotiaVeeConstants.ACCOUNT_DEACTIVATEED == 1) {
			finish();
		} else {
			UserActivityManager.getInstance().postUserIsActive(this);
		}
		super.onResume();
	}
}
