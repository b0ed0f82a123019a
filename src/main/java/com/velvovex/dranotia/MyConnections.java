package com.velvovex.dranotia;

import android.app.Activity;

public class MyConnections extends Activity {
}
