/*
 * Shows, in a paged list, the users that the user-activity service returns for the WHO_I_SHORTLIST
 * notification type, and opens a profile screen when a row is tapped. onCreateView builds the UI
 * and sends the first POST. After that, the scroll listener asks for more pages through
 * pullMoreData as the user nears the end of the list. Each request carries the current OFFSET, and
 * the response handler stores the offset the server returns, appends rows to arrMemberList and
 * refreshes the adapter, which reads that same list. dataFetchingTaskStarted is set before each
 * request and cleared on a parsed response or an error, so scrolling cannot start a page load
 * while one is pending.
 */
package com.velvovex.dranotia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.velvovex.ui.DranotiaUserProfileActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velvovex.activitiy.dtos.NotificationTypeEnum;
import com.velvovex.activitiy.dtos.UserActivityCommonResponse;
import com.velvovex.activitiy.dtos.UserActivityRequest;
import com.velvovex.activitiy.dtos.UserActivityResponse;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.dranotia.utils.Logging;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.velvovex.dranotia.utils.DranoTiaTypeFaceUtils;
import com.velvovex.dranotia.utils.DranoTiaUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.VeeUtils;
import com.privaria.utils.DranotiaVeeConstants;

import java.util.ArrayList;

import org.json.JSONObject;

public class UserISelectedFragment extends Fragment {
	private static final String KEY_CONTENT = "UsersILikedFragment";
	private ListView listView;
	/**
	 * Null until the first response that carries rows. The adapter holds this same list, so
	 * appending to it and then calling notifyDataSetChanged is what adds rows to the screen.
	 */
	private ArrayList<UserActivityCommonResponse> arrMemberList;
	private UserILikedMembersAdapter listAdapter;
	private Typeface tf, tfBold, tfGothamRounded;
	private View loadingView;
	private RelativeLayout notificationProgressBar;
	private TextView notificationTextView;
	private Uri uriData;
	// holds the image targets while their list pictures load
	private ArrayList<Target> arrtargetList = new ArrayList<Target>();
	/**
	 * Paging position sent with each request. It is never advanced here; each parsed response
	 * replaces it with the offset the server returns.
	 */
	private int OFFSET = 0;
	/**
	 * True while a request is pending, and the scroll listener starts no fetch while it is set. It
	 * stays set if the response is null or arrives after the fragment has left its activity.
	 */
	private boolean dataFetchingTaskStarted = false;
	/**
	 * Recomputed on every scroll event, so the starting value of 10 is overwritten before it is
	 * first compared.
	 */
	private int threshold = 10;
	/**
	 * First-visible index at which the last scroll fetch fired. A second fetch at the same index
	 * is suppressed, so if a page adds no rows, reaching that index again does not request it
	 * again.
	 */
	private int prevVisibleItem = 0;

	/**
	 * Starts the next page request and shows a spinner footer. The footer view is inflated once
	 * and reused, and it is added as non-selectable, so it takes no item clicks. The response or
	 * error handler removes it again.
	 */
	private void pullMoreData() {
		dataFetchingTaskStarted = true;
		Logging.log("!!! data  pull more data");
		fetcUserData();
		LayoutInflater li = LayoutInflater.from(getActivity());

		if (loadingView == null)

			loadingView = li.inflate(R.layout.list_loading_view, null);
		Logging.log("!!!! addmore data called OFFSET " + OFFSET);
		listView.addFooterView(loadingView, null, false);

	}

	/**
	 * Creates the fragment with no arguments; all state is built in onCreateView and in the
	 * request callbacks.
	 */
	public static UserISelectedFragment newInstance() {
		UserISelectedFragment fragment = new UserISelectedFragment();

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View layout = inflater.inflate(R.layout.notification_screen, null);

		initUI(layout);
		// When the view is rebuilt but the fragment instance survives, rows already loaded are put
		// back on the new ListView before the next page is requested.
		if (listAdapter != null)
			listView.setAdapter(listAdapter);

		// Offline, only the error layout is shown and no request starts here, so the flag stays
		// false.
		if (!DranoTiaUtils.isNetworkConnected(getActivity())) {
			((RelativeLayout) layout.findViewById(R.id.rl_search_error))
					.setVisibility(View.VISIBLE);
		} else {
			dataFetchingTaskStarted = true;
			fetcUserData();
		}
		return layout;
	}

	private void initUI(View layout) {
		listView = (ListView) layout
				.findViewById(R.id.listview_notificationscreen);
		listView.setSelector(R.drawable.list_selector);
		tf = DranoTiaTypeFaceUtils.getGothamRndBook(getActivity());
		tfBold = DranoTiaTypeFaceUtils.getGothamRndBold(getActivity());
		tfGothamRounded = DranoTiaTypeFaceUtils.getGothamRndMedium(getActivity());
		notificationProgressBar = (RelativeLayout) layout
				.findViewById(R.id.notification_spinner);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position indexes arrMemberList directly. The profile activity is
				// started with that user's id, and with hide_header and hideLikeDislikeButton set
				// to true.
				UserActivityCommonResponse selectedUser = arrMemberList
						.get(position);

				Intent peopleIntent = new Intent(getActivity(),
						DranotiaUserProfileActivity.class);
				peopleIntent.putExtra("toUserId",
						selectedUser.getUserId());
				peopleIntent.putExtra("hide_header", true);
				peopleIntent.putExtra(
						"hideLikeDislikeButton",
						true);
				getActivity().startActivity(peopleIntent);
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				Logging.log("!!!!! data firstVisibleItem" + firstVisibleItem);
				Logging.log("!!!!! data dataFetchingTaskStarted"
						+ dataFetchingTaskStarted);

				// Example: 20 items with 6 visible gives 13. When item 13 is the first visible
				// row, item 18 is the last visible one, one row before the end at 19.
				// totalItemCount also counts the footer while it is attached.
				threshold = totalItemCount - visibleItemCount - 1; // Buffer
				// barrier so
				// that we can fetch the data
				// before the end of list is reached.
				Logging.log("!!! data threshold" + threshold);

				if (firstVisibleItem == threshold
						&& dataFetchingTaskStarted == false) {
					if (prevVisibleItem != firstVisibleItem) {

						prevVisibleItem = firstVisibleItem;
						pullMoreData();

					}
				}

			}
		});

		notificationTextView = (TextView) layout
				.findViewById(R.id.textview_notificationScreen_first);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	private class UserILikedMembersAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<UserActivityCommonResponse> arrMemberList;

		public UserILikedMembersAdapter(Context context,
				ArrayList<UserActivityCommonResponse> arrMemberList) {

			this.context = context;
			this.arrMemberList = arrMemberList;
		}

		@Override
		public int getCount() {
			return arrMemberList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the record; code that needs the record indexes
			// arrMemberList.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh row is inflated on every call, and its background comes from the record's
			// color code through Color.parseColor.
			View view = LayoutInflater.from(context).inflate(
					R.layout.like_members, null);
			view.setBackgroundColor(Color.parseColor(arrMemberList.get(
					position).getBgColorCode()));

			TextView txtMember = (TextView) view
					.findViewById(R.id.txt_chatmember);
			TextView txtMsgOrLocation = (TextView) view
					.findViewById(R.id.txt_chatmember_occupation);
			TextView txtLastLocation = (TextView) view
					.findViewById(R.id.txt_cm_last_location);
			TextView txtLastActivity = (TextView) view
					.findViewById(R.id.txt_cm_lastactivity);
			final ImageView imgMember = (ImageView) view
					.findViewById(R.id.imageView_chatMember);

			txtMember.setTypeface(tfGothamRounded, Typeface.NORMAL);
			txtMsgOrLocation.setTypeface(tf);
			txtLastLocation.setTypeface(tfGothamRounded, Typeface.BOLD);
			txtLastActivity.setTypeface(tfGothamRounded, Typeface.NORMAL);
			txtLastActivity.setTypeface(tf);
			txtLastActivity.setTypeface(tfGothamRounded, Typeface.BOLD);

			// Picasso keeps only a weak reference to a Target, so each target stays in
			// arrtargetList until its load succeeds or fails, and is then removed.
			Target target = new Target() {

				@Override
				public void onPrepareLoad(Drawable placeholder) {

				}

				@Override
				public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom from) {
					// The bitmap, requested at 200 dp square, is passed to getCroppedBitmap with
					// 150 before it is shown.
					Bitmap mCroppedBitmap;
					mCroppedBitmap = DranoTiaConstants
							.getCroppedBitmap(bmp, 150);
					imgMember.setImageBitmap(mCroppedBitmap);
					arrtargetList.remove(this);
				}

				@Override
				public void onBitmapFailed(Drawable errorDrawable) {
					arrtargetList.remove(this);
				}

			};
			// An empty picture URL skips the load, and the image view keeps whatever the layout
			// gives it.
			if (!arrMemberList.get(position).getDisplayPic().equals("")) {
				arrtargetList.add(target);
				Picasso.with(context)
						.load(arrMemberList.get(position).getDisplayPic())
						.resize(VeeUtils.getDip(getActivity(), 200),
								VeeUtils.getDip(getActivity(), 200))
						.into(target);
			}

			txtMember.setText(arrMemberList.get(position).getDisplayNameString());
			txtLastLocation.setText(arrMemberList.get(position).getLocation());
			txtMsgOrLocation
					.setText(arrMemberList.get(position).getDisplayString());
			// A null time-ago value is shown as empty text.
			txtLastActivity
					.setText((arrMemberList.get(position).getCreatedTimeAgo()) == null ? ""
							: arrMemberList.get(position).getCreatedTimeAgo());

			return view;
		}
	}

	/**
	 * Builds the WHO_I_SHORTLIST request for the stored user id and the current OFFSET, converts
	 * it to JSON, and queues it as a POST with the custom headers.
	 */
	private void fetcUserData() {

		UserActivityRequest userActivityRequest = new UserActivityRequest();

		userActivityRequest
				.setNotificationTypeEnum(NotificationTypeEnum.WHO_I_SHORTLIST);
		userActivityRequest.setUserId(DranoTiaDB
				.getUserId(getActivity().getApplicationContext()));
		userActivityRequest.setOffset(OFFSET);

		JsonObjectRequest jsObjRequest = new VolleyJsonObjectRequest(
				Request.Method.POST,
				"https://services.matchsvc.example:8882/userActivityService/getUsersActivity",
				VeeObjectMapper.convertToJsonObj(userActivityRequest),
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						// Ignores the response if the fragment is no longer attached, because
						// every later step needs the activity or its views.
						Activity activity = getActivity();
						if (activity != null) {
							LayoutInflater inflater = LayoutInflater
									.from(activity);
							if (inflater != null) {

								// Makes sure loadingView exists, so removeFooterView gets a view
								// even when no footer was added, as with the first page.
								if (loadingView == null)
									loadingView = inflater.inflate(
											R.layout.list_loading_view, null);
								listView.removeFooterView(loadingView);
								notificationProgressBar
										.setVisibility(View.GONE);
								Logging.log("!!!! removeFooterView OnResults data called OFFSET ");
								if (response != null) {
									DranoTiaConstants.printLogs("I shortlisted ",
											response.toString());
									// Cleared only after a non-null response, so a null response
									// keeps scroll fetching blocked.
									dataFetchingTaskStarted = false;
									UserActivityResponse userActivityResponse = VeeObjectMapper
											.parseJson(response.toString(),
													UserActivityResponse.class);
									OFFSET = userActivityResponse.getOffset();

									if (userActivityResponse
											.getCommonResponse() != null) {
										// The list and adapter are created only when a page has
										// rows, so an empty first page leaves arrMemberList null
										// and leads to the no-data message below.
										if (arrMemberList == null) {
											arrMemberList = new ArrayList<UserActivityCommonResponse>();
											listAdapter = new UserILikedMembersAdapter(
													getActivity(),
													arrMemberList);
											listView.setAdapter(listAdapter);
										}
										arrMemberList
												.addAll(userActivityResponse
														.getCommonResponse());
										listAdapter.notifyDataSetChanged();
									} else {
										// handle case when there is no data
										// and we have not made any arraylist
										if (arrMemberList == null) {

											notificationTextView
													.setText(R.string.iselected_tab_no_data_mesage);
											notificationTextView
													.setVisibility(View.VISIBLE);

										}
										// Also runs when a later page comes back without rows: the
										// footer is removed and hidden, but the loaded rows stay.
										listView.removeFooterView(loadingView);
										loadingView.setVisibility(View.GONE);
										notificationProgressBar
												.setVisibility(View.GONE);

									}
								}
							}
						}

					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						// Clearing the flag lets a later scroll request the page again, though
						// prevVisibleItem still blocks a retry at the same index.
						dataFetchingTaskStarted = false;

						notificationProgressBar.setVisibility(View.GONE);
						if (loadingView != null) {
							listView.removeFooterView(loadingView);
							loadingView.setVisibility(View.GONE);
						}

					}
				}, VeeDefaultCustomHeaders.CUSTOM_HEADERS);

		// Caching is off, so every page is read from the server.
		jsObjRequest.setShouldCache(false);
		// Zero retries, so a single timeout or failure goes straight to the error listener.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
				DranotiaVeeConstants.IDEAL_TIMEOUT,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		ApplicationController.getInstance().addToRequestQueue(jsObjRequest,
				"https://services.matchsvc.example:8882/userActivityService/getUsersActivity");
	}
}
