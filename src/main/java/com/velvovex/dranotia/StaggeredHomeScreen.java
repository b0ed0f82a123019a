package com.velvovex.dranotia;

import android.app.Activity;

public class StaggeredHomeScreen extends Activity {
}
