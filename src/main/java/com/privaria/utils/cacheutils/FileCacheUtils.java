/*
 * Static helpers for app-private storage: existence checks in the activity's file storage,
 * serializing any object to a file, reading a whole text file into a String, and deserializing
 * objects from a fixed private directory. readObjectFromFile recognizes a fixed set of file names,
 * each tied to the type it casts to, so a file written by writeObjectToFile is only read back if
 * its name is one of them. Errors are logged and come back as null, an empty string or a write
 * that silently does nothing, not as exceptions.
 */
package com.privaria.utils.cacheutils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.velvovex.location.tracing.dtos.UserInformationDTO;
import com.velvovex.sinch.SinchRequestDTO;
import com.velvovex.userdatacommon.dtos.UserDTO;
import com.velvovex.dranotia.model.StaticMessageDTO;
import com.velvovex.dranotia.utils.Logging;
import com.dranotia.searchpreferences.model.SettingDataWrapper;
import com.dranotia.searchpreferences.model.SettingEnum;
import com.dranotia.searchpreferences.model.UserProfileSettingDTO;
import com.dranotia.searchpreferences.model.UserSearchPreferenceDTO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileCacheUtils {

	/**
	 * Checks whether the particular file exists in the activity's
	 * private file storage.
	 * 
	 * @param fname
	 *            file name
	 * @param activity
	 *            calling activity
	 * @return <code>true</code> if the file exists <code>false</code> if the
	 *         file not exist
	 */
	static boolean isFileExist(String fname, Activity activity) {

		Context context = activity.getBaseContext();
		// getFileStreamPath resolves the name inside the app's files directory.
		File file = context.getFileStreamPath(fname);
		return file.exists();
	}

	/**
	 * Checks whether the particular directory exists in the activity's
	 * private file storage.
	 * 
	 * @param dname
	 *            directory name
	 * @param activity
	 *            calling activity
	 * @return <code>true</code> if it is a directory <code>false</code>
	 *         otherwise
	 */
	static boolean isDirectoryExist(String dname, Activity activity) {

		Context context = activity.getBaseContext();
		File dir = context.getFileStreamPath(dname);
		// False both when nothing exists there and when the name is a plain file.
		return dir.isDirectory();
	}

	/**
	 * Write the object to local filesystem in specified directory with specified
	 * file name
	 *
	 * @param adMarvelDir
	 *            specific directory
	 * @param objectTobeCached
	 *            object to be cached
	 * @param fileName
	 *            specific filename used while caching
	 */
	public static void writeObjectToFile(File adMarvelDir,
			Object objectTobeCached, String fileName) {
		// A null object writes nothing and keeps any existing file. The object must be
		// serializable; otherwise the NotSerializableException is caught as an IOException and
		// logged.
		if (objectTobeCached != null) {
			try {
				File file = new File(adMarvelDir, fileName);
				FileOutputStream fos = new FileOutputStream(file);
				ObjectOutputStream os = new ObjectOutputStream(fos);
				os.writeObject(objectTobeCached);
				os.close();
				fos.close();
			} catch (FileNotFoundException e) {
				Logging.log(e.getMessage());
			} catch (IOException e) {
				Logging.log(e.getMessage());
			}
		}
	}
	/**
	 * Returns "" when the file is missing, empty or fails to read. The existence check only logs;
	 * a missing file then fails at FileInputStream, and that failure is caught below.
	 */
	public static String readData(String path, String fileName){
		String fileInputString="";
		File f = new File(path,fileName);		
		if(f.exists()){
			Logging.log("Writing queue object: readData- file exist");
		}else{
			Logging.log("Writing queue object: readData- file doesn't exist");
		}
		try {           
			// With no charset given, the reader decodes with the platform default.
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
			List<Buffer> buffers = new ArrayList<>();
			int bufSize = 8*1024;
	
			int length = bufSize;
			int totalSize = 0;
			// Reads chunks of up to 8192 chars into fresh arrays until read returns -1. For a
			// 20000-char file the chunks may be 8192, 8192 and 3616, giving totalSize 20000; a
			// read may also return fewer chars than asked.
			while(length != -1) 
			{
				char[] buffer = new char[bufSize];
				length = in.read(buffer, 0, bufSize);
				// Reads that return zero chars are not stored, so every stored chunk holds data.
				if( length > 0 )
				{
					Buffer buf = new Buffer();
					buf.buffer = buffer;
					buf.bytes = length;
					totalSize += length;       
					buffers.add(buf);
				}
			}

			in.close();    

			// now appending buffers
			if( totalSize > 0 )
			{
				char[] data = new char[totalSize];
				int offset = 0;
				for(int ib = 0; ib < buffers.size(); ++ib )
				{
					Buffer buf = buffers.get(ib);
					// Copies only each chunk's valid prefix at the running offset; for the example
					// above the offsets are 0, 8192 and 16384.
					System.arraycopy(buf.buffer, 0, data, offset, buf.bytes);
					offset += buf.bytes;
				}
				fileInputString = new String(data);           
			}
		}catch (Exception e) {
			if(e != null) Logging.log("error"+e.getMessage());
		}       
		return fileInputString;        
	}


	/**
	 * Pairs a chunk array with the count of valid chars in it, because a read may fill only part
	 * of the array.
	 */
	private static class Buffer
	{
		public char[] buffer = null;
		public int bytes = 0;
	};

	/**
	 * Reads from the same private directory that BitmapCacheUtil uses. Names must match exactly,
	 * including the leading slash; a null or unknown name, or a missing file, returns null.
	 */
	public static Object readObjectFromFile(String fileName, Context contxt) {
		Object objectCached = null;
		File dranotiaDir = contxt.getDir("Dranotia", Context.MODE_PRIVATE);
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

			// Each branch casts to the type tied to that name. A stored object of another type
			// throws ClassCastException, which none of the catches below handle, so it reaches the
			// caller after finally closes the stream.
			if (fileName.equals("/settingResponseMap")) {
				objectCached = (Map<SettingEnum, SettingDataWrapper>) ois.readObject();
				ois.close();
				return objectCached;
			}
			if (fileName.equals("/syncedUserSearchDTO")) {
				objectCached = (UserSearchPreferenceDTO) ois.readObject();
				ois.close();
				return objectCached;
			}
			if (fileName.equals("/settingEditResponseMap")) {
				objectCached = (Map<SettingEnum, SettingDataWrapper>) ois.readObject();
				ois.close();
				return objectCached;
			}

			if (fileName.equals("/syncedUserEditDTO")) {
				objectCached = (UserProfileSettingDTO) ois.readObject();
				ois.close();
				return objectCached;
			}
			if (fileName.equals("/DranotiaUserDTO")) {
				objectCached = (UserDTO) ois.readObject();
				ois.close();
				return objectCached;
			}
			if (fileName.equals("/DranotiaUserMissingDTO")) {
				objectCached = (Map<SettingEnum, SettingDataWrapper>) ois.readObject();
				ois.close();
				return objectCached;
			}
			if (fileName.equals("/DranotiaLiteUserInfoDTO")) {
				objectCached = (UserInformationDTO) ois.readObject();
				ois.close();
				return objectCached;
			}
			
			if (fileName.equals("/StaticMsgs")) {
				objectCached = (StaticMessageDTO) ois.readObject();
				ois.close();
				return objectCached;
			}

			if (fileName.equals("/CallDataLogs")) {
				objectCached = (List<SinchRequestDTO>) ois.readObject();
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
			// Runs after the explicit close on the success path too; closing the stream a second
			// time has no effect.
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

}
