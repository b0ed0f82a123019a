/*
 * Lists the coin products offered to the stored user and starts a purchase when one is tapped.
 * onCreate sends one GET through the shared request queue, and its response fills the list
 * adapter; until it arrives, the list is empty. A tap builds a transaction record from the tapped
 * product and passes it to TransactionInformationAPI.
 */
package com.velvovex.dranotia;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.velvovex.adapter.VeeCoinsAdapter;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velvovex.payment.PaymentMode;
import com.velvovex.payment.PaymentStatus;
import com.velvovex.payment.ProductDTO;
import com.velvovex.payment.ProductDTOsWrapper;
import com.velvovex.payment.ProductType;
import com.velvovex.payment.TransactionInformationAPI;
import com.velvovex.payment.TransactionInformationDTO;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.DranotiaVeeConstants;

import java.text.MessageFormat;

import org.json.JSONObject;

/** The coin offers for the signed-in user; a tap starts the payment for the picked offer. */
public class BuyCoins extends ListActivity
{

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The path carries the stored user id and the COINS product type, and the full URL is also
		// used as the request tag.
		String URL = MessageFormat.format("https://services.bridal-app.example:8881/userDataService/getProductsForUser/{0}/{1}", DranoTiaDB.getUserId(getApplicationContext()), ProductType.COINS.toString());
		JsonObjectRequest jsObjRequest = new VolleyJsonObjectRequest(Method.GET, URL, null, new Listener<JSONObject>()
		{
			@Override
			public void onResponse(JSONObject response)
			{
				// The JSON body is parsed into a ProductDTOsWrapper, which the adapter lists.
				setListAdapter(new VeeCoinsAdapter(VeeObjectMapper.parseJson(response.toString(), ProductDTOsWrapper.class), BuyCoins.this));
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				Toast.makeText(BuyCoins.this, "Sorry something went wrong!", Toast.LENGTH_LONG).show();
			}
		}, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
		// With caching off and zero retries, each open asks the server again, and a timeout goes
		// straight to the error toast.
		jsObjRequest.setShouldCache(false);
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.VOLLEY_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		ApplicationController.getInstance().addToRequestQueue(jsObjRequest, URL);
	}

	@Override
	protected void onListItemClick(final ListView l, final View v, final int position, final long id)
	{
		ProductDTO product = (ProductDTO) getListAdapter().getItem(position);
		TransactionInformationDTO transactionInformationDTO = new TransactionInformationDTO();
		transactionInformationDTO.setUserId(DranoTiaDB.getUserId(this));
		transactionInformationDTO.setPaymentMode(PaymentMode.DEBIT_CARD);
		// The price is cut to its whole part and then used as both the final price and the price;
		// a price of 49.99 would give 49.0 in both fields.
		transactionInformationDTO.setFinalPrice(new Double(product.getPrice().intValue()));
		transactionInformationDTO.setProductName(product.getName());
		transactionInformationDTO.setProductId(product.getId());
		transactionInformationDTO.setPrice(new Double(product.getPrice().intValue()));
		// The record starts in transaction, with debit card as the payment mode.
		transactionInformationDTO.setPaymentStatus(PaymentStatus.IN_TRANSACTION);
		TransactionInformationAPI.getTransactionInformationData(transactionInformationDTO, this, null, null, ProductType.COINS);
	}
}
