/*
 * Posts seven positional search fields to the searchVee service off the main thread, parses the
 * returned feed with MatchingProfileFeedParser into a MatchingProfileBeanCategory and passes it to
 * a VeeListener. Callers pass the access token, user ID, latitude, longitude, address, gender and
 * skip option, in that order. A null response or a parse failure leaves the result null, which
 * reaches the listener as OnErrors. Any parsed result goes to OnResults.
 */
package com.privaria.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.privaria.parser.MatchingProfileFeedParser;
import com.privaria.utils.MatchingProfileBeanCategory;
import com.privaria.utils.VeeListener;
import com.privaria.utils.WebserviceHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * Matching Users
 * 
 */

public class SearchingMatchTask extends AsyncTask<String, String, MatchingProfileBeanCategory> {

    private Context context;

    private VeeListener listener;

    public SearchingMatchTask(Context context, VeeListener listener) {

        this.context = context;
        this.listener = listener;
    }

    @Override
    protected MatchingProfileBeanCategory doInBackground(String... params) {
        // Stays null unless a response arrives and parsing succeeds; that null is what triggers
        // OnErrors.
        MatchingProfileBeanCategory values = null;

        List<NameValuePair> nameValuePairs = new ArrayList<>(params.length);
        nameValuePairs.add(new BasicNameValuePair(
                "access_token", params[0]));
        nameValuePairs.add(new BasicNameValuePair(
                "user_mongo_id", params[1]));
        nameValuePairs.add(new BasicNameValuePair(
                "user_location_lat", params[2]));
        nameValuePairs.add(new BasicNameValuePair(
                "user_location_lon", params[3]));
        nameValuePairs.add(new BasicNameValuePair(
                "user_address", params[4]));
        nameValuePairs.add(new BasicNameValuePair(
                "user_gender", params[5]));
        nameValuePairs.add(new BasicNameValuePair(
                "skip_option", params[6]));

        String result = WebserviceHandler.postData(context,
                "https://api.matchmaker.example/searchVee", nameValuePairs);
        if (result != null) {
            try {

                // A JSONException from building the parser or from getFeeds is printed and leaves
                // values null.
                MatchingProfileFeedParser parser = new MatchingProfileFeedParser(result);

                values = parser.getFeeds();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return values;

    }

    @Override
    protected void onPostExecute(MatchingProfileBeanCategory result) {
        super.onPostExecute(result);

        // Runs on the main thread, so the listener can update the UI directly with the parsed
        // category.
        if (result != null) {
            listener.OnResults(result);

        } else {
            listener.OnErrors();
        }

    }

}
