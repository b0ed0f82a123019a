/*
 * Shows a payment gateway page in a WebView for a transaction handed in by Intent, then checks the
 * result with the server and sends the user to the next screen. onCreate reads the transaction and
 * product type extras. If the transaction already reports success, it skips the gateway; otherwise
 * it loads the pay page for the transaction id. MyBrowser watches page loads, and when a page
 * under the response path finishes it fetches the transaction again by id and shows the success or
 * failure layout. On success, a plan purchase goes through DranotiaUserHandler and
 * premiumUserCallback, and any other product opens the credit screen.
 */
package com.velvovex.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.flurry.android.FlurryAgent;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.BuyCoins;
import com.velvovex.dranotia.R;
import com.velvovex.dranotia.SplashScreen;
import com.velvovex.dranotia.VeeChatSDKChatScreen;
import com.velvovex.dranotia.VeeCredit;
import com.velvovex.dranotia.premiumsubscirption.PremiumMemberScreen;
import com.velvovex.dranotia.premiumsubscirption.PremiumSubscriptionScreen;
import com.velvovex.dranotia.premiumsubscirption.PremiumUserCallback;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserHandler;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.DranotiaVeeConstants;

import java.text.MessageFormat;

import org.json.JSONObject;

public class PayuActivity extends Activity {

	private WebView webView;
	private RelativeLayout successLayout;
	private RelativeLayout failureLayout;
	private ProgressBar pBar;
	/**
	 * Read from the "transaction_data" extra; its id fills both the pay page URL and the status
	 * lookup URL.
	 */
	private TransactionInformationDTO transactionInformationDTO;
	/**
	 * Holds the name of a ProductType constant from the "product_type" extra, and is compared as a
	 * string rather than as an enum.
	 */
	private String productType;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payu);
        
        webView = (WebView) findViewById(R.id.web_view);
        successLayout = (RelativeLayout) findViewById(R.id.sucess_layout);
        failureLayout = (RelativeLayout) findViewById(R.id.failure_layout);
        pBar  = (ProgressBar) findViewById(R.id.progress_bar);
        
        Intent incomingIntent = getIntent();
        // Precondition: the launching Intent carries both extras, because getExtras() and
        // productType are used without null checks.
        transactionInformationDTO =  (TransactionInformationDTO) incomingIntent.getExtras().getSerializable("transaction_data");
        productType = incomingIntent.getExtras().getString("product_type");
        
        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        
        // Any status other than SUCCESS, including a null status, falls to the else branch and
        // opens the gateway page.
        if(transactionInformationDTO.getPaymentStatus() == PaymentStatus.SUCCESS)
        {
        	successLayout.setVisibility(View.VISIBLE);
        	// Only the exact string "PLAN" takes the premium path; every other value, COINS
        	// included, is treated as a credit purchase.
        	if(productType.equals(ProductType.PLAN.toString()))
        	{
        		// The handler is not stored, so the flow continues only when premiumUserCallback
        		// fires, and the progress bar stays visible until then.
        		new DranotiaUserHandler(PayuActivity.this, premiumUserCallback);
				pBar.setVisibility(View.VISIBLE);
        	}
        	else
        	{
        		//update your credit
        		Intent intent =new Intent(PayuActivity.this, VeeCredit.class);
				// CLEAR_TOP with SINGLE_TOP brings back an existing VeeCredit in the task and
				// drops the activities above it, instead of stacking a new copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				PayuActivity.this.finish();
        	}
        }
        else
        {
        	webView.loadUrl(MessageFormat.format("https://services.payhost.example:9080/doPay/{0}" ,transactionInformationDTO.getId()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.payu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps all navigation inside this WebView and watches for the gateway's return to the
     * response path.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps gateway redirects in this WebView
            // instead of handing them to another app, with the spinner shown for each hop.
            pBar.setVisibility(View.VISIBLE);
            Log.e("shoulUrlLoading", url);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pBar.setVisibility(View.VISIBLE);
        }


        @Override
        public void onPageFinished(WebView view, String url) {

        	pBar.setVisibility(View.GONE);
            // Matching on the prefix also catches response URLs that carry a query string; any
            // other finished page only hides the spinner.
            if (url.startsWith("https://services.payhost.example:9080/response")) {
                checkForBusiness();
            }
            Log.e("onPageFinished", url);
            DranoTiaConstants.printLogs("payment >>>  ", url);
            super.onPageFinished(view, url);
        }

        // Asks the server for the final status of the transaction once the gateway has responded
        private void checkForBusiness() {
        	
        	// Hiding the WebView leaves only the progress bar on screen until a result layout
        	// appears.
        	webView.setVisibility(View.GONE);
        	pBar.setVisibility(View.VISIBLE);
        	// The outcome comes from the server's record for this id, not from the gateway page
        	// itself.
        	String url = MessageFormat.format("https://services.payhost.example:8881/userDataService/getTransactionsById/{0}", transactionInformationDTO.getId());
			JsonObjectRequest req = new VolleyJsonObjectRequest(Request.Method.GET, url, null,

				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						DranoTiaConstants.printLogs("transaction dtp ", response.toString());
						TransactionInformationDTO tempTransactionInformationDTO  = VeeObjectMapper.parseJson(response.toString(), TransactionInformationDTO.class);
						// A status that is neither FAILED nor SUCCESS shows no layout and leaves
						// the spinner running.
						if(tempTransactionInformationDTO.getPaymentStatus().equals(PaymentStatus.FAILED))
						{
							failureLayout.setVisibility(View.VISIBLE);
							 pBar.setVisibility(View.GONE);
						}
						else if(tempTransactionInformationDTO.getPaymentStatus().equals(PaymentStatus.SUCCESS))
						{
							successLayout.setVisibility(View.VISIBLE);
							
							// Uses the same routing as onCreate, with an analytics event logged on
							// each branch.
							if(productType.equals(ProductType.PLAN.toString()))
			        		{
								FlurryAgent.logEvent("Premium_PaymentSuccessful");
			        			new DranotiaUserHandler(PayuActivity.this, premiumUserCallback);
			        			pBar.setVisibility(View.VISIBLE);
			        		}
			        		else
			        		{
			        			FlurryAgent.logEvent("Credits_PaymentSuccessfull");
			        			//update your credit
			            		Intent intent =new Intent(PayuActivity.this, VeeCredit.class);
			            		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			            		startActivity(intent);
			            		PayuActivity.this.finish();
			        		}
						}
						
							
					}
				}, 
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						pBar.setVisibility(View.GONE);
						// After an error the WebView stays hidden; only the spinner is cleared and
						// Volley's message is appended to the toast.
						Toast.makeText(PayuActivity.this, "Something went wrong."+error.getMessage(), Toast.LENGTH_LONG).show();
					}
				},VeeDefaultCustomHeaders.CUSTOM_HEADERS
				
		);
			// With no caching and zero retries, each check is a single fresh GET bounded by
			// VOLLEY_TIMEOUT.
			req.setShouldCache(false);
			req.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.VOLLEY_TIMEOUT,
					0,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			ApplicationController.getInstance().addToRequestQueue(req,url);	
        	            
        }
    }
    /**
     * Receives the result of the premium-status refresh that follows a plan purchase; both
     * outcomes finish this activity.
     */
    PremiumUserCallback premiumUserCallback = new PremiumUserCallback() {
		
		@Override
		public void success() {
			// Unlike the other exits, this one sets no clear-top flags, so the member screen is
			// pushed onto the existing back stack.
			Intent intent =new Intent(PayuActivity.this, PremiumMemberScreen.class);
    		startActivity(intent);
    		PayuActivity.this.finish();
		}
		
		@Override
		public void failed() {
			// On failure, CLEAR_TOP with SINGLE_TOP returns to the splash screen and removes the
			// activities above it.
			Intent intent = new Intent(PayuActivity.this,SplashScreen.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			PayuActivity.this.finish();
		}
	};
	
	public void chatWithAdvisor(View view)
	{		
		Intent intent =new Intent(getApplicationContext(), VeeChatSDKChatScreen.class);
        intent.putExtra("pair_Detail_bean_key", "54357f9b5c3051876d3cc67f");
        startActivity(intent);
        // Finishing here means backing out of the chat does not return to this payment result.
        finish();
	}
	
	public void retryTransaction(View view)
	{
		Intent intent =new Intent();
		
		// Compares against PaymentMode.COINS's string; any other value opens the subscription
		// screen.
		if(productType.equals(PaymentMode.COINS.toString()))
		{
			intent = new Intent(PayuActivity.this, BuyCoins.class);	
		}
		else
		{
			intent = new Intent(PayuActivity.this, PremiumSubscriptionScreen.class);	
		}
		startActivity(intent);
		finish();
	}

}
