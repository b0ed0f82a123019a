/*
 * Registers a new transaction with the server and, when the server replies, opens the screen that
 * takes payment for it. getTransactionInformationData posts the transaction as JSON and parses the
 * transaction the server returns. It then logs an analytics event for the product type and starts
 * AndroidPayActivity when the stored locale is "sg", or PayuActivity otherwise, passing the
 * transaction and the product type name as extras. The context and product type sit in static
 * fields read by the response handlers, so a second call made before the first reply arrives
 * replaces them for both calls. getProducts sends a GET whose reply is only logged.
 */
package com.velvovex.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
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
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.DranotiaVeeConstants;

import org.json.JSONObject;

public class TransactionInformationAPI {

	/**
	 * Static state shared by every call; it is overwritten on each call to
	 * getTransactionInformationData and read later from that call's callbacks.
	 */
	private static Context mContext;
	private static ProductType productType;
	
	/**
	 * view and pb may be null. pb is hidden on either reply, but view is re-enabled only on error,
	 * so a button disabled by the caller comes back only after a failure.
	 */
	public static void getTransactionInformationData(TransactionInformationDTO transactionInformationDTO, 
			 final Activity  context,final View view,final ProgressBar pb,ProductType _productType)
	{
		 mContext = context;
		 productType =_productType;
		 String url = "https://services.payhost.example:8881/userDataService/addTransaction";
		 JsonObjectRequest req = new VolleyJsonObjectRequest(Request.Method.POST, url, VeeObjectMapper.convertToJsonObj(transactionInformationDTO),
		 
				 new Response.Listener<JSONObject>() {

			 @Override
			 public void onResponse(JSONObject response) {
				if(pb!=null) { pb.setVisibility(View.GONE); }
				 DranoTiaConstants.printLogs("transaction dtp ", response.toString());
				 
				 // The payment screen receives the server's reply rather than the argument, so its
				 // id comes from this response.
				 TransactionInformationDTO transactionInformationDTO = VeeObjectMapper.parseJson(response.toString(), TransactionInformationDTO.class);
				 if(productType == ProductType.PLAN)
					{
	        			FlurryAgent.logEvent("Premium_PaymentGatewayOpened");
	           }
				 else
				 {
					 FlurryAgent.logEvent("Credits_PaymentGatewayOpened");
				 }
				 Intent intent = null;
				 
				 // The comparison ignores case, so "SG" also picks AndroidPayActivity; every other
				 // locale uses PayuActivity.
				 if(DranoTiaDB.getLocale(mContext).equalsIgnoreCase("sg"))
				 {
					 intent =new Intent(mContext, AndroidPayActivity.class);
				 }
				 else
				 {
					 intent =new Intent(mContext, PayuActivity.class);
				 }
				 
				 intent.putExtra("transaction_data", transactionInformationDTO);
				 // PayuActivity compares this name with ProductType.PLAN.toString(), so the enum's
				 // name is what carries the choice.
				 intent.putExtra("product_type", productType.toString());
				 // Started from the passed Activity, which is not finished, so backing out of the
				 // payment screen returns to it.
				 context.startActivity(intent);
			 }
		 }, 
		 new Response.ErrorListener() {

			 @Override
			 public void onErrorResponse(VolleyError error) {
				 if(pb!=null) { pb.setVisibility(View.GONE); }
				 if(view!=null) { view.setEnabled(true);}
				 Toast.makeText(mContext, "Something went wrong."+error.getMessage(), Toast.LENGTH_LONG).show();
			 }
		 }, VeeDefaultCustomHeaders.CUSTOM_HEADERS

				 );
		 // No cache and zero retries: a timeout or failure reaches the error listener at once.
		 req.setShouldCache(false);
		 req.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.VOLLEY_TIMEOUT,
				 0,
				 DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		 ApplicationController.getInstance().addToRequestQueue(req,url);
		
	}
	
	
	/**
	 * An instance method, unlike the static sender above; its response is only logged and its
	 * errors are ignored.
	 */
	public void getProducts()
	{
		String url = "https://services.payhost.example:8881/userDataService/getProductsForUser/{0}/{1}";
		 JsonObjectRequest req = new VolleyJsonObjectRequest(Request.Method.GET, url,null,
		 
				 new Response.Listener<JSONObject>() {

			 @Override
			 public void onResponse(JSONObject response) {
				 DranoTiaConstants.printLogs("transaction dtp ", response.toString());
				 
				 
			 }
		 }, 
		 new Response.ErrorListener() {

			 @Override
			 public void onErrorResponse(VolleyError error) {
				
			 }
		 }, VeeDefaultCustomHeaders.CUSTOM_HEADERS

				 );
		 req.setShouldCache(false);
		 req.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.VOLLEY_TIMEOUT,
				 0,
				 DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		 ApplicationController.getInstance().addToRequestQueue(req,url);
	}
	
	
}
