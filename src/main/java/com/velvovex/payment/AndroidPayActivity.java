/*
 * An Activity subclass that adds nothing of its own to Activity.
 */
package com.velvovex.payment;

import android.app.Activity;

public class AndroidPayActivity extends Activity {
}
