package com.privaria.tasks;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by ScreenOnOffReceiver with the boolean extra "screen_state" (true when the screen
 * went on). It takes the state in and stops; nothing in the code says more about its work.
 */
public class ScreenOnOffReceiverService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing extra reads as off.
            boolean screenOn = intent.getBooleanExtra("screen_state", false);
            System.out.println("screen state " + (screenOn ? "on" : "off"));
        }
        // stopSelf(startId) stops only if no later start has arrived since this one.
        stopSelf(startId);
        // Not restarted by the system after being killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
