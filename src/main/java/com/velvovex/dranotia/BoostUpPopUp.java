/*
 * Loads the current user's featured boost offers from the user data service and lets them pick one
 * of three in a dialog. showBoostUpOffers opens a wait dialog and sends a GET request; the
 * response callback closes it and either opens the offer pop-up directly or first shows a boost
 * message dialog. The selection flags are instance fields shared between the three image listeners
 * and the confirm listener. Confirming passes the chosen offer's access type and action to
 * DranoTiaUtils. A separate confirmation dialog can spend credits through a POST request or open
 * the coin purchase screen.
 */
package com.velvovex.dranotia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velvovex.homescreen.dtos.FeaturedProduct;
import com.velvovex.homescreen.dtos.FeaturedProductDTO;
import com.velvovex.userdatacommon.dtos.UserAccessType;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.velvovex.dranotia.utils.DranoTiaListener;
import com.velvovex.dranotia.utils.DranoTiaUtils;
import com.privaria.utils.StringUtils;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.DranotiaVeeConstants;
import com.dranotia.reducecoins.ReduceCoinsRequestDTO;

import java.text.MessageFormat;

import org.json.JSONObject;

public class BoostUpPopUp {
	private LinearLayout container;
	private AlertDialog waitDialog;
	private Activity activity;
	/**
	 * Set by the image click handlers so that after any click at most one flag is true. The
	 * confirm handler reads them in order 1, 2, 3.
	 */
	private boolean selected1;
	private boolean selected2;
	private boolean selected3;

	public BoostUpPopUp(Activity activity, LinearLayout container) {
		this.container = container;
		this.activity = activity;
	}

	/**
	 * The wait dialog is shown before the asynchronous fetch starts. Either fetch callback closes
	 * it.
	 */
	public void showBoostUpOffers() {

		showWaitDialog("Please wait...");
		fetchBoostOffers();

	}

	/**
	 * Reads entries 0, 1 and 2 of the featured product list into slots 1, 2 and 3. The list needs
	 * at least three entries or get throws. A new dialog and new listeners are built on every
	 * call.
	 */
	private void showPopUp(FeaturedProductDTO featuredProductDTO) {

		// The font is loaded from assets once per pop-up and shared by all six text views and both
		// buttons.
		final Typeface tfMedium = Typeface.createFromAsset(
				activity.getAssets(), "GothamRnd-Medium.ttf");
		Builder builder = new Builder(activity);
		// The view is inflated with no parent because the dialog supplies its own window through
		// setView.
		final View view = LayoutInflater.from(activity).inflate(
				R.layout.boost_up_dialog, null);
		builder.setView(view);
		final FeaturedProduct featuredProduct = featuredProductDTO
				.getFeaturedProducts().get(0);

		final FeaturedProduct featuredProduct1 = featuredProductDTO
				.getFeaturedProducts().get(1);
		final FeaturedProduct featuredProduct2 = featuredProductDTO
				.getFeaturedProducts().get(2);

		TextView txtCredit1 = (TextView) view.findViewById(R.id.txt_boost_credit1);
		TextView txtCredit2 = (TextView) view.findViewById(R.id.txt_boost_credit2);
		TextView txtCredit3 = (TextView) view.findViewById(R.id.txt_boost_credit3);
		
		txtCredit1.setTypeface(tfMedium);
		txtCredit2.setTypeface(tfMedium);
		txtCredit3.setTypeface(tfMedium);
		
		txtCredit1.setText(featuredProduct.getCreditDisplayString());
		txtCredit2.setText(featuredProduct1.getCreditDisplayString());
		txtCredit3.setText(featuredProduct2.getCreditDisplayString());
		
		final TextView txtOffer1 = (TextView) view.findViewById(
				R.id.txt_boost_offer1);
		final TextView txtOffer2 = (TextView) view.findViewById(
				R.id.txt_boost_offer2);
		final TextView txtOffer3 = (TextView) view.findViewById(
				R.id.txt_boost_offer3);
		txtOffer1.setTypeface(tfMedium);
		txtOffer2.setTypeface(tfMedium);
		txtOffer3.setTypeface(tfMedium);

		txtOffer1.setText(featuredProduct.getDisplayString());

		txtOffer2.setText(featuredProduct1.getDisplayString());
		txtOffer3.setText(featuredProduct2.getDisplayString());

		final ImageView img1 = (ImageView) view
				.findViewById(R.id.img_boost1);
		final ImageView img2 = (ImageView) view
				.findViewById(R.id.img_boost2);
		final ImageView img3 = (ImageView) view
				.findViewById(R.id.img_boost3);

		// Only one offer can be selected at a time; tapping a selected one clears it
		img1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selected1) {
					selected1 = false;

					img1.setImageResource(R.drawable.check_off);

				} else {
					selected1 = true;
					selected2 = false;
					selected3 = false;
					img1.setImageResource(R.drawable.check_on);
					img2.setImageResource(R.drawable.check_off);
					img3.setImageResource(R.drawable.check_off);
				}

			}
		});

		img2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selected2) {
					selected2 = false;
					img2.setImageResource(R.drawable.check_off);
				} else {
					selected2 = true;
					selected1 = false;
					selected3 = false;
					img2.setImageResource(R.drawable.check_on);
					img1.setImageResource(R.drawable.check_off);
					img3.setImageResource(R.drawable.check_off);
				}

			}
		});

		img3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selected3) {
					selected3 = false;
					img3.setImageResource(R.drawable.check_off);
				} else {
					selected3 = true;
					selected2 = false;
					selected1 = false;
					img3.setImageResource(R.drawable.check_on);
					img1.setImageResource(R.drawable.check_off);
					img2.setImageResource(R.drawable.check_off);
				}

			}
		});

		final Button btnCancel = (Button) view.findViewById(R.id.btn_boost_cancel);
		final Button btnConfirm = (Button) view
				.findViewById(R.id.btn_boost_confirm);
		
		btnCancel.setTypeface(tfMedium);
		btnConfirm.setTypeface(tfMedium);

		// The dialog is created before the button listeners so that both listeners can capture it
		// and hide it.
		final AlertDialog alertDialog = builder.create();

		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				alertDialog.hide();
			}
		});

		btnConfirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Plays the slide-out animation on the dialog's content view before any handoff.
				// The dialog itself is hidden at the end of this handler.
				Animation bottomUp = AnimationUtils.loadAnimation(view
						.getContext(), R.anim.slide_out_top);
				view.startAnimation(bottomUp);
				// If no offer is selected, none of the branches run and the dialog is simply
				// hidden.
				if (selected1) {

					DranoTiaUtils.showPurchaseCoinsUIForBoost(container,featuredProduct
							.getDisplayAccessString(),
							new DranoTiaListener() {

								@Override
								public void OnResults(Object result) {
									Toast.makeText(activity,"",Toast.LENGTH_LONG).show();
								}

								@Override
								public void OnErrors() {

								}
							}, featuredProduct.getUserAccessType(),
							featuredProduct.getAction());

				} else if (selected2) {

					DranoTiaUtils.showPurchaseCoinsUIForBoost(container,featuredProduct1
							.getDisplayAccessString(),
							new DranoTiaListener() {

								@Override
								public void OnResults(Object result) {

								}

								@Override
								public void OnErrors() {

								}
							}, featuredProduct1.getUserAccessType(),
							featuredProduct1.getAction());

				}

				else if (selected3) {

					DranoTiaUtils.showPurchaseCoinsUIForBoost(container,featuredProduct2
							.getDisplayAccessString(),
							new DranoTiaListener() {

								@Override
								public void OnResults(Object result) {

								}

								@Override
								public void OnErrors() {

								}
							}, featuredProduct2.getUserAccessType(),
							featuredProduct2.getAction());

				}

				// hide() leaves the dialog object alive rather than dismissing it. Cancel does the
				// same.
				alertDialog.hide();

			}
		});
		// Showing a dialog for a finishing activity would fail because its window is going away,
		// so the pop-up is skipped in that case.
		if (!activity.isFinishing()) {
			alertDialog.show();
		}

	}

	/**
	 * The wait dialog is built once and reused. Its message text is only set when it is first
	 * built, so later calls with different text still show the first message.
	 */
	private void showWaitDialog(String text) {
		if (waitDialog == null) {
			Builder builder = new Builder(activity);
			View view = LayoutInflater.from(activity).inflate(
					R.layout.wait_dialog_inflater, null);
			TextView txtMessage = (TextView) view
					.findViewById(R.id.txt_wait_dialog);
			txtMessage.setText(text);
			builder.setView(view);
			builder.setCancelable(false);
			waitDialog = builder.create();
			// This overrides the builder's setCancelable(false), so the wait dialog can still be
			// cancelled with the back button.
			waitDialog.setCancelable(true);
		}
		if (!activity.isFinishing()) {
			waitDialog.show();
		}
	}

	/**
	 * Does nothing if the wait dialog was never created.
	 */
	private void hideWaitDialog() {
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
	}

	/**
	 * The user id is placed in the URL path, and the empty JSON object is passed as the body. The
	 * request skips the cache, uses IDEAL_TIMEOUT with zero retries, and is queued with the URL as
	 * its tag.
	 */
	private void fetchBoostOffers() {
		
		final String url = MessageFormat.format("https://services.wedapp.example:8881/userDataService/getFeaturedProduct/{0}", DranoTiaDB.getUserId(activity));
		JSONObject jObj = new JSONObject();

		JsonObjectRequest jsObjRequest = new VolleyJsonObjectRequest(Request.Method.GET, url, jObj,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// A null response does nothing at all, so the wait dialog stays open in
						// that case.
						if (response != null) {
							hideWaitDialog();
							DranoTiaConstants.printLogs("fetch offers res ",
									response.toString());
							FeaturedProductDTO featuredProductDTO = VeeObjectMapper.parseJson(response.toString(), FeaturedProductDTO.class);
							// If the stored flag is set, the pop-up opens straight away. Otherwise
							// the DTO's display string is shown first, and the pop-up opens only
							// when that dialog reports a result through OnResults.
							if (DranoTiaDB.getDonotShowBoostMessage(activity)) {
								showPopUp(featuredProductDTO);
							} else {
								DranoTiaUtils.showBoostProfileMessageDialog(
										featuredProductDTO.getDisplayString(),
										activity, container,
										new DranoTiaListener() {

											@Override
											public void OnResults(Object result) {
												showPopUp(featuredProductDTO);
											}

											@Override
											public void OnErrors() {

											}
										});
							}

						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure the wait dialog closes and no pop-up is shown.
						error.printStackTrace();
						hideWaitDialog();
					}
				}, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
		jsObjRequest.setShouldCache(false);
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.IDEAL_TIMEOUT, 0,
			    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		ApplicationController.getInstance().addToRequestQueue(jsObjRequest, url);
	}



	/**
	 * The positive button label depends on the access type. CREDITS shows "Confirm" and spends
	 * coins for the action, PAYMENT opens BuyCoins, and any other type is labelled "Buy Credits"
	 * but does nothing when clicked.
	 */
	private void showOfferConfirmationDialog(String description, final UserAccessType userAccessType,
			final String action) {

		Builder builder = new Builder(activity);
		builder.setMessage(description);

		String positiveButton = null;
		if (userAccessType == UserAccessType.CREDITS) {
			positiveButton = "Confirm";
		} else {
			positiveButton = "Buy Credits";
		}
		builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (userAccessType == UserAccessType.CREDITS) {
					reduceCoins(action);
				}
				// payments
				else if (userAccessType == UserAccessType.PAYMENT) {
					Intent veeCoinsIntent = new Intent(activity, BuyCoins.class);
					// CLEAR_TOP makes an existing BuyCoins instance in the task come to the front,
					// closing the activities above it, instead of stacking a second one.
					veeCoinsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(veeCoinsIntent);
				}

			}

		});
		// A null listener means Cancel just dismisses the dialog.
		builder.setNegativeButton("Cancel", null);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Posts the action and the current user id to the reduce-coins endpoint. A non-blank message
	 * in the response is shown as a toast. Errors are only logged, so the user sees nothing when
	 * the call fails.
	 */
	private void reduceCoins(final String action) {

		final ReduceCoinsRequestDTO reduceCoinsRequestDTO = new ReduceCoinsRequestDTO();
		reduceCoinsRequestDTO.setAction(action);
		reduceCoinsRequestDTO.setSourceUserId(DranoTiaDB.getUserId(activity));
		
		final String url = "https://services.wedapp.example:8881/userDataService/reduceUserCoins";
		// Unlike the offer fetch, this request passes null for the custom headers argument.
		VolleyJsonObjectRequest req = new VolleyJsonObjectRequest(Request.Method.POST, url,
				VeeObjectMapper.convertToJsonObj(reduceCoinsRequestDTO), new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						com.dranotia.searchpreferences.model.Response reduceCoinsResponse = 
								VeeObjectMapper.parseJson(response.toString(), com.dranotia.searchpreferences.model.Response.class);
						if (reduceCoinsResponse != null && StringUtils.isNotBlank(reduceCoinsResponse.getMessage())) {
							Toast.makeText(activity, reduceCoinsResponse.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Log error message
						VolleyLog.e("Error: ", error.getMessage());
					}
				},null);

		// Uses the same no-cache, single-attempt policy as the offer fetch, so a timed-out
		// deduction is not resent.
		req.setShouldCache(false);
		req.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.IDEAL_TIMEOUT, 0,
		    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		ApplicationController.getInstance().addToRequestQueue(req, url);
	}
}
