/*
 * Salary-document submission screen. A button reveals a chooser panel, where the user picks either
 * an image from the gallery or any file. The returned Uri goes to DranotiaUploadAllFileTask with
 * the listener field. When the task reports a value through OnResults, that value is URL-encoded
 * into a GET to addSalaryVerficationData, and a reply toasts the body and finishes with RESULT_OK.
 * The progress bar is shown when a pick returns and hidden by the request callbacks or OnErrors.
 * Back first closes the chooser panel before leaving the screen.
 */
package com.velvovex.dranotia;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.flurry.android.FlurryAgent;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyOnErrorResponseParser;
import com.velvovex.volleyrequest.VolleyStringRequest;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.privaria.tasks.DranotiaUploadAllFileTask;
import com.privaria.utils.TypeFaceUtils;
import com.privaria.utils.TypefaceSpan;
import com.privaria.utils.VeeListener;
import com.privaria.utils.DranotiaVeeConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;

public class VerifySalary extends Activity {

	/**
	 * Request codes for the two pickers; onActivityResult handles both the same way.
	 */
	private int OTHER_FILES_RESULT = 719;
	private int GALLERY_FILES_RESULT = 718;
	private int VERIFY_SALARY = 8920;
	private LinearLayout getSalaryLayout;
	private TextView label1;
	private TextView label2;
	private Button verifySalary;
	private ProgressBar progressBar;
	private String selectedPath;

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DranotiaVeeConstants.turnOnOffScreenShots(this);

		setContentView(R.layout.verify_salary);
		initUI();
		// Must follow initUI because it dereferences the label and button fields. It also binds
		// progressBar, which onActivityResult and the listener rely on.
		initTypeFace();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		((ImageView) findViewById(android.R.id.home)).setPadding(6, 0, 12, 0);
		SpannableString s = new SpannableString("Verify Salary");
		s.setSpan(new TypefaceSpan(this, "GothamRnd-Medium.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getActionBar().setTitle(s);
	}

	private void initTypeFace() {
		label1.setTypeface(TypeFaceUtils.getGothamRndBook(this));
		label2.setTypeface(TypeFaceUtils.getGothamRndBook(this));
		verifySalary.setTypeface(TypeFaceUtils.getGothamRndBook(this));
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

	}

	private void initUI() {

		label1 = (TextView) findViewById(R.id.textView1);
		label2 = (TextView) findViewById(R.id.textView2);
		verifySalary = (Button) findViewById(R.id.verify_salary_button);

	}

	/**
	 * The action-bar home arrow is routed through onBackPressed, so it also closes the chooser
	 * panel first.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {

		// Back hides an open chooser panel and stays on the screen; only a second press, with the
		// panel gone, leaves the activity.
		if (findViewById(R.id.choose_file_layout).getVisibility() == View.VISIBLE) {

			findViewById(R.id.choose_file_layout).setVisibility(View.GONE);
		} else {

			super.onBackPressed();
		}

	}

	public void showLayout(View v) {

		findViewById(R.id.choose_file_layout).setVisibility(View.VISIBLE);
	}

	/**
	 * Limits the pick to images and wraps it in a system chooser titled "Select Picture".
	 */
	public void selectFileFromGallery(View v) {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_FILES_RESULT);

	}

	public void selectOtherFiles(View v) {
		// Both branches build an equivalent ACTION_GET_CONTENT intent for any MIME type, with no
		// chooser wrapper.
		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		if (isKitKat) {
			Intent intent = new Intent();
			intent.setType("*/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, OTHER_FILES_RESULT);
		} else {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("*/*");
			startActivityForResult(intent, OTHER_FILES_RESULT);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick is ignored, leaving the chooser panel open. On success the panel is
		// hidden and progress is shown before the upload starts.
		if (resultCode == RESULT_OK) {
			findViewById(R.id.choose_file_layout).setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			if (requestCode == GALLERY_FILES_RESULT || requestCode == OTHER_FILES_RESULT) {
				// THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks
				// instead of queuing on the default serial executor.
				new DranotiaUploadAllFileTask(VerifySalary.this, listener, data.getData()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			}

		}

	}

	/**
	 * Receives the upload task's outcome: OnResults carries a value to submit, and OnErrors ends
	 * the attempt. It is created with the activity, so it exists before onCreate runs.
	 */
	VeeListener listener = new VeeListener() {

		@Override
		public void OnResults(Object value) {
			String urlParam = "";
			// If encoding fails, urlParam stays empty and the URL ends in a bare slash. A null
			// value is sent as the text "null".
			try {
				urlParam = URLEncoder.encode(String.valueOf(value), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			final String url = MessageFormat.format("https://services.matrimony-app.example:8881/userDataService/addSalaryVerficationData/{0}", urlParam);

			StringRequest req = new VolleyStringRequest(Request.Method.GET, url, new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					DranoTiaConstants.printLogs("UerProfile data", response);
					progressBar.setVisibility(View.GONE);
					// Any successful body is shown verbatim and closes the screen with RESULT_OK.
					Toast.makeText(VerifySalary.this, response, Toast.LENGTH_LONG).show();
					setResult(RESULT_OK);
					finish();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					VolleyLog.e("Error: ", error.getMessage());
					error.printStackTrace();
					progressBar.setVisibility(View.GONE);

					// A null parsed message hides the progress bar without a toast, leaving the
					// user on the screen to pick again.
					String toastMessage = VolleyOnErrorResponseParser.getErrorMessage(error).getMessage();
					if (toastMessage != null) {
						Toast toast = Toast.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
						toast.show();
					}
				}
			}, VeeDefaultCustomHeaders.CUSTOM_HEADERS) {

			};

			// Adding request to request queue
			req.setShouldCache(false);
			// Zero retries: one attempt bounded by VOLLEY_TIMEOUT milliseconds.
			req.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.VOLLEY_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			ApplicationController.getInstance().addToRequestQueue(req, "https://services.matrimony-app.example:8881/userDataService/addSalaryVerficationData/{0}");

		}

		@Override
		public void OnErrors() {

			// Upload failure hides progress and shows a generic toast. The chooser panel stays
			// hidden, so the user must tap the show button again to retry.
			progressBar.setVisibility(View.GONE);
			Toast.makeText(VerifySalary.this, "Error ", Toast.LENGTH_LONG).show();

		}

	};

}
