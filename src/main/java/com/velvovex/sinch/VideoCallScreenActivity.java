/*
 * Empty Activity that inherits everything, including onCreate, from BaseActivity.
 */
package com.velvovex.sinch;

public class VideoCallScreenActivity extends BaseActivity {

}
