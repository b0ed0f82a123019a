/*
 * Fetches another user's profile as seen by the logged-in user and parses it into a
 * MatchingProfileBeanCategory for a VeeListener. doInBackground posts the token, the logged-in id
 * and the paired id, then parses the reply with PairedProfileBeanParser while still on the
 * background thread. A missing reply and a parse failure both return null, and onPostExecute maps
 * that to OnErrors.
 */
package com.privaria.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.privaria.parser.PairedProfileBeanParser;
import com.privaria.utils.MatchingProfileBeanCategory;
import com.privaria.utils.VeeListener;
import com.privaria.utils.WebserviceHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class MatchProfileInfo extends AsyncTask<String, String, MatchingProfileBeanCategory> {

    private Context context;
    private VeeListener listener;

    public MatchProfileInfo(Context context, VeeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected MatchingProfileBeanCategory doInBackground(String... params) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                params.length);
        nameValuePairs.add(new BasicNameValuePair("access_token", params[0]));
        nameValuePairs.add(new BasicNameValuePair("logged_in_user_id", params[1]));
        nameValuePairs.add(new BasicNameValuePair("paired_user_id", params[2]));
        // The log starts at index 1 so the access token is not printed.
        DranoTiaConstants.printLogs("see match profile",
                nameValuePairs.subList(1, nameValuePairs.size()).toString());
        String result = WebserviceHandler
                .postData(
                        context,
                        "https://api.example/get_user_profile_work_controller/getUserProfile",
                        nameValuePairs);
        if (result != null) {
            DranoTiaConstants.printLogs("result ", result);
            try {
                // A JSONException from building or reading the parser is logged and falls through
                // to return null.
                PairedProfileBeanParser parser = new PairedProfileBeanParser(
                        result);
                return parser.getFeeds();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(MatchingProfileBeanCategory result) {
        super.onPostExecute(result);
        if (result != null) {
            // The listener receives the parsed bean, not the raw string.
            listener.OnResults(result);
        } else {
            listener.OnErrors();
        }
    }
}
