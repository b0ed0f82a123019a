/*
 * Fetches the current user's own profile and delivers it to a VeeListener as a
 * MatchingProfileBeanCategory. It posts only the token and user id and parses the reply with
 * MyProfileBeanParser on the background thread. It follows the same null-means-error rule as
 * MatchProfileInfo.
 */
package com.privaria.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.privaria.parser.MyProfileBeanParser;
import com.privaria.utils.MatchingProfileBeanCategory;
import com.privaria.utils.VeeListener;
import com.privaria.utils.WebserviceHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class MyprofileInfo extends
        AsyncTask<String, String, MatchingProfileBeanCategory> {

    private Context context;
    private VeeListener listener;

    public MyprofileInfo(Context context, VeeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected MatchingProfileBeanCategory doInBackground(String... params) {
        // Stays null unless a reply arrives and parses without a JSONException.
        MatchingProfileBeanCategory myProfileData = null;
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                params.length);
        nameValuePairs.add(new BasicNameValuePair("access_token", params[0]));
        nameValuePairs.add(new BasicNameValuePair("user_id", params[1]));

        // Logging skips element 0 so the access token is not printed.
        DranoTiaConstants.printLogs("name value pair ",
                nameValuePairs.subList(1, nameValuePairs.size()).toString());

        String result = WebserviceHandler.postData(context,
                "https://api.example/get_user_profile_work_controller/getCurrentUserProfile",
                nameValuePairs);
        // A null reply skips parsing and leaves the result null, which leads to OnErrors.
        if (result != null) {
            try {
                MyProfileBeanParser parser = new MyProfileBeanParser(result);
                myProfileData = parser.getFeeds();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return myProfileData;
    }

    @Override
    protected void onPostExecute(MatchingProfileBeanCategory result) {
        super.onPostExecute(result);
        if (result != null) {
            listener.OnResults(result);
        } else {
            listener.OnErrors();
        }
    }
}
