/*
 * Fetches the user's featured boost offers, lets the user pick one in a dialog, then either spends
 * coins on it or opens the coin purchase screen. The constructor shows a wait dialog at once.
 * showBoostUpOffers starts the GET request, whose success path hides that dialog and runs
 * showPopUp, which may show a message before the offer dialog. Row click handlers and the confirm
 * button share lastSelectPosition and the two TextView lists, which are indexed by the integer tag
 * on each row. A CREDITS offer is paid by a POST that reduces the user's coins, and the server's
 * reply text is shown as a toast.
 */
package com.velvovex.dranotia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.velvovex.homescreen.dtos.FeaturedProduct;
import com.velvovex.homescreen.dtos.FeaturedProductDTO;
import com.velvovex.userdatacommon.dtos.UserAccessType;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.volleyrequest.VolleyStringRequest;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.velvovex.dranotia.utils.DranoTiaListener;
import com.velvovex.dranotia.utils.DranoTiaUtils;
import com.privaria.utils.TypeFaceUtils;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.DranotiaVeeConstants;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BoostUpOverLay {

    private boolean selected1, selected2, selected3;
    List<CheckBox> checkBoxes = new ArrayList<>();
    Dialog boostDialog;
    /**
     * Index of the currently highlighted row, or -1 when none is selected; the confirm button
     * refuses to proceed while it is -1.
     */
    private int lastSelectPosition = -1;
    ArrayList<View> inflatedViewList = new ArrayList<>();
    /**
     * Offer and credit TextViews of each row, held in the order the rows were added, so row tag n
     * maps to element n of both lists.
     */
    ArrayList<TextView> inflatedOfferViewList = new ArrayList<>();

    ArrayList<TextView> inflatedCreditViewList = new ArrayList<>();
    private LinearLayout container;
    private Activity activity;
    private Typeface tfMedium;
    private AlertDialog waitDialog;

    /**
     * Builds the wait dialog only on first use, so later calls reuse it and keep the first
     * message; showing is skipped once the activity is finishing.
     */
    private void showWaitDialog(String message) {
        if (waitDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    activity);

            View view = LayoutInflater.from(activity).inflate(
                    R.layout.wait_dialog_inflater, null);
            TextView txtMessage = (TextView) view.findViewById(R.id.txt_wait_dialog);
            txtMessage.setText(message);

            builder.setView(view);
            builder.setCancelable(false);
            waitDialog = builder.create();
            waitDialog.setCancelable(true);
        }
        if (!activity.isFinishing())
        {
            waitDialog.show();
        }
    }

    /**
     * Shows the wait dialog immediately; only the fetch callbacks hide it, so showBoostUpOffers
     * should follow construction.
     */
    public BoostUpOverLay(Activity activity, LinearLayout container) {
        this.container = container;
        this.activity = activity;
        tfMedium = TypeFaceUtils.getGothamRndMedium(activity);
        showWaitDialog("Please wait");

    }


    public void showBoostUpOffers() {
        fetchBoostOffers();
    }

    boolean isPlanSelected;

    /**
     * Hides the wait dialog. Unless the stored do-not-show flag is set, it shows the profile boost
     * message first and opens the offer dialog only when that message reports a result; an error
     * from it leaves no dialog open.
     */
    private void showPopUp(final FeaturedProductDTO featuredProductDTO) {
        hideWaitDialog();
        if (!DranoTiaDB.getDonotShowBoostMessage(activity)) {
            DranoTiaUtils.showBoostProfileMessageDialog(featuredProductDTO.getDisplayString(), activity, container, new DranoTiaListener() {
                @Override
                public void OnResults(Object value) {
                    showBoostPopUpDialog(featuredProductDTO);
                }

                @Override
                public void OnErrors() {

                }
            });
        } else {
            showBoostPopUpDialog(featuredProductDTO);
        }

    }

    /**
     * Builds one row per featured product inside the dialog layout, tags each row with its
     * zero-based index, and wires up row selection and the confirm and cancel buttons.
     */
    private void showBoostPopUpDialog(final FeaturedProductDTO featuredProductDTO) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View inflatedLayout = inflater.inflate(R.layout.boost_up_dialog_dynamic, null, false);

        LinearLayout boostLinearLayout = (LinearLayout) inflatedLayout.findViewById(R.id.boost_linearlayout);
        final Button confirm = (Button) inflatedLayout.findViewById(R.id.btn_boost_confirm);

        int tag = 0;
        for (FeaturedProduct products : featuredProductDTO.getFeaturedProducts()) {
            final View inflatedBoostRowLayout = inflater.inflate(R.layout.boost_up_row_layout, null, false);
            TextView offerTv = (TextView) inflatedBoostRowLayout.findViewById(R.id.offer_tv);
            TextView creditTv = (TextView) inflatedBoostRowLayout.findViewById(R.id.credit_tv);
            inflatedOfferViewList.add(offerTv);
            inflatedCreditViewList.add(creditTv);
            offerTv.setText(products.getDisplayString());
            creditTv.setText(products.getCreditDisplayString());
            boostLinearLayout.addView(inflatedBoostRowLayout);

            inflatedBoostRowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println(v.getTag());
                    // Selection trace with three rows: clicking row 1 with nothing selected
                    // highlights it and sets lastSelectPosition to 1. Clicking row 2 next
                    // highlights 2, restores row 1's grey and black colours and plain backgrounds,
                    // and moves the selection to 2. Clicking row 2 again highlights it, then
                    // immediately restores it, leaving -1, which deselects.
                    int postion = (Integer) v.getTag();
                    inflatedOfferViewList.get(postion).setTextColor(Color.parseColor("#FFFFFF"));
                    inflatedCreditViewList.get(postion).setTextColor(Color.parseColor("#FFFFFF"));
                    inflatedCreditViewList.get(postion).setBackgroundResource(R.drawable.boost_credit_bg_selected);
                    inflatedOfferViewList.get(postion).setBackgroundResource(R.drawable.boost_offer_bg_selected);

                    inflatedOfferViewList.get(postion).setText("  " + featuredProductDTO.getFeaturedProducts().get(postion).getDisplayString());
                    inflatedCreditViewList.get(postion).setText("   " + featuredProductDTO.getFeaturedProducts().get(postion).getCreditDisplayString());
                    // The previous row is restored after the clicked row is highlighted, so when
                    // both are the same row the restore wins and the row ends up unselected.
                    if (lastSelectPosition > -1) {
                        if (postion == lastSelectPosition) {
                            isPlanSelected = false;
                        } else {
                            isPlanSelected = true;
                        }
                        inflatedOfferViewList.get(lastSelectPosition).setTextColor(Color.parseColor("#787878"));
                        inflatedCreditViewList.get(lastSelectPosition).setTextColor(Color.parseColor("#000000"));
                        inflatedCreditViewList.get(lastSelectPosition).setBackgroundResource(R.drawable.boost_credit_bg);
                        inflatedOfferViewList.get(lastSelectPosition).setBackgroundResource(R.drawable.boost_offer_bg);
                        inflatedOfferViewList.get(lastSelectPosition).setText("  " + featuredProductDTO.getFeaturedProducts().get(lastSelectPosition).getDisplayString());
                        inflatedCreditViewList.get(lastSelectPosition).setText("   " + featuredProductDTO.getFeaturedProducts().get(lastSelectPosition).getCreditDisplayString());
                    }
                    // A repeated click toggles the selection off; the early return then leaves the
                    // confirm label as it was.
                    lastSelectPosition = postion == lastSelectPosition ? -1 : postion;
                    if (lastSelectPosition == -1) return;
                    // The button label follows the selected offer: coin offers say Confirm, all
                    // others say Buy.
                    confirm.setText(featuredProductDTO.getFeaturedProducts().get(lastSelectPosition).getUserAccessType() == UserAccessType.CREDITS ? "Confirm" : "Buy");

                }
            });

            inflatedViewList.add(inflatedBoostRowLayout);
            // The tag is set after the listener is attached but before the dialog is shown, so
            // every click sees its row's index.
            inflatedBoostRowLayout.setTag(tag++);
            offerTv.setTypeface(tfMedium);
            creditTv.setTypeface(tfMedium);

        }


        builder.setView(inflatedLayout);

        // The dialog is kept in a field so the confirm and cancel handlers can close it.
        boostDialog = builder.create();
        boostDialog.show();
        Button cancel = (Button) inflatedLayout.findViewById(R.id.btn_boost_cancel);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection a toast is shown and the dialog stays open; with one, the
                // dialog closes before acting.
                if (lastSelectPosition == -1) {
                    Toast.makeText(activity, "Please select Boost Plan", Toast.LENGTH_LONG).show();
                } else {
                    boostDialog.cancel();
                    // CREDITS offers spend coins using the row's action string. PAYMENT offers
                    // open BuyCoins with CLEAR_TOP, so if BuyCoins is already in the task, the
                    // activities above it are finished. Any other access type just closes the
                    // dialog.
                    if (featuredProductDTO.getFeaturedProducts().get(lastSelectPosition).getUserAccessType() == UserAccessType.CREDITS) {
                        reduceCoins(featuredProductDTO.getFeaturedProducts().get(lastSelectPosition).getAction());
                    } else if (featuredProductDTO.getFeaturedProducts().get(lastSelectPosition).getUserAccessType() == UserAccessType.PAYMENT) {
                        Intent veeCoinsIntent = new Intent(activity, BuyCoins.class);
                        veeCoinsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(veeCoinsIntent);
                    }
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boostDialog.cancel();
            }
        });


    }

    private void hideWaitDialog() {
        if (waitDialog != null) waitDialog.dismiss();
    }

    /**
     * Requests offers for the stored user id, which MessageFormat places in the URL path. A null
     * response body does nothing, leaving the wait dialog open; a network or parse error only
     * hides it, so the user sees neither offers nor a message.
     */
    private void fetchBoostOffers() {
        String url = MessageFormat.format("https://services.wedding-app.example:8881/userDataService/getFeaturedProduct/{0}",
                DranoTiaDB.getUserId(activity));

        JsonObjectRequest jsObjRequest = new VolleyJsonObjectRequest
                (Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        if (response != null) {

                            hideWaitDialog();

                            DranoTiaConstants.printLogs("fetch offers res ", response.toString());
                            // The JSON is turned back into a string and mapped onto
                            // FeaturedProductDTO before any dialog is built.
                            FeaturedProductDTO featuredProductDTO = VeeObjectMapper.parseJson(response.toString(), FeaturedProductDTO.class
                            );
                            showPopUp(featuredProductDTO);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        hideWaitDialog();
                    }
                }, VeeDefaultCustomHeaders.CUSTOM_HEADERS);


        // Caching is off and the retry count is 0, so each call makes a single attempt bounded by
        // IDEAL_TIMEOUT.
        jsObjRequest.setShouldCache(false);
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.IDEAL_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ApplicationController.getInstance().addToRequestQueue(jsObjRequest, url);
    }


    /**
     * Posts the form fields from_user_id and user_notification_status, the latter carrying the
     * chosen offer's action string. A reply must hold result.response_text, which is shown as a
     * toast. A body without it is only logged, and so is a failed request, so the user gets no
     * feedback in either case.
     */
    private void reduceCoins(final String action) {
        String URL_REDUCE_COINS = "https://services.wedding-app.example:8881/userDataService/reduceUserCoins";
        StringRequest req = new VolleyStringRequest(Request.Method.POST, URL_REDUCE_COINS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject json = new JSONObject(response);

                    String responseText = json.getJSONObject("result")
                            .getString("response_text");
                    Toast.makeText(activity, responseText, Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                error.printStackTrace();

            }
        }, VeeDefaultCustomHeaders.CUSTOM_HEADERS) {

            /**
             * Request body parameters
             */
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> values = new HashMap<String, String>();
                values.put("from_user_id", DranoTiaDB.getUserId(activity));
                values.put("user_notification_status", action);
                return values;
            }


        };
        req.setShouldCache(false);
        req.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.IDEAL_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

// Adding request to request queue
        ApplicationController.getInstance().addToRequestQueue(req, String.valueOf(System.currentTimeMillis()));

    }

    /**
     * Converts using the system display density and truncates: at density 1.5, 3 dp gives 4.5,
     * returned as 4.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The inverse of dpToPx, also truncating: at density 1.5, 5 px gives 3.33, returned as 3.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }
}
