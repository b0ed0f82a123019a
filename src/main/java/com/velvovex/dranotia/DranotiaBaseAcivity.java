/*
 * Base activity that closes itself each time it resumes while the shared flag
 * DranotiaVeeConstants.ACCOUNT_DEACTIVATEED equals 1.
 */
package com.velvovex.dranotia;

import android.app.Activity;
import android.os.Bundle;

import com.privaria.utils.DranotiaVeeConstants;

public class DranotiaBaseAcivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		if(DranotiaVeeConstants.ACCOUNT_DEACTIVATEED == 1){
			finish();
		}
		super.onResume();
	}
}
