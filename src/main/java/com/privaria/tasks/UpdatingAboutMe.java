/*
 * Posts a user's new about-me text on a background thread and reports back on the UI thread
 * through the listener. doInBackground returns the submitted text only when the reply's
 * result.response_code is the string "200". A null reply, unparsable JSON, missing keys or any
 * other code give null, which onPostExecute turns into OnErrors.
 */
package com.privaria.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.privaria.utils.VeeListener;
import com.privaria.utils.WebserviceHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdatingAboutMe extends AsyncTask<String, String, String> {

	private Context context;
	private VeeListener listener;

	public UpdatingAboutMe(Context context, VeeListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected String doInBackground(String... params) {

		String resultString = null;

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
				params.length);
		nameValuePairs.add(new BasicNameValuePair("access_token", params[0]));
		nameValuePairs.add(new BasicNameValuePair("user_id", params[1]));
		nameValuePairs.add(new BasicNameValuePair("user_about_me", params[2]));
		
		// the access token (first pair) is kept out of the log
		System.out.println("name value pair "+nameValuePairs.subList(1, nameValuePairs.size()));

		String response = WebserviceHandler.postData(
				context,
				"https://services.example/userservice/setUpdatedAboutMe", nameValuePairs);

		if (response != null) {
			JSONObject result;

			try {
				result = new JSONObject(response);

				JSONObject status = result.getJSONObject("result");
				String code = status.getString("response_code");

				if (code.equals("200")) {

					// The value handed to OnResults is the text that was sent, not anything read
					// back from the reply.
					resultString = params[2];
				} 

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return resultString;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if (result != null) {
			
			// listener must be non-null, since both branches call it.
			listener.OnResults(result);
		} else {
			listener.OnErrors();
		}
	}

}
