/*
 * Posts a relation action from a source user to a target user and returns the raw reply to a
 * VeeListener. The action value comes from the caller. It sends the same ten positional fields to
 * the same endpoint as BreakUpTask, plus a fixed device type and the current user's stored gender.
 */
package com.privaria.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.velvovex.dranotia.utils.DranoTiaDB;
import com.privaria.utils.VeeListener;
import com.privaria.utils.WebserviceHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LikeProfileTask extends AsyncTask<String, String, String> {

    private Context context;
    private VeeListener listener;

    public LikeProfileTask(Context context, VeeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        // Callers must pass at least ten params in the order below, or an
        // ArrayIndexOutOfBoundsException is thrown.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                params.length);
        nameValuePairs.add(new BasicNameValuePair("access_token", params[0]));
        nameValuePairs.add(new BasicNameValuePair("actor_source_mongo_id", params[1]));
        nameValuePairs.add(new BasicNameValuePair("actor_target_mongo_id", params[2]));
        nameValuePairs.add(new BasicNameValuePair("action", params[3]));
        nameValuePairs.add(new BasicNameValuePair("actor_source_user_fullname", params[4]));
        nameValuePairs.add(new BasicNameValuePair("actor_target_user_fullname", params[5]));

        nameValuePairs.add(new BasicNameValuePair("actor_source_user_profilepic", params[6]));
        nameValuePairs.add(new BasicNameValuePair("actor_target_user_profilepic", params[7]));
        nameValuePairs.add(new BasicNameValuePair("actor_source_user_location", params[8]));
        nameValuePairs.add(new BasicNameValuePair("actor_target_user_location", params[9]));
        // The device type is the constant "AD" on every request, whatever the params are.
        nameValuePairs.add(new BasicNameValuePair("user_device_type", "AD"));
        // Gender is read from local storage through the context at send time, not passed in
        // params.
        nameValuePairs.add(new BasicNameValuePair("actor_source_user_gender", DranoTiaDB.getGender(context)));
        // Logging skips element 0 so the access token is not printed.
        System.out.println("name value pair " + nameValuePairs.subList(1, nameValuePairs.size()));

        String result = WebserviceHandler
                .postData(
                        context,
                        "https://api.example/user_multichat_enabled_relation_controller/setRelationInMongoDb",
                        nameValuePairs);
        System.out.println("like dislike " + result);
        // The body is returned unparsed; null from postData is the only failure signal.
        return result;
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
