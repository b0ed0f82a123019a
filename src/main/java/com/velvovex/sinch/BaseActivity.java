/*
 * Abstract Activity base that VideoCallScreenActivity extends; its onCreate only calls the
 * platform's.
 */
package com.velvovex.sinch;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
