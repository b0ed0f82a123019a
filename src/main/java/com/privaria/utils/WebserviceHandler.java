package com.privaria.utils;

import android.content.Context;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class WebserviceHandler {

	/**
	 * Posts the pairs as a form (UTF-8) to the url and returns the response body, or null when
	 * the request fails or the server does not answer 200.
	 */
	public static String postData(Context context, String url,
			List<NameValuePair> nameValuePairs) {
		try {
			// The call blocks until the server answers. On the main thread the platform throws,
			// and the catch below turns that into null.
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpResponse response = httpClient.execute(httpPost);
			// Any other status, including other 2xx codes, gives null without the body being read.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				return null;
			}
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
