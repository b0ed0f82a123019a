package com.privaria.utils;

import android.content.Context;

import com.velvovex.dranotia.utils.Logging;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a zip file and unpacks its entries, with their paths, into a folder. Runs on the
 * thread it is given to.
 */
public class DownloadAndUnZip implements Runnable {

	private URL url;
	private String destinationDir;

	/**
	 * The flag and the context are not used: the only caller (DownloadUtils) passes false, and
	 * nothing in the code tells what the flag would change.
	 */
	public DownloadAndUnZip(URL url, String destinationDir, boolean flag, Context context) {
		this.url = url;
		this.destinationDir = destinationDir;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) url.openConnection();
			InputStream in = new BufferedInputStream(connection.getInputStream());
			ZipInputStream zis = new ZipInputStream(in);
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				// Entry names keep their folders, joined under destinationDir.
				File file = new File(destinationDir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					// Parents are created here because a file entry may come without its folder
					// entry before it.
					file.getParentFile().mkdirs();
					FileOutputStream fos = new FileOutputStream(file);
					int length;
					// read returns -1 at the end of the current entry, not of the whole zip.
					while ((length = zis.read(buffer)) != -1) {
						fos.write(buffer, 0, length);
					}
					fos.close();
				}
				zis.closeEntry();
			}
			zis.close();
		} catch (IOException e) {
			// Errors are logged, not thrown; files written before the failure stay in place.
			Logging.log(e.getMessage());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
