/*
 * Shows a relation's Facebook profile in a WebView. onCreate reads the name, relationship and id
 * from the intent extras, builds an app-scoped profile URL from the id, and titles the action bar
 * "relationship - name" in a custom font. It then either loads that URL directly or starts
 * GetFbProfileUrlTask on the thread pool. The task GETs the same URL, parses the body as JSON and
 * returns its "link" field or a URL built from "username", which onPostExecute loads into the
 * shared mWebview. A loading image shown at start is hidden when progress reaches 100, the page
 * finishes or an error occurs.
 */
package com.android.velvovex.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.velvovex.dranotia.R;
import com.velvovex.dranotia.utils.DranoTiaTypefaceSpan;
import com.velvovex.dranotia.utils.DranoTiaUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class FbProfileActivity extends Activity {

	private WebView mWebview;
	/**
	 * Set from intent extras in onCreate; they stay null when the intent carries no extras.
	 */
	String relationName, relationShip, fbId, userProfileUrl;
	ImageView pb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fb_webview);
		mWebview = (WebView) findViewById(R.id.fb_webview);
		// pb is an ImageView running a loading animation, not a progress bar; each of the three
		// WebView callbacks below hides it.
		pb = (ImageView) findViewById(R.id.imgProgress_fb);
		mWebview.getSettings().setJavaScriptEnabled(true); // enable javascript
		DranoTiaUtils.showLoadingAnimation(pb);

		final Activity activity = this;
		mWebview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Only the final progress value hides the image, so intermediate updates leave the
				// animation running.
				if (progress == 100) {
					pb.setVisibility(View.GONE);
				}
			}

		});
		mWebview.setWebViewClient(new WebViewClient() {

			public void onPageFinished(WebView view, String url) {
				pb.setVisibility(View.GONE);
			}

			public boolean shouldOverrideUrlLoading(WebView view,
					String authorizationUrl) {
				return super.shouldOverrideUrlLoading(view, authorizationUrl);
			}

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Shows the WebView's error description as a short toast and hides the loading
				// image so it does not keep animating after a failure.
				Toast.makeText(activity, description, Toast.LENGTH_SHORT)
						.show();
				pb.setVisibility(View.GONE);
			}
		});
		Bundle b = getIntent().getExtras();
		if (b != null) {
			relationName = b.getString("fbUserName");
			relationShip = b.getString("fbUserRelationShip");
			fbId = b.getString("fbId");
			userProfileUrl = b.getString("userProfileUrl");
			// Replaces the value just read with the fixed app-scoped prefix plus fbId, so an id of
			// 123 gives a URL ending in /app_scoped_user_id/123.
			userProfileUrl = "https://www.facebook.com/app_scoped_user_id/"+ fbId;
		}

		ActionBar actionBar = getActionBar();
		// The up arrow's clicks arrive as android.R.id.home in onOptionsItemSelected.
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Setting custom font in action bar
		ImageView imgHomeBackBtn = (ImageView) findViewById(android.R.id.home);
		imgHomeBackBtn.setPadding(6, 0, 12, 0);
		// The title is replaced only when a relationship string is present and non-empty;
		// otherwise the default activity title stays.
		if (relationShip !=null && relationShip.length() > 0) {
			SpannableString s = new SpannableString(relationShip+" - "+relationName);
			// The typeface span covers the whole string, from 0 to its length, so the relationship
			// and the name share one font.
			s.setSpan(new DranoTiaTypefaceSpan(this, "GothamRnd-Medium.ttf"), 0,
					s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			actionBar.setTitle(s);
		}
		if(userProfileUrl.equals("NA")){
			// Running service task for getting data from server.
			new GetFbProfileUrlTask(fbId, this,relationShip).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);	
		}else{
			// loading profile url
			mWebview.loadUrl(userProfileUrl);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		// Up behaves like the back key and closes this screen; any other item goes to the default
		// handler and its result is returned.
		case android.R.id.home:
			super.onBackPressed();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/**
	 * An inner, non-static class, so onPostExecute can reach the outer activity's mWebview.
	 */
	public class GetFbProfileUrlTask extends AsyncTask<Void, Void, String> {
		private final String fbId;
		Activity context;
		String relationShip;
		private String accessToken;

		public GetFbProfileUrlTask(String fbId, Activity context,
				String relationShip) {
			this.fbId = fbId;
			this.context = context;
			this.relationShip = relationShip;
		}

		@Override
		protected String doInBackground(Void... params) {
			String fbURL = "https://www.facebook.com/app_scoped_user_id/" + fbId;
			HttpPost httppost = new HttpPost(fbURL);
			try {
				DefaultHttpClient httpclient = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(fbURL);
				// The response body is read line by line, with each line re-terminated by the
				// platform line separator, into a single string.
				HttpResponse response = httpclient.execute(httpget);
				String result = null;
				// reading response
				BufferedReader in = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				StringBuffer sb = new StringBuffer("");
				String line = "";
				String NL = System.getProperty("line.separator");
				while ((line = in.readLine()) != null) {
					sb.append(line + NL);
				}
				in.close();

				result = sb.toString();

				Log.v("My Response :: ", "" + result);
				response = httpclient.execute(httppost);
				// A body that is not a JSON object throws here, and that exception is caught
				// below, so the task returns null.
				JSONObject jsonResponse = new JSONObject(result);
				// A non-empty "link" wins. If "link" is present but empty, "username" is appended
				// to the site root. Without a "link" key, neither branch runs and the result is
				// null.
				if (jsonResponse.has("link")) {
					String fbUrl = jsonResponse.getString("link");
					if (fbUrl != null && fbUrl.length() > 0) {
						return fbUrl;
					} else {
						if(jsonResponse.has("username")){
						String username = jsonResponse.getString("username");
						fbUrl = "https://www.facebook.com/"+username;
						return fbUrl;
						}
					}
				}
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			} catch (Exception e) {
			}
			// Reached after any caught exception or when no usable field was found.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread with doInBackground's result and loads it into the shared
			// WebView.
			mWebview.loadUrl(result);
			super.onPostExecute(result);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
