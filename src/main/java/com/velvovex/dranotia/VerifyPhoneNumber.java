/*
 * Two-step phone verification screen. The user types a mobile number and confirms it in a dialog.
 * The number is then sent with the stored user id to the authenticateMobile endpoint, and any
 * non-null reply swaps the number panel for the code panel. The typed code is sent with the user
 * id and number to validateMobileCode, and a reply ends the activity with RESULT_OK. The mobile
 * field is shared: it starts from the "vpn_mobile" extra and is replaced when a number is
 * confirmed, and both resend and code validation read it. Errors hide the wait overlay and toast a
 * parsed message.
 */
package com.velvovex.dranotia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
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
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.privaria.utils.TypefaceSpan;
import com.privaria.utils.DranotiaVeeConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;

public class VerifyPhoneNumber extends Activity {

	private EditText edtEnterNumber, edtEnterCode;
	private Button btnSend;
	private TextView txtCountry, txtResend;
	private LinearLayout llEnterCode, llEnterNo;

	private Typeface tfMedium, tfLight, tfBook;
	/**
	 * Wait overlay shown before each request; only the request callbacks hide it again, or
	 * finish() removes the screen.
	 */
	private RelativeLayout rlWait;
	/**
	 * Number used by resend and validation; it stays null if the extra is absent and no number has
	 * been confirmed, and is then sent as the text "null".
	 */
	private String mobile, vpnStatus;

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop, so analytics sessions follow the visible lifetime of
		// the screen.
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
		setContentView(R.layout.verify_phone_number);

		tfMedium = Typeface.createFromAsset(getAssets(), "GothamRnd-Medium.ttf");
		tfBook = Typeface.createFromAsset(getAssets(), "GothamRnd-Book.ttf");
		tfLight = Typeface.createFromAsset(getAssets(), "GothamRnd-Light.ttf");

		rlWait = (RelativeLayout) findViewById(R.id.rl_vpn_wait);
		Intent intent = getIntent();
		mobile = intent.getStringExtra("vpn_mobile");
		vpnStatus = intent.getStringExtra("vpn_status");
		llEnterCode = (LinearLayout) findViewById(R.id.ll_vpn_entercode);
		llEnterNo = (LinearLayout) findViewById(R.id.ll_vpn_enternumber);

		btnSend = (Button) findViewById(R.id.btn_vpn_sendcode);
		btnSend.setTypeface(tfBook);
		edtEnterCode = (EditText) findViewById(R.id.edt_vpn_entercode);
		edtEnterCode.setTypeface(tfLight);
		edtEnterNumber = (EditText) findViewById(R.id.edt_vpn_enternumber);
		edtEnterNumber.setTypeface(tfLight);
		// Only the exact status "INITIAL" jumps straight to the code panel; a missing or different
		// status leaves panel visibility as the layout sets it and focuses the number field.
		if (vpnStatus != null && vpnStatus.equals("INITIAL")) {
			llEnterCode.setVisibility(View.VISIBLE);
			llEnterNo.setVisibility(View.GONE);
			// Request focus and show soft keyboard
			openKeyPad(edtEnterCode);
		} else
			openKeyPad(edtEnterNumber);
		edtEnterNumber.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Fires for a hardware Enter key or the IME Done action; an empty field does
				// nothing, so no dialog appears until a number is typed.
				if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {

					// Enter or DONE was pressed, confirm the number before sending
					if (edtEnterNumber.length() > 0)
						showConfirmationDialog();

				}
				// Returning true for every action consumes it, so the editor never falls back to
				// its default IME handling.
				return true;
			}
		});

		txtCountry = (TextView) findViewById(R.id.txt_vpn_country);
		txtCountry.setTypeface(tfMedium);
		txtResend = (TextView) findViewById(R.id.txt_vpn_resend);
		SpannableString sResnd = new SpannableString("Not received yet? Resend code");
		// The offsets split the fixed text: 0 to 17 is "Not received yet?" (17 characters), index
		// 17 is the unstyled space, and 18 to the end is "Resend code", underlined and in the
		// medium face.
		sResnd.setSpan(new TypefaceSpan(this, "GothamRnd-Book.ttf"), 0, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sResnd.setSpan(new UnderlineSpan(), 18, sResnd.length(), 0);
		sResnd.setSpan(new TypefaceSpan(this, "GothamRnd-Medium.ttf"), 18, sResnd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txtResend.setText(sResnd);

	}

	/**
	 * Posting with a 100 ms delay runs the focus request and keyboard call after the current
	 * message, for example after onCreate returns. The Handler binds to the calling thread's
	 * looper, so callers must be on the main thread.
	 */
	private void openKeyPad(final EditText edt) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				edt.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(edt, InputMethodManager.SHOW_IMPLICIT);
			}
		}, 100);
	}

	/**
	 * Signature fits a View click handler. Whitespace-only input is ignored because the check
	 * trims, but the untrimmed text is sent, so " 1234" goes out encoded as "+1234".
	 */
	public void sendVerificationCode(View view) {
		if (edtEnterCode.getText().toString().trim().length() > 0) {
			rlWait.setVisibility(View.VISIBLE);
			sendOTP(DranoTiaDB.getUserId(getApplicationContext()), mobile, edtEnterCode.getText().toString());
		}

	}

	/**
	 * Resends the current mobile value without re-confirming it.
	 */
	public void resendNumber(View view) {
		rlWait.setVisibility(View.VISIBLE);
		sendPhoneNumber(DranoTiaDB.getUserId(VerifyPhoneNumber.this.getApplicationContext()), mobile);

	}

	/**
	 * Builds a styled confirmation dialog. Only the positive button triggers sendPhoneNumber; the
	 * Edit button has no listener and simply dismisses, keeping the typed number.
	 */
	private void showConfirmationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		SpannableString sTitle = new SpannableString("Confirm your number");
		sTitle.setSpan(new TypefaceSpan(this, "GothamRnd-Book.ttf"), 0, sTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4444")), 0, sTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setTitle(sTitle);
		SpannableString sMessage = new SpannableString("(+91) " + edtEnterNumber.getText().toString()
				+ "\nIs this your correct number?\nA verification code will be sent to you by SMS.");
		// Offsets are fixed and do not follow the number's length: "(+91) " fills 0 to 5, so with
		// a 10-digit number, 0 to 15 covers the prefix and first nine digits, and the light span
		// starts at 16, the first newline.
		sMessage.setSpan(new TypefaceSpan(this, "GothamRnd-Book.ttf"), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sMessage.setSpan(new TypefaceSpan(this, "GothamRnd-Light.ttf"), 16, sMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sMessage.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, sMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setMessage(sMessage);

		SpannableString sEdit = new SpannableString("Edit");
		sEdit.setSpan(new TypefaceSpan(this, "GothamRnd-Medium.ttf"), 0, sEdit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setNegativeButton(sEdit, null);
		SpannableString sConfirm = new SpannableString("Confirm");
		sConfirm.setSpan(new TypefaceSpan(this, "GothamRnd-Medium.ttf"), 0, sConfirm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setPositiveButton(sConfirm, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				rlWait.setVisibility(View.VISIBLE);
				// The confirmed number replaces mobile here, so later resends and code validation
				// use it rather than the intent extra.
				mobile = edtEnterNumber.getText().toString();
				sendPhoneNumber(DranoTiaDB.getUserId(VerifyPhoneNumber.this.getApplicationContext()), mobile);
			}
		});

		AlertDialog ad = builder.create();
		ad.show();
	}

	/**
	 * Expects params[0] as the user id and params[1] as the number. Each value is form-encoded
	 * before MessageFormat places it into the path.
	 */
	private void sendPhoneNumber(final String... params) {
		int method = Request.Method.GET;

		final String url = MessageFormat.format("https://services.matrimony-app.example:8881/userDataService/authenticateMobile/{0}/{1}", encodePathParam(params[0]),
				encodePathParam(params[1]));
		DranoTiaConstants.printLogs("number verify req", url);
		StringRequest req = new VolleyStringRequest(method, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				DranoTiaConstants.printLogs("number verify", response);
				// Any non-null body counts as success: the code panel replaces the number panel,
				// and the body itself is shown as the toast text.
				if (response != null) {
					rlWait.setVisibility(View.GONE);
					llEnterNo.setVisibility(View.GONE);
					llEnterCode.setVisibility(View.VISIBLE);
					openKeyPad(edtEnterCode);
					Toast toast = Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
					toast.show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.e("Error: ", error.getMessage());
				error.printStackTrace();

				rlWait.setVisibility(View.GONE);
				// The parsed error's message may be null, in which case the overlay is hidden but
				// no toast appears.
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
		// Zero retries means one attempt limited to VOLLEY_TIMEOUT milliseconds; the backoff
		// multiplier has no effect without retries.
		req.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.VOLLEY_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// The unformatted URL template is passed as the queue tag, so every request of this kind
		// shares one tag regardless of parameters.
		ApplicationController.getInstance().addToRequestQueue(req, "https://services.matrimony-app.example:8881/userDataService/authenticateMobile/{0}/{1}");
	}

	/**
	 * Expects params[0] as the user id, params[1] as the number and params[2] as the code, in that
	 * path order.
	 */
	private void sendOTP(final String... params) {
		int method = Request.Method.GET;

		final String url = MessageFormat.format("https://services.matrimony-app.example:8881/userDataService/validateMobileCode/{0}/{1}/{2}", encodePathParam(params[0]),
				encodePathParam(params[1]), encodePathParam(params[2]));
		DranoTiaConstants.printLogs("otp req ", url);
		StringRequest req = new VolleyStringRequest(method, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				DranoTiaConstants.printLogs("otp response ", response);
				if (response != null) {
					// The result is set before finish() so the launching activity receives
					// RESULT_OK; the toast uses the application context, so it can still appear
					// after the activity closes.
					setResult(RESULT_OK);
					finish();
					Toast toast = Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
					toast.show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.e("Error: ", error.getMessage());
				error.printStackTrace();
				rlWait.setVisibility(View.GONE);
				// Clearing the field on failure forces the user to retype the code before
				// sendVerificationCode will send again.
				edtEnterCode.setText(null);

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
		req.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.VOLLEY_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		ApplicationController.getInstance().addToRequestQueue(req, "https://services.matrimony-app.example:8881/userDataService/validateMobileCode/{0}/{1}/{2}");
	}

	/**
	 * String.valueOf turns null into "null". URLEncoder applies form encoding, so a space becomes
	 * "+" and "+" becomes "%2B": "+91 98" encodes to "%2B91+98". UTF-8 is required on every Java
	 * platform, so the catch only wraps the checked exception.
	 */
	private static String encodePathParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

}
