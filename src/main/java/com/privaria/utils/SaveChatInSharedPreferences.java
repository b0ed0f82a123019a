/*
 * Persists chat messages as preference entries. Each channel ID names its own private preferences
 * file and each message ID is a key within it. Saving the same message ID again overwrites the
 * earlier value, and deleting removes just that one entry.
 */
package com.privaria.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class SaveChatInSharedPreferences {
	
	
	public static void saveWhileChatting(Context context,String channelID,String jObjMain,String message_id)
	{
	
		SharedPreferences sharedPref = context.getSharedPreferences(channelID, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(message_id, jObjMain.toString());
		
	    // apply() exists only from API 9 (Gingerbread), so older devices fall back to the blocking
	    // commit(); apply() writes to disk asynchronously.
	    if(Build.VERSION.SDK_INT<Build.VERSION_CODES.GINGERBREAD) {
	    	editor.commit();
	    } else { 
	    	editor.apply();
	    }
		 
	    
	}
	public static void deleteWhileChatting(Context context,String channelID,String message_id)
	{
		SharedPreferences sharedPref = context.getSharedPreferences(channelID, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.remove(message_id);
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.GINGERBREAD) {
	    	editor.commit();
	    } else { 
	    	editor.apply();
	    }
	    
	}
	
	
}
