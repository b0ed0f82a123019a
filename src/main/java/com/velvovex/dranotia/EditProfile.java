/*
 * An activity with no screen content or behaviour of its own.
 */
package com.velvovex.dranotia;

import android.app.Activity;

public class EditProfile extends Activity {
}
