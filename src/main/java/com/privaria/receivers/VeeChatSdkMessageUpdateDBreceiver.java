/*
 * Applies a delivery status update to a stored chat message. It reads the message_id and
 * message_status string extras and writes the status through ChatHistoryDataSource, opening and
 * closing the shared database around that single call.
 */
package com.privaria.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.privaria.database.manager.DatabaseManager;
import com.privaria.utils.ChatHistoryDataSource;

public class VeeChatSdkMessageUpdateDBreceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {

            // A missing extra yields null, which is passed on unchanged.
            String messageId = intent.getStringExtra("message_id");
            String messageStatus = intent.getStringExtra("message_status");

            SQLiteDatabase dbLocal =  DatabaseManager.getInstance(context).openDatabase();
            ChatHistoryDataSource.updateMssageStatus(dbLocal, messageId, messageStatus);
            DatabaseManager.getInstance(context).closeDatabase();

        }

    }

}
