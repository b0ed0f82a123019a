/*
 * Posts twelve positional registration fields as form parameters to the registerVee service off
 * the main thread and hands the raw response string to a VeeListener. execute must receive at
 * least twelve strings in the order of the keys below, from the access token at index 0 to the
 * about-me text at index 11. With fewer, an ArrayIndexOutOfBoundsException is thrown on the
 * background thread.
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

/**
 * On Registration: posts the user's registration details.
 */
public class Registration extends AsyncTask<String, String, String> {

    private Context context;

    private VeeListener listener;

    public Registration(Context context, VeeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        // The argument is only an initial capacity; the list grows to hold all twelve pairs.
        List<NameValuePair> nameValuePairs = new ArrayList<>(params.length);
        nameValuePairs.add(new BasicNameValuePair(
                "access_token", params[0]));
        nameValuePairs.add(new BasicNameValuePair(
                "user_id", params[1]));
        nameValuePairs.add(new BasicNameValuePair(
                "user_fullname", params[2]));
        nameValuePairs.add(new BasicNameValuePair(
                "user_location", params[3]));
        nameValuePairs.add(new BasicNameValuePair(
                "user_profile_pic", params[4]));
        nameValuePairs.add(new BasicNameValuePair(
                "user_email", params[5]));
        nameValuePairs.add(new BasicNameValuePair(
                "user_work_status", params[6]));
        nameValuePairs.add(new BasicNameValuePair(
                "user_relationship_status", params[7]));
        nameValuePairs.add(new BasicNameValuePair(
                "user_gender", params[8]));
        nameValuePairs.add(new BasicNameValuePair(
                "user_dob", params[9]));

        nameValuePairs.add(new BasicNameValuePair(
                "user_album", params[10]));
        nameValuePairs.add(new BasicNameValuePair(
                "user_about_me", params[11]));

        // The string from postData goes unchanged to onPostExecute, where null selects the error
        // callback.
        return WebserviceHandler.postData(context,
                "https://api.matchmaker.example/registerVee", nameValuePairs);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Only null counts as failure: any non-null text, even an empty string or an error body,
        // goes to OnResults.
        if (result != null) {
            listener.OnResults(result);

        } else {
            listener.OnErrors();
        }

    }

}
