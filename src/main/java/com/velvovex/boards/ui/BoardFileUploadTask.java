/*
 * Uploads a bitmap to a remote image endpoint as a multipart POST on a background thread and hands
 * the response body to a listener. The bitmap comes from the constructor, not from the execute
 * arguments. doInBackground returns the body text or null, and onPostExecute, on the UI thread,
 * turns null into OnErrors and anything else into OnResults.
 */
package com.velvovex.boards.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.privaria.utils.VeeListener;

import java.io.ByteArrayOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class BoardFileUploadTask extends AsyncTask<Bitmap, String, String> {

	private VeeListener listener;
	private Bitmap bitmap;

	public BoardFileUploadTask(Bitmap bitmap, VeeListener listener) {
		this.bitmap = bitmap;
		this.listener = listener;
	}

	@Override
	protected String doInBackground(Bitmap... params) {

		String result = null;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(
					"https://services.upload.example:8981/uploadImage/1");

			MultipartEntity entity = new MultipartEntity();

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// JPEG at quality 60 gives a smaller upload at the cost of detail, and the whole
			// encoded image is held in memory as one byte array.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
			byte[] data = bos.toByteArray();
			entity.addPart("image", new ByteArrayBody(data, "temp.jpeg"));
			entity.addPart("isResizeRequired", new StringBody("true"));

			httpPost.setEntity(entity);
			HttpResponse response = httpClient
					.execute(httpPost, localContext);
			HttpEntity resEntity = response.getEntity();

			if (resEntity != null) {
				// Any response body, even an empty one, counts as success, since only null reaches
				// OnErrors.
				result = EntityUtils.toString(resEntity);
				DranoTiaConstants.printLogs("board upload", result);
			}
			if (resEntity != null) {
				resEntity.consumeContent();
			}

			httpClient.getConnectionManager().shutdown();

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		DranoTiaConstants.printLogs("board upload response ", result);
		 if (result != null) {
         	listener.OnResults(result);
         } else {
         	listener.OnErrors();
         }
	}
}
