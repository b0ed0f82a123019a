/*
 * Prepares app-private asset directories and records their path through VeeDB. downloadsAssets
 * also starts a background thread that runs DownloadAndUnZip against a fixed zip URL into that
 * directory, and returns without waiting for it. The two methods use different private
 * directories, and each overwrites the shared fields.
 */
package com.privaria.utils.cacheutils;

import android.content.Context;

import com.privaria.utils.DownloadAndUnZip;
import com.privaria.utils.VeeDB;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadUtils {

	private static String DRANOTIA_ASSETS_URL="https://services.example/media/assets.zip";
	private File dranotia, assetsDirectory;
	public void downloadsAssets(Context context){

		dranotia = context.getDir("DranotiaRes", Context.MODE_PRIVATE);
		assetsDirectory = new File(dranotia,"dranotia_assets");
		if(!(assetsDirectory.exists() && assetsDirectory.isDirectory()))
		{
			assetsDirectory.mkdirs();
		}
		// The path is saved before the download thread starts, so it is recorded even if the
		// download fails.
		VeeDB.saveVeeAssetsDir(context,assetsDirectory.getAbsolutePath());

		try {
			DownloadAndUnZip downloadTestThread=new DownloadAndUnZip(new URL(DRANOTIA_ASSETS_URL),assetsDirectory.getAbsolutePath(),false,context);
			Thread thread=new Thread(downloadTestThread);
			thread.start();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	public void downloadConversationImages(Context context)
	{
		dranotia = context.getDir("VeeRes", Context.MODE_PRIVATE);
		assetsDirectory = new File(dranotia,"vee_assets");
		// Unlike downloadsAssets, the path is saved before the directory is created, and no
		// download is started.
		VeeDB.saveVeeAssetsDir(context,assetsDirectory.getAbsolutePath());
		if(!(assetsDirectory.exists() && assetsDirectory.isDirectory()))
		{
			assetsDirectory.mkdirs();	
		}
		
	}

}
