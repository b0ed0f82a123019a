/*
 * Posts a relation change between a source user and a target user off the main thread and reports
 * the outcome to a VeeListener. doInBackground maps ten positional string arguments to named form
 * fields and returns the raw body from WebserviceHandler.postData. onPostExecute then runs on the
 * main thread and turns that body into exactly one listener call.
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

public class BreakUpTask extends AsyncTask<String, String, String> {

	private Context context;
	private VeeListener listener;

	public BreakUpTask(VeeListener listener, Context context) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected String doInBackground(String... params) {
		// Callers must pass at least ten params, in the order used below. Fewer throws
		// ArrayIndexOutOfBoundsException on the background thread; the capacity value is only an
		// initial size.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
				params.length);
		nameValuePairs.add(new BasicNameValuePair("access_token", params[0]));
		nameValuePairs.add(new BasicNameValuePair("actor_source_mongo_id", params[1]));
		nameValuePairs.add(new BasicNameValuePair("actor_target_mongo_id", params[2]));
		nameValuePairs.add(new BasicNameValuePair("action", params[3]));
		nameValuePairs.add(new BasicNameValuePair(
				"actor_source_user_fullname", params[4]));
		nameValuePairs.add(new BasicNameValuePair(
				"actor_target_user_fullname", params[5]));
		nameValuePairs.add(new BasicNameValuePair(
				"actor_source_user_profilepic", params[6]));
		nameValuePairs.add(new BasicNameValuePair(
				"actor_target_user_profilepic", params[7]));
		nameValuePairs.add(new BasicNameValuePair(
				"actor_source_user_location", params[8]));
		nameValuePairs.add(new BasicNameValuePair(
				"actor_target_user_location", params[9]));
		// The log starts at index 1 so the access token in element 0 is not printed.
		System.out.println("name value pair " + nameValuePairs.subList(1, nameValuePairs.size()));
		return WebserviceHandler
				.postData(
						context,
						"https://api.example/user_multichat_enabled_relation_controller/setRelationInMongoDb",
						nameValuePairs);
	}

	/**
	 * Only a null body from postData counts as failure. Any non-null body goes to OnResults
	 * without its content being inspected here.
	 */
	@Override
    protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			listener.OnResults(result);
		} else {
			listener.OnErrors();
		}
	}
}
