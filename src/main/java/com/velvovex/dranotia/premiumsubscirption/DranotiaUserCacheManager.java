/*
 * Caches the user profile and the static messages in static fields backed by files in the
 * app-private "Dranotia" directory. Getters check memory first, then the file. When both are empty
 * they start a background fetch and return null, so a caller sees data only on a later call after
 * that fetch completes. The fetch handlers write the same fields, and clearUserData wipes both
 * memory and files.
 */
package com.velvovex.dranotia.premiumsubscirption;

import android.content.Context;

import com.velvovex.userdatacommon.dtos.UserDTO;
import com.velvovex.dranotia.model.StaticMessageDTO;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.cacheutils.FileCacheUtils;

import java.io.File;

public class DranotiaUserCacheManager
{
	/**
	 * Static, so shared by every instance and written directly by other classes.
	 */
	public static UserDTO mUserDto = null;
	public static StaticMessageDTO staticMessages = null;
	public static DranotiaUserCacheManager mInstance = null;

	/**
	 * Created lazily on the first call.
	 */
	public static DranotiaUserCacheManager getInstance()
	{
		if (mInstance == null)
			mInstance = new DranotiaUserCacheManager();
		return mInstance;
	}

	public void syncUserData(Context context)
	{
		new DranotiaUserHandler(context);
	}

	public void syncStaticMessages(Context context)
	{
		new DranotiaStaticMessageHandler(context);
	}
	
	public void clearUserData(Context context)
    {
        // Memory is cleared first, so later getters fall through to the deleted files and start a
        // fresh fetch.
        mUserDto = null;
	    staticMessages = null;
        File dranotiaCache = context.getDir("Dranotia", Context.MODE_PRIVATE);
        new File(dranotiaCache, "/DranotiaUserDTO").delete();
    	new File(dranotiaCache, "/StaticMsgs").delete();
    	new File(dranotiaCache, "/DranotiaUserMissingDTO").delete();
    }

	public UserDTO getCachedUserDto(Context context)
	{
		if (mUserDto != null)
		{
			return mUserDto;
		}
		else
		{
			// On a miss in both memory and file, this call returns null; the fetch started below
			// fills the cache only afterwards.
			mUserDto = (UserDTO) FileCacheUtils.readObjectFromFile("/DranotiaUserDTO", context);
			if (mUserDto == null)
				syncUserData(context);
			return mUserDto;
		}
	}

	public void cacheUserDto(String response, Context mContext)
	{
		// The parse result is stored and written even when it is null; the user name is saved only
		// for a real result.
		mUserDto = VeeObjectMapper.parseJson(response, UserDTO.class);
		File dranotiaCache = mContext.getDir("Dranotia", Context.MODE_PRIVATE);
		FileCacheUtils.writeObjectToFile(dranotiaCache, mUserDto, "/DranotiaUserDTO");
		if (mUserDto != null)
			DranoTiaDB.saveUserName(mContext, mUserDto.getFullName());
	}
	
	public StaticMessageDTO getCachedStaticMessages(Context context)
	{
		if (staticMessages != null)
		{
			return staticMessages;
		}
		else
		{
			// Same sequence as getCachedUserDto: memory, then file, then a background fetch that
			// leaves this call returning null.
			staticMessages = (StaticMessageDTO) FileCacheUtils.readObjectFromFile("/StaticMsgs", context);
			if (staticMessages == null)
				syncStaticMessages(context);
			return staticMessages;
		}
	}
}
