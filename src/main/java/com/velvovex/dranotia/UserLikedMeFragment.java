/*
 * Shows a paged list of users who viewed or liked the current user, with the list type set by
 * serviceType ("VIEWED" or "others"). onCreateView builds the views and, when online, posts the
 * first request. Each response is appended to arrMemberList, which the adapter reads, and the
 * offset the server returns is kept for the next request. Scrolling near the end calls
 * pullMoreData, which sets dataFetchingTaskStarted and adds a loading footer; the response and
 * error listeners clear them again. Tapping an allowed user opens the profile, while other users
 * lead to a purchase UI that reports back through mListner.
 */
package com.velvovex.dranotia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.velvovex.ui.DranotiaUserProfileActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velvovex.activitiy.dtos.NotificationTypeEnum;
import com.velvovex.activitiy.dtos.UserActivityCommonResponse;
import com.velvovex.activitiy.dtos.UserActivityRequest;
import com.velvovex.activitiy.dtos.UserActivityResponse;
import com.velvovex.userdatacommon.dtos.UserAccessType;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.dranotia.utils.Logging;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.velvovex.dranotia.utils.DranoTiaListener;
import com.velvovex.dranotia.utils.DranoTiaTypeFaceUtils;
import com.velvovex.dranotia.utils.DranoTiaUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.privaria.utils.StringUtils;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.VeeUtils;
import com.privaria.utils.DranotiaVeeConstants;

import java.util.ArrayList;

import org.json.JSONObject;

public class UserLikedMeFragment extends Fragment {

	private ListView listView;

	/**
	 * "VIEWED" requests WHO_VIEWED_ME and "others" requests WHO_LIKED_ME. It must be non-null
	 * before onCreateView, because fetcUserData and the click handler call equalsIgnoreCase on it.
	 */
	private String serviceType;
	private static final String KEY_CONTENT = "TestFragment:Content";
	/**
	 * Stays null until the first response that has a non-null common response, and that null is
	 * how the empty-state message is chosen. The adapter holds this same list instance.
	 */
	private ArrayList<UserActivityCommonResponse> arrMemberList;
	private UserLikedMeMembersAdapter listAdapter;
	private View loadingView;
	private Uri uriData;
	/**
	 * Paging cursor that starts at 0 and is replaced by the server's offset after each successful
	 * response.
	 */
	private int OFFSET = 0;
	private Typeface tf, tfBold, tfGothamRounded;
	private RelativeLayout notificationProgressBar;
	/**
	 * Recomputed on every scroll event; see onScroll for how it is used.
	 */
	private int threshold = 10;

	/**
	 * Each target removes itself from this list once its bitmap loads or fails.
	 */
	private ArrayList<Target> arrtargetList = new ArrayList<Target>();
	/**
	 * Set only by pullMoreData and cleared by a non-null response or an error, so scroll events
	 * cannot start overlapping page fetches.
	 */
	private boolean dataFetchingTaskStarted = false;
	/**
	 * Stops repeated scroll callbacks at the same first visible position from fetching the same
	 * page twice.
	 */
	private int prevVisibleItem = 0;
	private TextView notificationTextView;
	private LinearLayout container;
	/**
	 * Display string from the latest response, passed on to the purchase UI.
	 */
	private String displayMessage;
	private View layout;
	/**
	 * The purchase UI passes the list position back as an Integer, and that user's profile is then
	 * opened. Errors are ignored.
	 */
	DranoTiaListener mListner = new DranoTiaListener() {

		@Override
		public void OnResults(Object value) {
			int pos = (Integer) value;
			launchUserDetail(arrMemberList.get(pos).getUserId());
		}

		@Override
		public void OnErrors() {

		}
	};

	/**
	 * serviceType is set directly on the instance rather than in the arguments bundle, so after
	 * recreation only onSaveInstanceState and onCreate bring it back.
	 */
	public static UserLikedMeFragment newInstance(String serviceType) {
		UserLikedMeFragment fragment = new UserLikedMeFragment();
		fragment.serviceType = serviceType;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment recreated by the system loses the value set by newInstance, so it is restored
		// from the saved state here.
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			serviceType = savedInstanceState.getString(KEY_CONTENT);
		}
	}

	@Override
	public void onInflate(Activity ctx, AttributeSet attrs, Bundle bundle) {

		super.onInflate(ctx, attrs, bundle);

		TypedArray arr = ctx.obtainStyledAttributes(attrs,
				R.styleable.LikeMeFragment);

		CharSequence serviceTypeText = arr.getText(0);
		if (serviceTypeText != null)
			serviceType = serviceTypeText.toString();
	}

	private void launchUserDetail(String toUserId) {
		Intent peopleIntent = new Intent(getActivity(),
				DranotiaUserProfileActivity.class);
		peopleIntent.putExtra("toUserId", toUserId);
		getActivity().startActivity(peopleIntent);
	}

	private void initUI(View layout) {
		container = (LinearLayout) layout.findViewById(R.id.popup_container);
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
					final int position, long id) {
				final UserActivityCommonResponse selectedUser = arrMemberList
						.get(position);
				// Allowed users open the profile directly, or after a super-like message whose
				// click opens it. Any other access type shows the purchase UI for either known
				// service type; with an unknown type the tap does nothing.
				if(arrMemberList.get(position).getUserAccessType() == UserAccessType.ALLOWED){
					if (StringUtils.isNotBlank(arrMemberList.get(position).getSuperLikeDisplayMessage())) {
						DranoTiaUtils.showSuperLikeMessageOfOtherUser(arrMemberList.get(position).getSuperLikeDisplayMessage(), container, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								launchUserDetail(arrMemberList.get(position).getUserId());
							}
						});
					} else {
						launchUserDetail(selectedUser.getUserId());
					}
				}else{
					if(serviceType.equalsIgnoreCase("VIEWED")){
						DranoTiaUtils.showPurchaseCoinsUI(container, arrMemberList.get(position).getUserAccessType(), displayMessage, selectedUser.getUserId(), mListner, position, serviceType);
					}else if(serviceType.equalsIgnoreCase("others")){
						DranoTiaUtils.showPurchaseCoinsUI(container, arrMemberList.get(position).getUserAccessType(), displayMessage, selectedUser.getUserId(), mListner, position, serviceType);
					}
				}
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				Logging.log("!!! data firstVisibleItem" + firstVisibleItem);
				// Example: with 20 items in total and 8 visible, the threshold is 11, so a fetch
				// starts when rows 11–18 are shown.
				threshold = ((totalItemCount - visibleItemCount) - 1);
				Logging.log("!!! data threshold" + threshold);
				// Fetch the next page once the list is scrolled to its end
				if (firstVisibleItem == threshold && !dataFetchingTaskStarted && prevVisibleItem != firstVisibleItem) {
					// Remembered before fetching so that later callbacks at this position are
					// skipped.
					prevVisibleItem = firstVisibleItem;
					pullMoreData();
				}
			}
		});
		notificationTextView = (TextView) layout.findViewById(R.id.textview_notificationScreen_first);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.notification_screen, null);
		initUI(layout);
		// When the view is recreated, the retained adapter and list are attached again without
		// refetching.
		if (listAdapter != null)
			listView.setAdapter(listAdapter);
		// When offline, only the error panel is shown and no request is made.
		if (!DranoTiaUtils.isNetworkConnected(getActivity())) {
			((RelativeLayout) layout.findViewById(R.id.rl_search_error))
					.setVisibility(View.VISIBLE);
		} else {
			fetcUserData();
		}
		return layout;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, serviceType);
	}

	/**
	 * The flag is set before the request goes out, so scroll events during loading do nothing. The
	 * single loadingView is reused as the footer and is removed by the request's listeners.
	 */
	private void pullMoreData() {
		dataFetchingTaskStarted = true;
		fetcUserData();
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		if (loadingView == null)
			loadingView = inflater.inflate(R.layout.list_loading_view, null);
		listView.addFooterView(loadingView, null, false);
	}

	/**
	 * Builds a request with the notification type, the stored user id and the current OFFSET, and
	 * posts it as JSON. A serviceType other than the two known values leaves the type unset.
	 */
	private void fetcUserData() {
		UserActivityRequest userActivityRequest = new UserActivityRequest();
		if(serviceType.equalsIgnoreCase("VIEWED")){
			userActivityRequest.setNotificationTypeEnum(NotificationTypeEnum.WHO_VIEWED_ME);
		}else if(serviceType.equalsIgnoreCase("others")){
			userActivityRequest.setNotificationTypeEnum(NotificationTypeEnum.WHO_LIKED_ME);
		}
		userActivityRequest.setUserId(DranoTiaDB.getUserId(getActivity().getApplicationContext()));
		userActivityRequest.setOffset(OFFSET);
		JsonObjectRequest jsObjRequest = new VolleyJsonObjectRequest(Method.POST, "https://services.matchapp.example:8882/userActivityService/getUsersActivity", VeeObjectMapper.convertToJsonObj(userActivityRequest),
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// If the fragment is detached by the time the response arrives, the
						// response is ignored entirely.
						Activity activity = getActivity();
						if (activity != null) {
							LayoutInflater inflater = LayoutInflater.from(activity);
							if (inflater != null) {
								// On the first page pullMoreData has not run, so loadingView may
								// still be null; it is inflated here so removeFooterView always
								// gets a view.
								if (loadingView == null)
									loadingView = inflater.inflate(R.layout.list_loading_view, null);
								listView.removeFooterView(loadingView);
								notificationProgressBar.setVisibility(View.GONE);
								Logging.log("!!!! removeFooterView OnResults data called OFFSET " );
								if (null != response) {
									DranoTiaConstants.printLogs("like me ", response.toString());
									UserActivityResponse userActivityResponse;
									// The flag is cleared only when the response is non-null.
									dataFetchingTaskStarted = false;
									userActivityResponse = VeeObjectMapper.parseJson(response.toString(), UserActivityResponse.class);
									OFFSET = userActivityResponse.getOffset();
									displayMessage = userActivityResponse.getDisplayString();
									if (userActivityResponse.getCommonResponse() != null) {
										// The first page with data creates the list and adapter.
										// Later pages append to that same list and notify the
										// adapter.
										if (arrMemberList == null) {
											arrMemberList = new ArrayList<UserActivityCommonResponse>();
											listAdapter = new UserLikedMeMembersAdapter(getActivity(), arrMemberList);
											listView.setAdapter(listAdapter);
										}
										arrMemberList.addAll(userActivityResponse.getCommonResponse());
										listAdapter.notifyDataSetChanged();
									} else {
										// An empty first fetch shows the no-data message, while an
										// empty later page only hides the footer.
										if (arrMemberList == null) {
											notificationTextView.setText(R.string.likedme_tab_no_data_mesage);
											notificationTextView.setVisibility(View.VISIBLE);
										}
										listView.removeFooterView(loadingView);
										loadingView.setVisibility(View.GONE);
										notificationProgressBar.setVisibility(View.GONE);
									}
								}
							}
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						// Clearing the flag lets a later scroll try again; the spinner and footer
						// are hidden just as on success.
						dataFetchingTaskStarted = false;
						notificationProgressBar.setVisibility(View.GONE);
						if (null != loadingView) {
							listView.removeFooterView(loadingView);
							loadingView.setVisibility(View.GONE);
						
						}
					}
				}, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
		// No response caching, and zero retries with the shared timeout, so each page is a single
		// fresh attempt.
		jsObjRequest.setShouldCache(false);
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.IDEAL_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The request is queued under the same endpoint string as its tag.
		ApplicationController.getInstance().addToRequestQueue(jsObjRequest,
				"https://services.matchapp.example:8882/userActivityService/getUsersActivity");
	}

	/**
	 * Reads the fragment's shared member list.
	 */
	private class UserLikedMeMembersAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<UserActivityCommonResponse> arrMemberList;

		public UserLikedMeMembersAdapter(Context context, ArrayList<UserActivityCommonResponse> arrMemberList) {
			this.context = context;
			this.arrMemberList = arrMemberList;
		}

		@Override
		public int getCount() {
			return arrMemberList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the list element.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.like_members, null);
			// The item's color code must be a string that Color.parseColor accepts, for example
			// "#RRGGBB".
			view.setBackgroundColor(Color.parseColor(arrMemberList.get(position).getBgColorCode()));
			TextView txtMember = (TextView) view.findViewById(R.id.txt_chatmember);
			TextView txtMsgOrLocation = (TextView) view
					.findViewById(R.id.txt_chatmember_occupation);
			final TextView txtLastLocation = (TextView) view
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
			// Only this last setTypeface call takes effect, so the last-activity text is bold.
			txtLastActivity.setTypeface(tfGothamRounded, Typeface.BOLD);
			// A missing time shows as empty text.
			txtLastActivity.setText(arrMemberList.get(position).getCreatedTimeAgo() == null ? "" : arrMemberList.get(position).getCreatedTimeAgo());
			Target target = new Target() {

				@Override
				public void onPrepareLoad(Drawable placeHolderDrawable) {

				}

				@Override
				public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
					// The bitmap is cropped through getCroppedBitmap with 150 before it is shown.
					Bitmap croppedBitmap = DranoTiaConstants.getCroppedBitmap(bitmap, 150);
					imgMember.setImageBitmap(croppedBitmap);
					arrtargetList.remove(this);
				}

				@Override
				public void onBitmapFailed(Drawable errorDrawable) {
					arrtargetList.remove(this);
				}
			};
			// With a blank picture URL no load starts and the image view keeps its layout default.
			if (StringUtils.isNotBlank(arrMemberList.get(position).getDisplayPic())) {
				// Keep a strong reference while loading so Picasso does not drop the target
				arrtargetList.add(target);
				// The image is resized to 200 dp square, converted to pixels.
				Picasso.with(context).load(arrMemberList.get(position).getDisplayPic()).resize(VeeUtils.getDip(getActivity(), 200), VeeUtils.getDip(getActivity(), 200))
						.into(target);
			}
			txtMember.setText(arrMemberList.get(position).getDisplayNameString());
			txtLastLocation.setText(arrMemberList.get(position).getLocation());
			txtMsgOrLocation.setText(arrMemberList.get(position).getDisplayString());
			return view;
		}

	}

}
