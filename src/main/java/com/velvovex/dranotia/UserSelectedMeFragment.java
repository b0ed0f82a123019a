/*
 * Shows a paged list of the members who shortlisted the current user, fetched from a user-activity
 * service with Volley POST requests. onCreateView inflates the layout and wires the click and
 * scroll listeners through initUI. It then requests the first page if a network is present, or
 * shows an error panel if not. Each response appends its entries to arrMemberList, creates the
 * adapter on the first data, and stores the server's offset for the next request. Scrolling near
 * the end calls pullMoreData, guarded by dataFetchingTaskStarted, which shows a loading footer
 * until the response or error removes it.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.velvovex.ui.DranotiaUserProfileActivity;
import com.android.volley.DefaultRetryPolicy;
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

/**
 * 
 * Displays the members who shortlisted the current user
 * 
 */
public class UserSelectedMeFragment extends Fragment {

	private static final String KEY_CONTENT = "TestFragment:Content";
	private ListView listView;
	private UserLikedMeMembersAdapter listAdapter;
	/**
	 * Null until the first response with entries arrives. The adapter holds this same list, so
	 * addAll followed by notifyDataSetChanged updates the rows, and click positions index straight
	 * into it.
	 */
	private ArrayList<UserActivityCommonResponse> arrMemberList;
	private String serviceType;
	private View layout;
	private Uri uriData;
	/**
	 * Paging offset sent with every request; it starts at 0 for the first page and is replaced by
	 * the offset the server returns after each successful response.
	 */
	private int OFFSET = 0;
	/**
	 * Recomputed on every scroll event before it is read, so the initial 10 is never used for the
	 * fetch decision.
	 */
	private int threshold = 10;
	/**
	 * Holds each pending Picasso Target strongly, because Picasso keeps targets only weakly; each
	 * target removes itself on load or failure.
	 */
	private ArrayList<Target> arrtargetList = new ArrayList<Target>();
	private Typeface tf, tfBold, tfGothamRounded;
	private View loadingView;
	private TextView notificationTextView;
	private RelativeLayout notificationProgressBar;
	/**
	 * Set in pullMoreData and cleared when a non-null response or an error arrives, so only one
	 * paging request runs at a time.
	 */
	private boolean dataFetchingTaskStarted = false;
	private LinearLayout container;
	/**
	 * First-visible index that last started a fetch, so repeated onScroll callbacks at the same
	 * position do not request the same page again.
	 */
	private int prevVisibleItem = 0;
	/**
	 * Display string from the latest response, handed to the purchase prompt.
	 */
	private String displayMessage;

	/**
	 * Callback given to the purchase prompt; if OnResults is called, it expects the row position
	 * as an Integer and opens that member's profile, while errors are ignored.
	 */
	DranoTiaListener mListner = new DranoTiaListener() {

		@Override
		public void OnResults(Object value) {
			int pos = (Integer) value;
			UserActivityCommonResponse response = arrMemberList.get(pos);
			launchUserDetail(response.getUserId());
		}

		@Override
		public void OnErrors() {

		}
	};

	public UserSelectedMeFragment() {

	}

	public static UserSelectedMeFragment newInstance() {
		UserSelectedMeFragment fragment = new UserSelectedMeFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
		}
	}

	/**
	 * Needs an attached activity; the member id travels under the "toUserId" extra.
	 */
	private void launchUserDetail(String toUserId) {
		Intent peopleIntent = new Intent(getActivity(),
				DranotiaUserProfileActivity.class);
		peopleIntent.putExtra("toUserId", toUserId);
		getActivity().startActivity(peopleIntent); 
	}

	/**
	 * Must run before any row is drawn, because the adapter's getView uses the three typefaces
	 * loaded here.
	 */
	private void initUI(View layout) {

		
		// Host view in which the super-like message and the purchase prompt are shown.
		container = (LinearLayout) layout.findViewById(R.id.popup_container);

		listView = (ListView) layout
				.findViewById(R.id.listview_notificationscreen);
		listView.setSelector(R.drawable.list_selector);
		tf = DranoTiaTypeFaceUtils.getGothamRndBook(getActivity());
		tfBold = DranoTiaTypeFaceUtils.getGothamRndBold(getActivity());
		tfGothamRounded = DranoTiaTypeFaceUtils
				.getGothamRndMedium(getActivity());
		notificationProgressBar = (RelativeLayout) layout
				.findViewById(R.id.notification_spinner);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				final UserActivityCommonResponse selectedUser = arrMemberList
						.get(position);
				
				
				
				// Only ALLOWED access opens a profile; any other access type goes to the purchase
				// prompt with that type.
				if (arrMemberList.get(position).getUserAccessType() == UserAccessType.ALLOWED) {

					
					// With a non-blank super-like message, the profile opens only when the shown
					// message is clicked, not right away.
					if(StringUtils.isNotBlank(arrMemberList.get(position).getSuperLikeDisplayMessage())){
						DranoTiaUtils.showSuperLikeMessageOfOtherUser(arrMemberList.get(position).getSuperLikeDisplayMessage(),
								container, new View.OnClickListener() {
									
							@Override
							public void onClick(View v) {
								launchUserDetail(arrMemberList.get(position)
										.getUserId());
							}
						});
					}else{
						
						launchUserDetail(selectedUser.getUserId());
					}
				} else {

						// Passing mListner and the position lets the prompt report the row back,
						// so OnResults can open that member's profile.
						DranoTiaUtils.showPurchaseCoinsUI(
							container, arrMemberList.get(position).getUserAccessType(), displayMessage, selectedUser.getUserId(), mListner, position, "VIEWED");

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
				// Index of the first visible row when the window is one row short of the bottom;
				// with 25 items and 8 visible this gives 16.
				threshold = totalItemCount - visibleItemCount - 1;
				Logging.log("!!! data threshold" + threshold);
				// Fetches only at that exact index, when no request is running and this index did
				// not already trigger one.
				if (firstVisibleItem == threshold
						&& dataFetchingTaskStarted == false
						&& prevVisibleItem != firstVisibleItem) {
					// load new data
					// Loading More Data
					prevVisibleItem = firstVisibleItem;
					pullMoreData();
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		layout = inflater.inflate(R.layout.notification_screen, null);

		initUI(layout);
		// When the view is rebuilt while the adapter survives, reattaching it shows the rows
		// already loaded.
		if (listAdapter != null)
			listView.setAdapter(listAdapter);

		if (DranoTiaUtils.isNetworkConnected(getActivity())) {
			// Uses the current OFFSET, so on a rebuilt view the request continues from the stored
			// offset and appends to the existing list.
			fetcUserData();
		} else {
			RelativeLayout rl_searchError = (RelativeLayout) layout
					.findViewById(R.id.rl_search_error);
			// Without a network nothing is requested and the error panel stays visible.
			rl_searchError.setVisibility(View.VISIBLE);
		}
		return layout;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Sets the guard before queuing the request so further scroll events cannot start a second
	 * one; the footer view is inflated once and reused.
	 */
	private void pullMoreData() {
		dataFetchingTaskStarted = true;
		fetcUserData();
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		if (loadingView == null) {
			loadingView = inflater.inflate(R.layout.list_loading_view, null);
		}
		// The footer is marked not selectable, so tapping the loading row does not reach the item
		// click handler.
		listView.addFooterView(loadingView, null, false);

	}

	/**
	 * Builds a WHO_SHORTLIST_ME request for the stored user id at the current OFFSET, posts it as
	 * JSON, and handles both outcomes in the listeners below.
	 */
	private void fetcUserData() {
		
		UserActivityRequest userActivityRequest = new UserActivityRequest();
		userActivityRequest
				.setNotificationTypeEnum(NotificationTypeEnum.WHO_SHORTLIST_ME);
		userActivityRequest.setUserId(DranoTiaDB.getUserId(getActivity()
				.getApplicationContext()));
		userActivityRequest.setOffset(OFFSET);

		JsonObjectRequest jsObjRequest = new VolleyJsonObjectRequest(
				com.android.volley.Request.Method.POST,
				"https://services.matchapp.example:8882/userActivityService/getUsersActivity",
				VeeObjectMapper.convertToJsonObj(userActivityRequest),
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Activity activity = getActivity();		// the fragment may be detached by the time the response arrives
						if (activity != null) {
							LayoutInflater inflater = LayoutInflater.from(activity);
							if (inflater != null) {
								// Inflated here if pullMoreData never ran, as on the first page,
								// so removeFooterView always gets a view.
								if (loadingView == null) {
									loadingView = inflater.inflate(R.layout.list_loading_view, null);
								}
								listView.removeFooterView(loadingView);
								notificationProgressBar.setVisibility(View.GONE);
								Logging.log("!!!! removeFooterView OnResults data called OFFSET ");

								if (response != null) {
									
									DranoTiaConstants.printLogs("selected me ", response.toString());
									// Cleared only for a non-null response; a null response leaves
									// paging blocked.
									dataFetchingTaskStarted = false;
									UserActivityResponse userActivityResponse = VeeObjectMapper.parseJson(response.toString(), UserActivityResponse.class);
									OFFSET = userActivityResponse.getOffset();
									displayMessage = userActivityResponse.getDisplayString();
									// update this data
									if (userActivityResponse.getCommonResponse() != null) {
			
										// The first page with entries creates the list and the
										// adapter that share it; later pages only append.
										if (arrMemberList == null) {
			
											arrMemberList = new ArrayList<UserActivityCommonResponse>();
											listAdapter = new UserLikedMeMembersAdapter(getActivity(), arrMemberList);
											listView.setAdapter(listAdapter);
											
										}
										arrMemberList.addAll(userActivityResponse.getCommonResponse());
										listAdapter.notifyDataSetChanged();
									} else {
			
										// The no-data text appears only when nothing was ever
										// loaded; an empty later page just removes and hides the
										// footer.
										if (arrMemberList == null) {
											notificationTextView.setText(R.string.selectedme_tab_no_data_mesage);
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
						// Clears the guard so a later scroll can try again; the footer is touched
						// only if it was ever created.
						error.printStackTrace();
						dataFetchingTaskStarted = false;
						notificationProgressBar.setVisibility(View.GONE);
						if (loadingView != null) {
							listView.removeFooterView(loadingView);
							loadingView.setVisibility(View.GONE);
						}
					}
				}, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
		jsObjRequest.setShouldCache(false);
		// A retry count of 0 means a timed-out request is not resent.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
				DranotiaVeeConstants.IDEAL_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The endpoint string also serves as the request's tag in the queue.
		ApplicationController.getInstance().addToRequestQueue(jsObjRequest,
				"https://services.matchapp.example:8882/userActivityService/getUsersActivity");
	}

	/**
	 * Reads the same list instance as the fragment and uses the fragment's typefaces and target
	 * list.
	 */
	private class UserLikedMeMembersAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<UserActivityCommonResponse> arrMemberList;

		public UserLikedMeMembersAdapter(Context context,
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
			// Returns the position itself, not the list entry.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on each call, so each row has its own views and its own image
			// target.
			View view = LayoutInflater.from(context).inflate(
					R.layout.like_members, null);
			// The colour code must be in a form Color.parseColor accepts, such as "#RRGGBB"; other
			// values throw IllegalArgumentException.
			view.setBackgroundColor(Color.parseColor(arrMemberList
					.get(position).getBgColorCode()));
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
			// Of the three calls on txtLastActivity, this last one wins: rounded medium, bold.
			txtLastActivity.setTypeface(tfGothamRounded, Typeface.BOLD);

			// A null time string shows as empty text.
			txtLastActivity.setText(arrMemberList.get(position)
					.getCreatedTimeAgo() == null ? "" : arrMemberList.get(
					position).getCreatedTimeAgo());

			// Crops the loaded bitmap with getCroppedBitmap at 150 before showing it, and drops
			// its own strong reference whether loading succeeds or fails.
			Target target = new Target() {
				@Override
				public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
					Bitmap croppedBitmap = DranoTiaConstants.getCroppedBitmap(bitmap,
							150);
					imgMember.setImageBitmap(croppedBitmap);
					arrtargetList.remove(this);
				}

				@Override
				public void onBitmapFailed(Drawable errorDrawable) {
					arrtargetList.remove(this);
				}

				@Override
				public void onPrepareLoad(Drawable placeHolderDrawable) {
				}
			};

			// The display picture must be non-null; an empty string leaves the image unset and
			// keeps no target.
			if (!arrMemberList.get(position).getDisplayPic().equals("")) {
				arrtargetList.add(target);
				// The image is resized to the getDip value for 200 on both sides before it reaches
				// the target.
				Picasso.with(context)
						.load(arrMemberList.get(position).getDisplayPic())
						.resize(VeeUtils.getDip(getActivity(), 200),
								VeeUtils.getDip(getActivity(), 200))
						.into(target);
			}
			txtMember.setText(arrMemberList.get(position).getDisplayNameString());
			txtLastLocation.setText(arrMemberList.get(position).getLocation());
			txtMsgOrLocation.setText(arrMemberList.get(position)
					.getDisplayString());
			return view;
		}
	}
}
