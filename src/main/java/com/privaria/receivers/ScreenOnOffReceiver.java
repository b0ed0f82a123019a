/*
 * Maps screen-off and screen-on broadcasts to a boolean and forwards it as the screen_state extra
 * to ScreenOnOffReceiverService. The flag is a field, so any other action sends the value left by
 * the last screen event on this instance, or false if there was none.
 */
package com.privaria.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privaria.tasks.ScreenOnOffReceiverService;

public class ScreenOnOffReceiver extends BroadcastReceiver {
    private boolean screenOn = false;

    @Override
    public void onReceive(Context context, Intent intent) {


        System.out.println("screen on off receive");
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            screenOn = false;
            System.out.println("screen off");
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            screenOn = true;
            System.out.println("screen on");
        }
        Intent i = new Intent(context, ScreenOnOffReceiverService.class);
        i.putExtra("screen_state", screenOn);
        context.startService(i);


    }


}
