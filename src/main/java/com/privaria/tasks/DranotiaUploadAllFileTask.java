/*
 * Uploads one file named by a content Uri in the background. doInBackground reads all of it into
 * memory and POSTs it as a multipart form. onPostExecute, on the main thread, then passes the
 * response body to OnResults, or calls OnErrors when the result is null. Any exception, a non-200
 * status or a missing body ends as null.
 */
package com.privaria.tasks;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.privaria.utils.VeeListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Uploads the picked file (any type) as multipart part "file"; the listener gets the answer
 * text, the uploaded file's URL.
 */
public class DranotiaUploadAllFileTask extends AsyncTask<Void, String, String> {

	private Activity activity;
	private VeeListener listener;
	private Uri fileUri;

	public DranotiaUploadAllFileTask(Activity activity, VeeListener listener, Uri fileUri) {
		this.activity = activity;
		this.listener = listener;
		this.fileUri = fileUri;
	}

	@Override
	protected String doInBackground(Void... params) {

		String result = null;
		try {
			// Reading goes through the ContentResolver, so any Uri it can open works, and the
			// whole file is held in memory before the upload starts.
			InputStream in = activity.getContentResolver().openInputStream(fileUri);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) != -1) {
				bos.write(buffer, 0, length);
			}
			in.close();

			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(
					"https://services.upload.example:8981/uploadFile/1");

			MultipartEntity entity = new MultipartEntity();
			// The part's file name is the Uri's last path segment. For a content Uri such as
			// ".../media/42" that is "42".
			entity.addPart("file", new ByteArrayBody(bos.toByteArray(), fileUri.getLastPathSegment()));

			httpPost.setEntity(entity);
			HttpResponse response = httpClient
					.execute(httpPost, localContext);
			HttpEntity resEntity = response.getEntity();

			// Only a 200 status with a body counts as success, and any other reply leaves result
			// null.
			if (resEntity != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(resEntity);
				DranoTiaConstants.printLogs("file upload", result);
			}
			if (resEntity != null) {
				// The body is consumed whether or not it was read, before the connection manager
				// shuts down.
				resEntity.consumeContent();
			}

			httpClient.getConnectionManager().shutdown();

		} catch (Exception e) {
			e.printStackTrace();
			// A failure in reading or uploading ends here as null, which onPostExecute turns into
			// OnErrors.
			result = null;
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		DranoTiaConstants.printLogs("file upload response ", result);
		// The listener is called without a null check, so the task needs a non-null listener.
		if (result != null) {
			listener.OnResults(result);
		} else {
			listener.OnErrors();
		}
	}
}
