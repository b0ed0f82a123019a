/*
 * Asks the server to delete one of the user's profile pictures, chosen by index, and reports the
 * outcome to a VeeListener on the main thread. On success it returns the index it was given rather
 * than the reply body, so the listener learns which slot was cleared.
 */
package com.privaria.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.privaria.utils.VeeListener;
import com.privaria.utils.WebserviceHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DeleteProfilePicTask extends AsyncTask<String, String, String> {

	VeeListener listener;
	Context context;

	public DeleteProfilePicTask(Context context, VeeListener listener) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
				params.length);
		nameValuePairs.add(new BasicNameValuePair("access_token", params[0]));
		nameValuePairs.add(new BasicNameValuePair("user_id", params[1]));
		nameValuePairs.add(new BasicNameValuePair("image_index", params[2]));
		// Logging skips element 0 so the access token is not printed.
		System.out.println("name value pair " + nameValuePairs.subList(1, nameValuePairs.size()));
		String result = WebserviceHandler.postData(context,
				"https://api.example/userservice/deleteUserProfilePics",
				nameValuePairs);
		DranoTiaConstants.printLogs("delete pic", result);
		// Example: params {token, id, "2"} with any non-null reply returns "2", which goes to
		// OnResults. A null reply returns null and leads to OnErrors.
		return result != null ? params[2] : null;
	}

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
