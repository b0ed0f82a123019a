/*
 * Keeps chat messages in a private preferences file per channel, using the channel id as the file
 * name and the message id as the key. A message can be stored while chatting and later removed by
 * the same two ids.
 */
package com.velvovex.dranotia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class SaveChatInSharedPreferences {
    public static void saveWhileChatting(Context mContext, String channelId, String jObjMain, String message_id) {
        SharedPreferences preference = mContext.getSharedPreferences(channelId, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preference.edit();
        // Stores the text under message_id, replacing any earlier value with the same id; toString
        // on a String returns it unchanged.
        editor.putString(message_id, jObjMain.toString());
        // commit writes synchronously; apply, available from API 9, returns at once and writes to
        // disk in the background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static void deleteWhileChatting(Context mContext, String channelId, String message_id) {
        SharedPreferences preference = mContext.getSharedPreferences(channelId, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preference.edit();

        editor.remove(message_id);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
