/*
 * An Activity subclass with no members, so it behaves as a plain Activity.
 */
package com.velvovex.dranotia;

import android.app.Activity;

public class VeeCredit extends Activity {
}
