package com.velvovex.dranotia;

import android.app.Activity;

public class NotificationScreen extends Activity {
}
