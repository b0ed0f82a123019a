/*
 * Shows the premium plans as swipeable pages, one fragment per product returned by the user data
 * service for the current user and the PLAN product type. onCreate shows a loading dialog, wires
 * an initially empty pager adapter to the tab indicator, then fetches the products. The response
 * replaces the products wrapper, and both the adapter and the indicator are notified so that pages
 * and tab titles appear. Each plan page shows the product's image, key points, description and
 * price text. Its subscribe button builds a TransactionInformationDTO and hands it to
 * TransactionInformationAPI together with the shared progress bar.
 */
package com.velvovex.dranotia.premiumsubscirption;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.flurry.android.FlurryAgent;
import com.velvovex.payment.PaymentMode;
import com.velvovex.payment.PaymentStatus;
import com.velvovex.payment.ProductDTO;
import com.velvovex.payment.ProductDTOsWrapper;
import com.velvovex.payment.ProductType;
import com.velvovex.payment.TransactionInformationAPI;
import com.velvovex.payment.TransactionInformationDTO;
import com.velvovex.userdatacommon.dtos.PremiumScreenDTO;
import com.velvovex.userdatacommon.dtos.Status;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.R;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.velvovex.dranotia.utils.DranoTiaUtils;
import com.squareup.picasso.Picasso;
import com.privaria.utils.StringUtils;
import com.privaria.utils.TypeFaceUtils;
import com.privaria.utils.TypefaceSpan;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.VeeUtils;
import com.privaria.utils.DranotiaVeeConstants;
import com.viewpagerindicator.IconPagerAdapter;
import com.viewpagerindicator.TabPageIndicator;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PremiumSubscriptionScreen extends FragmentActivity
{

	/**
	 * Replaced whole by each successful products response; the adapter reads it on every call, so
	 * the pages follow the last parsed value.
	 */
	private ProductDTOsWrapper products = new ProductDTOsWrapper();
	// Pager Adapter objects
	PremiumPlansPagerAdapter adapter;
	ViewPager pager;

	// indicator object
	TabPageIndicator indicator;

	private ProgressDialog pd;
	private TextView headerTv, bulletsTv;
	/**
	 * Static so the static nested PremiumPlans fragment can reach it; it is set in onCreate, which
	 * must run before any subscribe click.
	 */
	private static ProgressBar progressBar;
	
	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		// The action-bar home button behaves exactly like the back button.
		switch (item.getItemId())
		{
		case android.R.id.home:
			PremiumSubscriptionScreen.this.onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.premium_member_first);
		// Enabling home-as-up is what makes the android.R.id.home case in onOptionsItemSelected
		// fire.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// We can set the title
		SpannableString s = new SpannableString("Dranotia Premium");
		s.setSpan(new TypefaceSpan(this, "GothamRnd-Medium.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getActionBar().setTitle(s);
		ImageView view = (ImageView) findViewById(android.R.id.home);
		progressBar = (ProgressBar)findViewById(R.id.progressBar1);
		// Padding is in pixels: 6 on the left and 12 on the right of the home icon.
		view.setPadding(6, 0, 12, 0);
		pd = new ProgressDialog(PremiumSubscriptionScreen.this);
		pd.setMessage("loading...");
		// The dialog stays up until one of getProducts' callbacks cancels it.
		pd.show();
		adapter = new PremiumPlansPagerAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.credit_pager);
		// Keeps up to three pages on each side of the current one alive, so swiping among a few
		// plans does not rebuild their views.
		pager.setOffscreenPageLimit(3);
		pager.setAdapter(adapter);
		indicator = (TabPageIndicator) findViewById(R.id.credit_indicator);
		// The adapter must already be on the pager when the indicator is bound to it.
		indicator.setViewPager(pager);
		// Runs last, once pd, adapter and indicator exist, because the callbacks use all three.
		getProducts();
		FlurryAgent.logEvent("OpenedPremiumTab");
	}

	private void getProducts()
	{
		// The stored user id and the string form of ProductType.PLAN fill the two path slots.
		String URL = MessageFormat.format("https://services.bridal-app.example:8881/userDataService/getProductsForUser/{0}/{1}", DranoTiaDB.getUserId(getApplicationContext()), ProductType.PLAN.toString());
		JsonObjectRequest jsObjRequest = new VolleyJsonObjectRequest(Method.GET, URL, null, new Listener<JSONObject>()
		{

			@Override
			public void onResponse(JSONObject response)
			{
				// handle response
				pd.cancel();
				DranoTiaConstants.printLogs("transaction dtp ", response.toString());
				// Until this runs, getCount is 0 and no plan fragment is created; notifying
				// afterwards makes the pager and the tab strip re-read the count, titles and
				// icons.
				products = VeeObjectMapper.parseJson(response.toString(), ProductDTOsWrapper.class);
				adapter.notifyDataSetChanged();
				indicator.notifyDataSetChanged();
			}
		}, new Response.ErrorListener()
		{
			// Handle on Error of volley request
			@Override
			public void onErrorResponse(VolleyError error)
			{
				pd.cancel();
				// products keeps its previous value, so the pager keeps showing whatever it showed
				// before.
				Toast.makeText(PremiumSubscriptionScreen.this, "Sorry something went wrong!", Toast.LENGTH_LONG).show();
			}
		}, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
		jsObjRequest.setShouldCache(false);
		// One attempt with VOLLEY_TIMEOUT and no retries.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.VOLLEY_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Adding request to volley request queue
		ApplicationController.getInstance().addToRequestQueue(jsObjRequest, URL);
	}

	/**
	 * Builds a grey 16sp heading; headerTv is overwritten on each call, so it holds only the
	 * latest heading.
	 */
	private TextView initHeader(final String headerText, final LinearLayout.LayoutParams headerTextLp)
	{
		headerTv = new TextView(this);
		headerTv.setLayoutParams(headerTextLp);
		DranoTiaUtils.setText(headerTv, headerText);
		headerTv.setTypeface(TypeFaceUtils.getGothamRndBook(this));
		headerTv.setTextSize(16);
		headerTv.setTextColor(Color.parseColor("#666666"));
		return headerTv;
	}

	private void setScreenHeader(final PremiumScreenDTO responseDto)
	{
		// Active members see their name, a line break and the display string, with the name drawn
		// at twice the size. For a name "Ana" the span covers characters 0 to 3. Everyone else
		// sees the permium_header string.
		if (responseDto.getStatus() == Status.ACTIVE)
		{

			String screenHeader = responseDto.getUserPersionalPremiumInfo().getUserName() + "\n" + responseDto.getUserPersionalPremiumInfo().getDisplayString();
			SpannableString spannableScreenHeader = new SpannableString(screenHeader);
			spannableScreenHeader.setSpan(new RelativeSizeSpan(2f), 0, responseDto.getUserPersionalPremiumInfo().getUserName().length(), 0);
			becameMember.setText(spannableScreenHeader);
			// The base size is 13sp, so the doubled name renders at 26sp.
			becameMember.setTextSize(13);
		}
		else
		{
			becameMember.setText(getResources().getString(R.string.permium_header));
		}
	}

	private TextView becameMember;
	private PremiumScreenDTO responseDto;
	private LinearLayout screenOneLinearLayout;
	private TextView premHeaderText;

	/**
	 * Fills the screen-one layout from a parsed PremiumScreenDTO in the map's iteration order. The
	 * key "header message", matched case-insensitively, sets premHeaderText from its first value,
	 * trimmed, and expects at least one value. Every other key adds a heading followed by one
	 * ticked row for each string in its list. Nothing is added when parsing yields null.
	 */
	private void parsePremiumData(final String response)
	{
		responseDto = VeeObjectMapper.parseJson(response, PremiumScreenDTO.class);
		if (responseDto != null)
		{
			setScreenHeader(responseDto);
			// Headings are 50dp tall with a 20dp left margin and a 15dp bottom margin; bullets get
			// a 20dp left margin and a 30dp top margin.
			LinearLayout.LayoutParams headerTextLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, VeeUtils.getDip(this, 50));
			LinearLayout.LayoutParams bulletsLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			headerTextLp.gravity = Gravity.LEFT;
			headerTextLp.setMargins(VeeUtils.getDip(this, 20), 0, 0, VeeUtils.getDip(this, 15));
			bulletsLp.setMargins(VeeUtils.getDip(this, 20), VeeUtils.getDip(this, 30), 0, 0);
			for (Map.Entry<String, List<String>> screenOneDataOne : responseDto.getScreenOneData().entrySet())
			{
				if (screenOneDataOne.getKey().equalsIgnoreCase("header message"))
				{
					DranoTiaUtils.setText(premHeaderText, screenOneDataOne.getValue().get(0).trim());
				}
				else
				{
					screenOneLinearLayout.addView(initHeader(screenOneDataOne.getKey(), headerTextLp));
					for (String bullets : screenOneDataOne.getValue())
					{
						// All bullet rows share one LayoutParams object, and bulletsTv ends up
						// pointing at the last row added.
						bulletsTv = new TextView(this);
						bulletsTv.setLayoutParams(bulletsLp);
						bulletsTv.setText(bullets);
						bulletsTv.setTypeface(TypeFaceUtils.getGothamRndBook(this));
						bulletsTv.setTextSize(17);
						bulletsTv.setTextColor(Color.parseColor("#000000"));
						bulletsTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.premium_tick, 0, 0, 0);
						bulletsTv.setCompoundDrawablePadding(VeeUtils.getDip(this, 10));
						screenOneLinearLayout.addView(bulletsTv);
					}
				}
			}
		}
	}

	/**
	 * Starts a debit-card transaction with fixed values, a price of 1 and a fixed product name and
	 * id. It then disables the tapped view so that view cannot start another transaction.
	 */
	public void showScreenTwo(final View view)
	{
		TransactionInformationDTO transactionInformationDTO = new TransactionInformationDTO();
		transactionInformationDTO.setUserId(DranoTiaDB.getUserId(this));
		transactionInformationDTO.setPaymentMode(PaymentMode.DEBIT_CARD);
		transactionInformationDTO.setFinalPrice(new Double("1"));
		transactionInformationDTO.setProductName("testing123");
		transactionInformationDTO.setProductId("123123");
		transactionInformationDTO.setPrice(new Double("1"));
		transactionInformationDTO.setPaymentStatus(PaymentStatus.IN_TRANSACTION);
		TransactionInformationAPI.getTransactionInformationData(transactionInformationDTO, this, view, null, ProductType.PLAN);
		view.setEnabled(false);
	}

	/**
	 * One page per plan; it renders a single ProductDTO and starts that product's subscription.
	 */
	public static class PremiumPlans extends Fragment
	{

		private TextView bulletsTv;
		private Button subscribe;
		private ImageView planIcon;
		private ProductDTO premiumProduct;

		/**
		 * Used when the framework recreates the fragment; onCreate then reads the product from the
		 * arguments restored with it.
		 */
		public PremiumPlans()
		{
		}

		public PremiumPlans(final ProductDTO productDTO)
		{
			this.premiumProduct = productDTO;
			// kept in the arguments too, so a plan the framework recreates after rotation or
			// process restore gets its product back in onCreate
			Bundle args = new Bundle();
			args.putSerializable("premiumProduct", productDTO);
			setArguments(args);
		}

		/**
		 * The bulletsTv handed in here is replaced by each row that onCreateView builds.
		 */
		public static PremiumPlans newInstance(final ProductDTO productDTO, TextView bulletsTv)
		{
			PremiumPlans fragment = new PremiumPlans(productDTO);
			fragment.bulletsTv = bulletsTv;
			return fragment;
		}

		@Override
		public void onCreate(final Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			// Requires arguments holding "premiumProduct", which the product constructor supplies;
			// the no-argument constructor alone leaves getArguments null.
			premiumProduct = (ProductDTO) getArguments().getSerializable("premiumProduct");
		}

		@Override
		public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
		{
			View view = inflater.inflate(R.layout.premium_plan_fragment, container, false);
			LinearLayout bulletsPoints = (LinearLayout) view.findViewById(R.id.screen_one_bullets_points);
			subscribe = (Button) view.findViewById(R.id.subscribe_button);
			planIcon = (ImageView) view.findViewById(R.id.plan_icon);
			if (StringUtils.isNotBlank(premiumProduct.getImageURL()))
			{
				// The image loads only when the product has a non-blank URL; otherwise plan_icon
				// is left untouched.
				Picasso.with(getActivity()).load(premiumProduct.getImageURL()).into(planIcon);
			}
			
			subscribe.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(final View v)
				{
					// Passes a null view to doSubscribePremium, unlike showScreenTwo, which passes
					// the tapped view and disables it.
					doSubscribePremium(null);
					FlurryAgent.logEvent(premiumProduct.getName() + " clicked");
				}
			});
			LinearLayout.LayoutParams bulletsLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			bulletsLp.setMargins(VeeUtils.getDip(getActivity(), 20), VeeUtils.getDip(getActivity(), 20), 0, 0);

			if (null != bulletsPoints)
			{
				// The fresh layout's own children are dropped so that only the product's key
				// points appear.
				bulletsPoints.removeAllViews();
			}
			
			// A product without key points shows no bullet rows.
			if (null != premiumProduct.getKeyPoints())
			{
				for (String bullets : premiumProduct.getKeyPoints())
				{
					bulletsTv = new TextView(getActivity());
					bulletsTv.setLayoutParams(bulletsLp);
					bulletsTv.setText(bullets);
					bulletsTv.setTypeface(TypeFaceUtils.getGothamRndBook(getActivity()));
					bulletsTv.setTextSize(17);
					bulletsTv.setTextColor(Color.parseColor("#000000"));
					bulletsTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.premium_tick, 0, 0, 0);
					bulletsTv.setCompoundDrawablePadding(VeeUtils.getDip(getActivity(), 10));
					bulletsPoints.addView(bulletsTv);
				}
			}
			

			TextView premiumHeader = (TextView) view.findViewById(R.id.premium_header_text);
			premiumHeader.setText(premiumProduct.getDescription());

			TextView premiumPayText = (TextView) view.findViewById(R.id.premium_pay_text);
			premiumPayText.setText(premiumProduct.getPriceDescription());
			
			return view;
		}

		private void doSubscribePremium(final View view)
		{
			// The shared progress bar is shown here and handed to the transaction call together
			// with the DTO.
			progressBar.setVisibility(View.VISIBLE);
			TransactionInformationDTO transactionInformationDTO = new TransactionInformationDTO();
			transactionInformationDTO.setUserId(DranoTiaDB.getUserId(getActivity()));
			transactionInformationDTO.setPaymentMode(PaymentMode.DEBIT_CARD);
			// intValue drops the fractional part before the value is converted back, so a price of
			// 499.99 becomes 499.0. Price and final price are set to the same value.
			transactionInformationDTO.setFinalPrice(new Double(premiumProduct.getPrice().intValue()));
			transactionInformationDTO.setProductName(premiumProduct.getName());
			transactionInformationDTO.setProductId(premiumProduct.getId());
			transactionInformationDTO.setPrice(new Double(premiumProduct.getPrice().intValue()));
			transactionInformationDTO.setPaymentStatus(PaymentStatus.IN_TRANSACTION);
			TransactionInformationAPI.getTransactionInformationData(transactionInformationDTO, getActivity(), view, progressBar, ProductType.PLAN);
		}
	}

	/**
	 * Drives both the pager and the tab indicator from the same products field.
	 */
	private class PremiumPlansPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter
	{
		public PremiumPlansPagerAdapter(final FragmentManager fm)
		{
			super(fm);

		}

		@Override
		public Fragment getItem(final int position)
		{
			// Position indexes the product list directly; the null branch is reached only when the
			// count is 0, when the pager asks for no items. FragmentPagerAdapter calls getItem
			// only for positions without an existing fragment, so a page keeps the product it was
			// first built with.
			return (null != products && null != products.getProductDTOs()) ? PremiumPlans.newInstance(products.getProductDTOs().get(position), bulletsTv) : null;
		}

		@Override
		public CharSequence getPageTitle(final int position)
		{
			// Falls back to "Premium Plan" before the products arrive.
			return (null != products && null != products.getProductDTOs()) ? products.getProductDTOs().get(position).getName() : "Premium Plan";
		}

		@Override
		public int getIconResId(final int index)
		{
			ProductDTO productDTO = products.getProductDTOs().get(index);
			// Trending products get the hot_plan icon; 0 means no icon.
			return (productDTO.getIsTrending()) ? R.drawable.hot_plan : 0;
		}

		@Override
		public int getCount()
		{

			// Stays 0 until a response with a product list arrives, which keeps the pager empty
			// while loading.
			return (null != products && null != products.getProductDTOs()) ? products.getProductDTOs().size() : 0;
		}
	}
}
