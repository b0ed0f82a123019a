/*
 * An Activity subclass with no members, so it behaves as a plain Activity.
 */
package com.velvovex.instagram;

import android.app.Activity;

public class InstaGallery extends Activity {
}
