/*
 * Runs the same connectivity check as NetworkChangeReceiver when its broadcast arrives and, when
 * connected, creates a ChatSocketManager from the application context without keeping a reference
 * to it.
 */
package com.privaria.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import chat.ChatSocketManager;

import com.privaria.utils.NetworkUtil;

public class PhoneRebootReceiver extends BroadcastReceiver {
    String status;
    Context context;
    @Override
    public void onReceive(Context context, Intent intent) {
       this.context=context;
        status = NetworkUtil.getConnectivityStatusString(context);
        if (!status.equals("Not connected to Internet")) {
            System.out.println("newtwork up");
            new ChatSocketManager(context.getApplicationContext());
        }


    }
}
