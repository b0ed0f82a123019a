/*
 * An AsyncTask that posts two form fields through WebserviceHandler.postData on a background
 * thread, then reports on the UI thread in onPostExecute. The caller must execute it with at least
 * one string, since params[0] is read without a check. The listener must not be null, because
 * onPostExecute calls it without checking.
 */
package com.velvovex.dranotia.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.velvovex.dranotia.utils.DranoTiaListener;
import com.privaria.utils.WebserviceHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Asks for the share URL of a user's profile (params[0] is that user's id). The listener gets
 * the answer text, whose result.data.user_share_url is the URL.
 */
public class GetSharedUserProfileUrlTask extends AsyncTask<String, String, String> {

	private Activity context;
	private DranoTiaListener listener;

	public GetSharedUserProfileUrlTask(DranoTiaListener listener, Activity context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {
		// Capacity 2 matches the two pairs added below.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		// The signed-in user's id is read from DranoTiaDB on the background thread when the task
		// runs.
		nameValuePairs.add(new BasicNameValuePair("logged_in_user_id", DranoTiaDB.getUserId(context)));
		nameValuePairs.add(new BasicNameValuePair("shared_user_id", params[0]));
		String result = WebserviceHandler.postData(context,
				"https://api.example/share_user_profile/getUserShareUrl", nameValuePairs);
		DranoTiaConstants.printLogs("share url ", result);
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null result is the only failure signal here; any non-null text goes to OnResults,
		// whatever it holds.
		if (result != null) {
			listener.OnResults(result);
		} else {
			listener.OnErrors();
		}
	}
}
