package com.velvovex.dranotia;

import android.app.Activity;

public class SearchPreferencesScreen extends Activity {
}
