package com.velvovex.dranotia;

import android.app.Activity;

public class VeeChatSDKChatScreen extends Activity {
}
