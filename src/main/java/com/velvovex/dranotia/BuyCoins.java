package com.velvovex.dranotia;

import android.app.Activity;

public class BuyCoins extends Activity {
}
