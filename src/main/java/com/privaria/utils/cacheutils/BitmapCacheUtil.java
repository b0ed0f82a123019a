/*
 * Caches bitmaps as PNG files in an app-private directory and keeps a URL-to-file-name map, which
 * is serialized to a file in the same directory so lookups survive process restarts. getInstance
 * must be called before any other method, because every file operation resolves the directory
 * through the Context it stores. cacheBitmap writes the image file and then rewrites the whole map
 * file. getCachedImage reloads the map from disk before decoding the file mapped to the URL. The
 * map and Context are static, so every caller shares them.
 */
package com.privaria.utils.cacheutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.velvovex.dranotia.utils.Logging;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BitmapCacheUtil {
	/**
	 * Prefix for the FileNotFoundException message that writeObjectToFile logs.
	 */
	private static String tag = "DranoTiaImageCache";
	private static BitmapCacheUtil mInstance;
	/**
	 * Replaced on every getInstance call, so paths resolve against the Context passed most
	 * recently.
	 */
	private static Context mContext;
	/**
	 * Values are file names relative to the private directory, not absolute paths; getCachedImage
	 * may replace this instance with the map read from disk.
	 */
	private static Map<String,String> IMAGE_PATH_CACHE=new ConcurrentHashMap<String, String>();

	/**
	 * Synchronized so two concurrent first calls cannot create two instances; the Context is
	 * updated even when the instance already exists.
	 */
	public static synchronized BitmapCacheUtil getInstance(Context context) {
		mContext = context;
		if (mInstance == null) {
			mInstance = new BitmapCacheUtil();
		}
		return mInstance;
	}

	private BitmapCacheUtil() {

	}

	/**
	 * A URL already in the map is skipped, so each URL is written at most once; a failed write
	 * leaves the map unchanged and a later call retries.
	 */
	public void cacheBitmap(String URL, Bitmap image) {
		if (!IMAGE_PATH_CACHE.containsKey(URL)) {
			long lTime = System.currentTimeMillis();
			// The name is the current time in milliseconds plus ".png", e.g. 123456789.png.
			String imageNamePath = lTime + ".png";
			boolean isImageCached = storeImage(image, imageNamePath);
			if (isImageCached) {
				// The entry is added only after the file is written, and then the whole map is
				// persisted again.
				IMAGE_PATH_CACHE.put(URL, imageNamePath);
				writeImagePathCache();
			}
		}
	}

	/**
	 * Returns null when the URL has no entry, its file is gone or the stream cannot be decoded.
	 */
	public Bitmap getCachedImage(String URL) {
		Bitmap cacheImage = null;
		ConcurrentHashMap<String,String> map = retrievePathMap();	
		// If the map file is missing or unreadable, the in-memory map is kept as it is.
		if(map!=null){
			IMAGE_PATH_CACHE = map;	
		}	
		if (IMAGE_PATH_CACHE.get(URL) != null) {
			try {
				File dranotiaDir = mContext.getDir("Dranotia", Context.MODE_PRIVATE);
				File cachedImageFile = new File(dranotiaDir, IMAGE_PATH_CACHE.get(URL));
				// A missing file leaves the stale entry in the map and returns null.
				if (cachedImageFile.exists()) {
					FileInputStream cacheImageStream = new FileInputStream(cachedImageFile);
					cacheImage = BitmapFactory.decodeStream(cacheImageStream);
					cacheImageStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return cacheImage;
	}

	private ConcurrentHashMap<String,String> retrievePathMap(){
		// readObjectFromFile returns null for a missing file, which the caller checks for.
		return (ConcurrentHashMap<String,String>) readObjectFromFile(
				"/imagePathMap");
	}

	private void writeImagePathCache() {
		File dranotiaDir = mContext.getDir("Dranotia", Context.MODE_PRIVATE);
		writeObjectToFile(dranotiaDir, IMAGE_PATH_CACHE, "/imagePathMap");
	}



	/**
	 * Static, but it uses mContext, so getInstance must have run first. Only "/imagePathMap" is
	 * deserialized; any other name returns null even when its file exists. Read errors are logged
	 * and also give null.
	 */
	public static Object readObjectFromFile(String fileName) {
		Object objectCached = null;				
		File dranotiaDir = mContext.getDir("Dranotia", Context.MODE_PRIVATE);
		if(fileName==null){
			return objectCached;
		}
		File objectFile = new File(dranotiaDir, fileName);
		if (!objectFile.exists()) {
			return objectCached;
		}
		ObjectInputStream ois = null;
		try {
			FileInputStream fis = new FileInputStream(objectFile);
			ois = new ObjectInputStream(fis);
			if (fileName.equals("/imagePathMap")) {
				objectCached = (ConcurrentHashMap<String, String>) ois.readObject();
				ois.close();
				return objectCached;
			}

		} catch (StreamCorruptedException e) {
			Logging.log(Log.getStackTraceString(e));
		} catch (FileNotFoundException e) {
			Logging.log(Log.getStackTraceString(e));
		} catch (IOException e) {
			Logging.log(Log.getStackTraceString(e));
		} catch (ClassNotFoundException e) {
			Logging.log(Log.getStackTraceString(e));
		} finally {
			// Also runs after the explicit close on success; a second close of the stream has no
			// effect.
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return objectCached;

	}

	public static void writeObjectToFile(File dranotiaDir,
			Object objectTobeCached, String fileName) {
		// A null object writes nothing and keeps any existing file; otherwise the file is
		// replaced. Errors are only logged, so the caller cannot tell if the write failed.
		if (objectTobeCached != null) {
			try {
				File file = new File(dranotiaDir, fileName);
				FileOutputStream fos = new FileOutputStream(file);
				ObjectOutputStream os = new ObjectOutputStream(fos);
				os.writeObject(objectTobeCached);
				os.close();
				fos.close();
			} catch (FileNotFoundException e) {
				Logging.log(tag + e.getMessage());
			} catch (IOException e) {
				Logging.log("DranoTiaImage" + e.getMessage());
			}
		}
	}

	private void retrieveImagePathCache() {

	}

	private boolean storeImage(Bitmap imageData, String filename) {
		boolean isImageStored = false;
		File dranotiaDir = mContext.getDir("Dranotia", Context.MODE_PRIVATE);
		// A null name returns false without touching the bitmap or the file system.
		if (filename != null) {
			File imagefile = new File(dranotiaDir, filename);
			try {
				String imagefilePath = imagefile.getAbsolutePath();
				FileOutputStream fos = new FileOutputStream(imagefilePath);
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				// PNG is lossless, so the quality value 100 has no effect on the output.
				imageData.compress(Bitmap.CompressFormat.PNG, 100, bos);
				bos.flush();
				bos.close();
				isImageStored = true;
			} catch (FileNotFoundException e) {
				Log.w("TAG", "Error saving image file: " + e.getMessage());
			} catch (IOException e) {
				Log.w("TAG", "Error saving image file: " + e.getMessage());
			}
		}
		return isImageStored;
	}

}
