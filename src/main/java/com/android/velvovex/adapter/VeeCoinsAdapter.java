/*
 * Lists purchasable products from a wrapper, one freshly inflated row per product. Each row shows
 * the product's description, its price with a currency prefix chosen by the stored locale, and a
 * hot-offer badge for trending products.
 */
package com.android.velvovex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvovex.payment.ProductDTO;
import com.velvovex.payment.ProductDTOsWrapper;
import com.velvovex.dranotia.R;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.privaria.utils.TypeFaceUtils;

public class VeeCoinsAdapter extends BaseAdapter {

	private ProductDTOsWrapper plans;
	private Context context;

	public VeeCoinsAdapter(ProductDTOsWrapper list,Context context) {
		this.plans = list;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return plans.getProductDTOs().size();
	}

	@Override
	public Object getItem(int position) {
		return plans.getProductDTOs().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductDTO product = plans.getProductDTOs().get(position);
		View view = LayoutInflater.from(context).inflate(
				R.layout.vee_coins_offers, null);

		TextView tv1 = (TextView) view.findViewById(R.id.textView1);
		TextView tv2 = (TextView) view.findViewById(R.id.textView2);
		RelativeLayout hotOffer = (RelativeLayout) view.findViewById(R.id.hot_offer);

		// The badge is only ever made visible here; since each row is newly inflated, non-trending
		// rows keep the layout's default visibility.
		if(product.getIsTrending())
		{
			hotOffer.setVisibility(View.VISIBLE);
		}
		tv1.setTypeface(TypeFaceUtils.getGothamRndLight(context));
		tv2.setTypeface(TypeFaceUtils.getGothamRndMedium(context));

		tv1.setText(product.getDescription());
		// Locale sg, in any case, gets the prefix SGD, so price 99 shows SGD 99; all other locales
		// use the rs string resource.
		if(DranoTiaDB.getLocale(context).equalsIgnoreCase("sg"))
		{
			tv2.setText("SGD "+product.getPrice());
		}
		else {
			tv2.setText(context.getResources().getString(R.string.rs)+" "+product.getPrice());
		}


		
		return view;
	}

}
