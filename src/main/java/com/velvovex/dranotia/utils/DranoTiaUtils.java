/*
 * Static helpers for an Android app: share and store intents, network and package checks, decimal
 * rounding, building display lines from social work and education JSON, and wiping local data.
 * Most of the rest are popups inflated into a LinearLayout passed in by the caller; each call
 * empties that layout first, then shows the popup and makes it visible. Popup buttons close the
 * popup and then call a DranoTiaListener, start ReduceCoinsManager.unlock or open BuyCoins. The
 * super-like path runs intro popup (unless a stored flag skips it), then message entry, then the
 * credit popup. Static fields carry state from one call to later click handlers: quickActionId,
 * userSuperLikeMessage, donotShowSuperLikeDialog and userAccessType.
 */
package com.velvovex.dranotia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.velvovex.location.tracing.dtos.ProfileAccessInfo;
import com.velvovex.location.tracing.dtos.UserInformationDTO;
import com.velvovex.userdatacommon.dtos.Status;
import com.velvovex.userdatacommon.dtos.UserAccessType;
import com.velvovex.userdatacommon.dtos.UserDTO;
import com.velvovex.dranotia.BuyCoins;
import com.velvovex.dranotia.R;
import com.velvovex.dranotia.model.UserData;
import com.velvovex.dranotia.model.UserSocialEducationModel;
import com.velvovex.dranotia.model.UserSocialOccupationModel;
import com.velvovex.dranotia.premiumsubscirption.PremiumMemberScreen;
import com.velvovex.dranotia.premiumsubscirption.PremiumSubscriptionScreen;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserCacheManager;
import com.velvovex.dranotia.tasks.GetSharedUserProfileUrlTask;
import com.privaria.actionmanager.ReduceCoinsManager;
import com.privaria.utils.StringUtils;
import com.privaria.utils.TypeFaceUtils;
import com.dranotia.searchpreferences.model.PremiumUserDTO;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DranoTiaUtils {

	/**
	 * Values that quickActionId is compared against when a share URL arrives; each picks one share
	 * channel in showShareActionItems.
	 */
	private static final int SHARE_WHATSSAPP = 1;
	private static final int SHARE_EMAIL = 2;
	private static final int SHARE_SMS = 3;

	/**
	 * Process-wide static flag, read and written only through the two accessors below in this
	 * class.
	 */
	public static boolean logEnabled = false;

	HashMap<String, String> fontsName = new HashMap<String, String>();

	public static boolean isLoggingEnabled() {
		return logEnabled;
	}

	public static void setLoggingEnabled(boolean logEnabled) {
		DranoTiaUtils.logEnabled = logEnabled;
	}
	
	/**
	 * Share channel chosen before showShareActionItems runs; the result callback reads it when the
	 * response arrives, so the value at that moment decides the channel, and -1 or any unmatched
	 * value sends nothing.
	 */
	public static int quickActionId=-1;

	/**
	 * Logs the SHA hash of each signing certificate of the app.
	 */
	public static void printFBHashKey(Context context) {
		// The digest is computed per signing certificate and Base64-encoded; the "SHA" algorithm
		// name resolves to SHA-1 in the standard providers, and both lookup failures are silently
		// swallowed so nothing is logged.
		PackageInfo info;
		try {
			info = context.getPackageManager().getPackageInfo(
					"com.velvovex.dranotia", PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md;
				md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				DranoTiaConstants.printLogs("Testing:", "Hi key ::  "
						+ Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {

		}
	}

	public static String getLocalIpAddress(Context context) {
		
			WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
			int ip = wifiInfo.getIpAddress();
			return Formatter.formatIpAddress(ip);
	}

	public static String roundUptoDecimalPlaces(int noOfDecimalPlaces,
			String numberString) {
		String finalString = "";
		// Null or empty input returns "" without touching BigDecimal; any other non-numeric text
		// makes the BigDecimal constructor throw NumberFormatException to the caller.
		if (numberString != null && numberString.length() > 0) {
			BigDecimal bigDecimal = new BigDecimal(numberString);
			// ROUND_UP rounds away from zero whenever any digit is dropped: with 2 places, "3.141"
			// becomes "3.15" and "-3.141" becomes "-3.15", while "3.1" is padded to "3.10".
			bigDecimal = bigDecimal.setScale(noOfDecimalPlaces, BigDecimal.ROUND_UP);
			finalString = bigDecimal.toString();
		}
		return finalString;
	}

	public static double round(double value, int places) {
		// A negative place count is rejected before any rounding is attempted.
		if (places < 0)
			throw new IllegalArgumentException();

		// new BigDecimal(double) keeps the exact binary value, so 2.675 is really 2.67499999...
		// and HALF_UP to 2 places gives 2.67, while 2.5 to 0 places gives 3.0.
		BigDecimal bd = new BigDecimal(value);
		bd = bd.setScale(places, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}

	public void shareText(Context context) {

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);

		sharingIntent.setType("text/html");

		// Html.fromHtml turns the markup into a styled CharSequence, so receivers get the
		// paragraph text rather than the raw tags.
		sharingIntent.putExtra(Intent.EXTRA_TEXT,
				Html.fromHtml("<p>This is the text that will be shared.</p>"));

		context.startActivity(Intent.createChooser(sharingIntent,
				"Share using"));

	}

	public void shareImage(Context context, String path) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		Uri screenshotUri = Uri.parse(path);
		sharingIntent.setType("image/png");
		sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		context.startActivity(Intent.createChooser(sharingIntent,
				"Share image using"));

	}

	public static boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			// Success of the lookup is the only test; any NameNotFoundException means the package
			// is treated as absent.
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void shareUsingWhatsApp(Activity activity, String shareMessage) {
		// The analytics event is logged before the intent is tried, so it is recorded even when no
		// app handles the share.
		FlurryAgent.logEvent("share_profile_via_whatsapp_event");
		Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
		whatsappIntent.setType("text/plain");
		// setPackage limits the intent to that one package, so no chooser appears; if the package
		// is missing, startActivity throws ActivityNotFoundException, which is caught below and
		// nothing is shown.
		whatsappIntent.setPackage("com.whatsapp");
		whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
		try {
			activity.startActivity(whatsappIntent);
		} catch (ActivityNotFoundException ex) {
		}
	}

	public static void sendEmail(Context context, String sMailBody, String sSubject) {
		FlurryAgent.logEvent("share_profile_via_email_event");
		 // The network check comes first; offline, only a toast is shown and no chooser opens,
		 // even though the intent itself is handed to a local mail app.
		 if(isNetworkConnected(context)){
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("plain/text");
		// The recipient list always holds the single address from the contact_vee_mail_id
		// resource, and the subject doubles as the chooser title.
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { context.getResources().getString(R.string.contact_vee_mail_id) });
		email.putExtra(Intent.EXTRA_SUBJECT, sSubject);
		email.putExtra(Intent.EXTRA_TEXT, sMailBody);
		context.startActivity(Intent.createChooser(email, sSubject));
		 } else
		 {
		 Toast.makeText(context, context.getResources().getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
		 }
	}
	
	public static void launchPremiumScreen(Context context) {
		 FlurryAgent.logEvent("premium_click_event");

		// The cached user decides the target screen; this call does not wait for a network
		// refresh.
		UserDTO userObj = DranotiaUserCacheManager.getInstance()
				.getCachedUserDto(context);

		if (userObj != null) {
			PremiumUserDTO premiumDto = userObj.getPremiumUserDTO();

			// Only a premium record with ACTIVE status opens the member screen; a missing record
			// or any other status opens the subscription screen.
			if (premiumDto != null
					&& premiumDto.getStatus() == Status.ACTIVE) {
				Intent in = new Intent(context, PremiumMemberScreen.class);
				context.startActivity(in);
			} else {

				Intent in = new Intent(context,
						PremiumSubscriptionScreen.class);
				context.startActivity(in);
			}

		} else {

			// On a cache miss a sync is started and the subscription screen opens right away,
			// without waiting for the sync to finish.
			DranotiaUserCacheManager.getInstance().syncUserData(
					context);
			Intent in = new Intent(context,
					PremiumSubscriptionScreen.class);
			context.startActivity(in);

		}

	}

	public static void launchCreditSCreen(Context context) {


		Intent in = new Intent(context, BuyCoins.class);
		// CLEAR_TOP reuses an existing BuyCoins instance in the task and finishes any activities
		// stacked above it.
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(in);

	}

	public static boolean isNetworkConnected(Context mContext) {
		boolean state = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			// A non-null active network is taken as connected without checking
			// NetworkInfo.isConnected; any exception, for example a missing service, leaves the
			// result false.
			if (ni != null)
				state = true;
		} catch (Exception e) {
		}
		return state;
	}

	public static void launchAppMarketUrl(String appPackageName, Activity activity) {
		 if (isNetworkConnected(activity)) {
		try {
			// The market: scheme opens the store app; without a handler for it, the catch retries
			// with the web store address, and that second startActivity is not guarded.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
		}
		 } else {
		 Toast.makeText(activity, activity.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
		 }
	}

	public static String convertEducationDataToJson(UserEducationData userData) {
		HashMap<String, String> dataMap = new HashMap<String, String>();
		String jsonData = "";
		if (userData != null) {
			// Null fields become "" so every key is present; a null userData returns "" instead of
			// "{}".
			dataMap.put("Id", userData.getId() == null ? "" : userData.getId());
			dataMap.put("year", userData.getYear() == null ? "" : userData.getYear());
			dataMap.put("college", userData.getCollege() == null ? "" : userData.getCollege());
			dataMap.put("degree", userData.getDegree() == null ? "" : userData.getDegree());
			// JSONObject built from a HashMap has no fixed key order, so callers should parse the
			// result rather than compare strings.
			JSONObject jObj = new JSONObject(dataMap);
			jsonData = jObj.toString();
		}
		return jsonData;
	}

	public static void sendSms(Activity activity, String sShareText) {
		FlurryAgent.logEvent("share_profile_via_sms_event");
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		// The text goes in the sms_body extra and the MIME type targets the messaging app; no
		// handler check is made before starting.
		sendIntent.putExtra("sms_body", sShareText);
		sendIntent.setType("vnd.android-dir/mms-sms");
		activity.startActivity(sendIntent);
	}

	public void launchShareProfileDialog(final Activity activity) {
		SpannableString sNotice = new SpannableString("Notice");
		// Each span covers the whole string, from 0 to length, so title, message and both button
		// labels are each drawn in a single typeface.
		sNotice.setSpan(new DranoTiaTypefaceSpan(activity, "GothamRnd-Medium.ttf"), 0, sNotice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableString sTxtString = new SpannableString("Why to deactivate when you can go invisible to everyone? No one would see your profile but you can still browse.");
		sTxtString.setSpan(new DranoTiaTypefaceSpan(activity, "GothamRnd-Book.ttf"), 0, sTxtString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableString sDeactivate = new SpannableString("Still want to deactivate?");
		sDeactivate.setSpan(new DranoTiaTypefaceSpan(activity, "GothamRnd-Medium.ttf"), 0, sDeactivate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableString sCancle = new SpannableString("Turn me invisible");
		sCancle.setSpan(new DranoTiaTypefaceSpan(activity, "GothamRnd-Medium.ttf"), 0, sCancle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(sNotice);
		builder.setMessage(sTxtString);
		builder.setPositiveButton(sDeactivate, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		builder.setNegativeButton(sCancle, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		AlertDialog ad = builder.create();
		ad.show();
	}

	public static String getUserOccupationDetailString(JSONObject jObjProf) {
		StringBuilder userDetailText = new StringBuilder();
		// Output is produced only when a "position" key exists; without it the method returns ""
		// even if an employer is present.
		if (jObjProf.has("position")) {
			try {
				userDetailText.append(jObjProf.getString("position"));// position

				// A missing "employer" key makes getString throw; the catch keeps what was
				// appended so far, so the result is just the position.
				if (jObjProf.getString("employer").length() > 0) {
					// An empty position with an employer yields a standalone phrase: position ""
					// and employer "City Hospital" give "Worked at City Hospital", while "Nurse"
					// with "City Hospital" gives "Nurse at City Hospital".
					if (jObjProf.getString("position").length() == 0) {
						userDetailText.append("Worked");
					}
					userDetailText.append(" at ");
					userDetailText.append(jObjProf.getString("employer"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return userDetailText.toString();
		}

		return "";
	}

	public static String getUserEducationDetailString(JSONObject jObjProf) {
		StringBuilder userDetailText = new StringBuilder();
		// The "degree" key must exist for any output, even text built only from the college.
		if (jObjProf.has("degree")) {

			try {
				// Degree "BSc" and college "State University" give "BSc from State University";
				// degree "BSc" with no college gives "BSc".
				if (jObjProf.has("degree") && jObjProf.getString("degree").length() > 0) {
					userDetailText.append(jObjProf.getString("degree"));
					if (jObjProf.has("college") && jObjProf.getString("college").length() > 0) {
						userDetailText.append(" from ");
						userDetailText.append(jObjProf.getString("college"));
					}
				} else if (jObjProf.has("college") && jObjProf.getString("college").length() > 0) {
					userDetailText.append(" Attended ");
					userDetailText.append(jObjProf.getString("college"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return userDetailText.toString();
		}

		return "";
	}

	public static void deleteCache(Context context) {
		try {
			File dir = context.getCacheDir();
			// Failures while deleting are swallowed; the boolean from deleteDir is dropped, so
			// partial deletion is not reported.
			if (dir != null && dir.isDirectory()) {
				deleteDir(dir);
			}
		} catch (Exception e) {
		}
	}

	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			// Children are deleted depth first, and the first failure returns false at once,
			// leaving later entries and the directory itself in place; a plain file skips the loop
			// and is deleted directly.
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}

		// The directory is now empty so delete it
		return dir.delete();
	}

	public static void clearApplicationData(Context context) {
		/**
		 * Clean the Shared Preferences . Delete the notification . Clean the
		 * preferences of all chat channels . Delete the app files
		 */
		SharedPreferences savedVEEDetails = context.getSharedPreferences("vee_shared_prefrances", Context.MODE_PRIVATE);
		// The whole app preference file is emptied; commit writes synchronously, so the cleared
		// state is on disk before the later deletions run.
		SharedPreferences.Editor editor = savedVEEDetails.edit();

		editor.clear();
		editor.commit();

		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
		// Every notification posted by this app is removed, not just those for chats.
		mNotificationManager.cancelAll();

		ChatHistoryDataSource mDS = new ChatHistoryDataSource(context);
		mDS.open();
		// Channel names are read from the chat database before the file deletion below, which
		// removes every entry of the app data directory except lib.
		ArrayList<String> arrList = mDS.getAllPairChannels();

		// Each channel has its own preference file named after the channel, so each is opened and
		// cleared in turn.
		for (int index = 0; index < arrList.size(); index++) {
			SharedPreferences savedQboxSettings = context.getSharedPreferences(arrList.get(index), Context.MODE_PRIVATE);
			SharedPreferences.Editor editorAll = savedQboxSettings.edit();
			editorAll.clear();
			editorAll.commit();
		}

		/**
		 * Make Deactivate account
		 */

		mDS.deactivateAccount();
		// The data source is closed before its files can be deleted by the loop below.
		mDS.close();

		/**
		 * Delete everything in the app data dir except lib . /data/data/APP_PACKAGE
		 */
		File cache = context.getCacheDir();
		// The parent of the cache directory is the app's private data directory, so this loop
		// covers cache, preferences, databases and files together.
		File appDir = new File(cache.getParent());
		if (appDir.exists()) {
			String[] children = appDir.list();
			for (String s : children) {
				// Only the entry named exactly "lib" is kept; deleteDir results are ignored and a
				// log line is written for each entry whether or not deletion succeeded.
				if (!s.equals("lib")) {
					deleteDir(new File(appDir, s));
					Log.i("TAG", "**************** File /data/data/APP_PACKAGE/" + s + " DELETED *******************");
				}
			}
		}

	}

	public static void showLoadingAnimation(ImageView pb) {
		try {
			pb.setVisibility(View.VISIBLE);
			// The cast fails for any drawable that is not an AnimationDrawable; the catch only
			// prints the trace, so the view stays visible but still.
			AnimationDrawable frameAnimation  = (AnimationDrawable) pb.getDrawable();
			frameAnimation.setCallback(pb);
			// setVisible with restart true starts the frame animation again from its first frame.
			frameAnimation.setVisible(true, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static void showShareActionItems(final View anchor, final Activity context, String sharedUserId, final ImageView pb){

		// The listener runs after GetSharedUserProfileUrlTask returns, and it always hides the
		// progress view before looking at the result.
		DranoTiaListener shareListener = new DranoTiaListener() {
			@Override
			public void OnResults(Object value) {
				pb.setVisibility(View.GONE);
				String result = (String) value;
				// A null result ends the callback with the progress view hidden and nothing
				// shared.
				if (result != null) {
					String url = null;
					try {
						// The share URL is read from the path result.data.user_share_url; a
						// missing object or key throws JSONException.
						url = new JSONObject(result.toString()).getJSONObject("result").getJSONObject("data").getString("user_share_url");
					} catch (JSONException e) {
						// On any parse failure a fixed fallback URL is built from the
						// velvovex.server.ip system property or its default, so a share still goes
						// out.
						url = "http://" + System.getProperty("velvovex.server.ip", "203.0.113.10") + "/share_user_profile/get_id/543ba4c8adfcddf44e7451d8";
						e.printStackTrace();
					}

					String shareMessage="I am on DranoTia - amazing app to discover eligible educated singles looking to get married. What do you think about this profile\n that I discovered on DranoTia?\n"+url+"\nDownload Free App - http://goo.gl/wBS6iD";

					// The channel is chosen by the static quickActionId as it stands when the
					// response arrives.
					if (quickActionId == SHARE_WHATSSAPP) {
						shareUsingWhatsApp(context, shareMessage);
					} else if (quickActionId == SHARE_EMAIL) {
						sendEmail(context, shareMessage, "Share Profile");
					} else if (quickActionId == SHARE_SMS) {
						sendSms(context, shareMessage);
					}
				}

			}

			@Override
			public void OnErrors() {

			}
		};
		// THREAD_POOL_EXECUTOR lets this request run in parallel with other AsyncTasks instead of
		// queuing behind them on the serial executor.
		new GetSharedUserProfileUrlTask(shareListener, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,sharedUserId);

	}
	
	public static UserData<String, Boolean> getUserDataDetail(UserSocialOccupationModel userWorkdata, boolean isFb, boolean isFirst) {
		String workPostion = userWorkdata.getPosition();
		String employer = userWorkdata.getEmployer();
		String finalWorkdata =  "";
		// Position and employer are each usable only when non-null and non-empty; "Nurse" with
		// "City Hospital" gives "Nurse at City Hospital" whatever isFirst is.
		if (workPostion != null && workPostion.length() > 0) {
			if (employer != null && employer.length() > 0) {
				finalWorkdata =  workPostion + " at " + employer;
			} else {
				// isFirst selects present tense for the top entry: "Working as Nurse" when first,
				// "Worked as Nurse" otherwise.
				if(isFirst){
					finalWorkdata =  "Working as " + workPostion;
				}else{
					finalWorkdata =  "Worked as " + workPostion;
				}
				
			}
		} else if (employer != null && employer.length() > 0) {
			if(isFirst){
				finalWorkdata =  "Working at " + employer;
			}else{
				finalWorkdata =  "Worked at " + employer;
			}
			
		}
		// An entry with neither field yields null rather than an empty line, so callers can skip
		// it.
		return finalWorkdata.equals("") ? null : new UserData<String, Boolean>(finalWorkdata, isFb);
	}

	public static ArrayList<UserData<String, Boolean>> getSocialWorkArray(ArrayList<UserSocialOccupationModel> userLinkedInWork,
			ArrayList<UserSocialOccupationModel> userFbWork) {
		ArrayList<UserData<String, Boolean>> userDataList = new ArrayList<UserData<String, Boolean>>();
		// Every usable entry of userLinkedInWork is kept with no cap, and each is flagged false in
		// the pair's second slot.
		if (userLinkedInWork != null && userLinkedInWork.size() > 0) {
			int linkedInWorkLength = userLinkedInWork.size();
			for (int i = 0; i < linkedInWorkLength; i++) {
				UserSocialOccupationModel userWorkdata = userLinkedInWork.get(i);
				if (userWorkdata != null) {
					// isFirst is true while the list is empty, so entries that produce null do not
					// use up the present-tense wording.
					UserData<String, Boolean> workData = getUserDataDetail(userWorkdata, false, userDataList.size()==0);
					if (workData != null) {
						userDataList.add(workData);
					}
				}
			}
		}
		// The second list only tops the total up to 3: with 1 entry already kept, at most 2 from
		// userFbWork are added; with 3 or more, userFbWork is skipped.
		if (userDataList.size() < 3) {
			if (userFbWork != null && userFbWork.size() > 0) {
				int fbWorkLength = userFbWork.size();
				// The size check in the loop condition stops as soon as the third entry is added,
				// and these entries are flagged true.
				for (int i = 0; i < fbWorkLength && userDataList.size() < 3; i++) {
					UserSocialOccupationModel userWorkdata = userFbWork.get(i);
					if (userWorkdata != null) {
						UserData<String, Boolean> workData = getUserDataDetail(userWorkdata, true, userDataList.size()==0);
						if (workData != null) {
							userDataList.add(workData);
						}
					}
				}
			}
		}

		return userDataList;
	}
	
	public static ArrayList<UserSocialOccupationModel> parseSocialWork(JSONArray jsonInWork) {
		if (jsonInWork == null) {
			return null;
		}

		// Only the first 3 array items are parsed: an array of 5 gives 3 models, one of 2 gives 2;
		// a null array returns null, not an empty list.
		int length = 3;
		if (jsonInWork.length() < 3) {
			length = jsonInWork.length();
		}
		ArrayList<UserSocialOccupationModel> returnArrayList = new ArrayList<UserSocialOccupationModel>(length);

		for (int index = 0; index < length; index++) {
			try {
				JSONObject workObj = jsonInWork.getJSONObject(index);
				// An item that is not a JSON object throws here and is skipped, so the list can be
				// shorter than length.
				returnArrayList.add(getUserWorkData(workObj));
			} catch (JSONException e) {
				// Ignore
			}
		}

		return returnArrayList;
	}
	
	public static UserSocialOccupationModel getUserWorkData(JSONObject workObj) {
		UserSocialOccupationModel userData = new UserSocialOccupationModel();
		// A null object returns an empty model; a missing key leaves that field unset, while a
		// read failure sets it to "".
		if (workObj != null) {
			try {
				if (workObj.has("position")) {
					if (workObj.getString("position") != null) {
						userData.setPosition(workObj.getString("position"));
					}
				}
			} catch (JSONException e) {
				userData.setPosition("");
			}

			try {
				if (workObj.has("employer")) {
					if (workObj.getString("employer") != null) {
						userData.setEmployer(workObj.getString("employer"));
					}
				}
			} catch (JSONException e) {
				userData.setEmployer("");
			}
		}

		return userData;
	}
	
	
	/**
	 * "BSc" with "State University" gives "BSc from State University", "BSc" alone gives
	 * "Completed BSc", a college alone gives "Attended State University", and neither gives null.
	 */
	public static UserData<String, Boolean> getUserEducationDataDetail(UserSocialEducationModel userEducationData, boolean isFb, boolean isFirst) {
		String degree = userEducationData.getDegree();
		String college = userEducationData.getCollege();
		String finalEducationdata =  "";
		if (degree != null && degree.length() > 0) {
			if (college != null && college.length() > 0) {
				finalEducationdata =  degree + " from " + college;
			} else {
				finalEducationdata =  "Completed " + degree;
			}
		} else if (college != null && college.length() > 0) {
			finalEducationdata =  "Attended " + college;
		}
		return finalEducationdata.equals("") ? null : new UserData<String, Boolean>(finalEducationdata, isFb);
	}

	public static ArrayList<UserData<String, Boolean>> getSocialEducationArray(ArrayList<UserSocialEducationModel> userLinkedInEducation,
			ArrayList<UserSocialEducationModel> userFbEducation) {
		ArrayList<UserData<String, Boolean>> userDataList = new ArrayList<UserData<String, Boolean>>();
		// Same merge as the work list: all usable entries from userLinkedInEducation, then
		// userFbEducation only while fewer than 3 are held.
		if (userLinkedInEducation != null && userLinkedInEducation.size() > 0) {
			int linkedInEducationLength = userLinkedInEducation.size();
			for (int i = 0; i < linkedInEducationLength; i++) {
				UserSocialEducationModel userEducationdata = userLinkedInEducation.get(i);
				if (userEducationdata != null) {
					// isFirst is passed for symmetry with the work list but does not change
					// education wording.
					UserData<String, Boolean> educationData = getUserEducationDataDetail(userEducationdata, false, userDataList.size()==0);
					if (educationData != null) {
						userDataList.add(educationData);
					}
				}
			}
		}
		if (userDataList.size() < 3) {
			if (userFbEducation != null && userFbEducation.size() > 0) {
				int fbEducationLength = userFbEducation.size();
				for (int i = 0; i < fbEducationLength && userDataList.size() < 3; i++) {
					UserSocialEducationModel userEducationdata = userFbEducation.get(i);
					if (userEducationdata != null) {
						UserData<String, Boolean> educationData = getUserEducationDataDetail(userEducationdata, true, userDataList.size()==0);
						if (educationData != null) {
							userDataList.add(educationData);
						}
					}
				}
			}
		}

		return userDataList;
	}
	
	public static ArrayList<UserSocialEducationModel> parseSocialEducation(JSONArray jsonEducation) {
		if (jsonEducation == null) {
			return null;
		}

		// Caps parsing at the first 3 items, as parseSocialWork does; null input returns null.
		int length = 3;
		if (jsonEducation.length() < 3) {
			length = jsonEducation.length();
		}
		ArrayList<UserSocialEducationModel> returnArrayList = new ArrayList<UserSocialEducationModel>(length);

		for (int index = 0; index < length; index++) {
			try {
				JSONObject educationObj = jsonEducation.getJSONObject(index);
				returnArrayList.add(getUserEducationData(educationObj));
			} catch (JSONException e) {
				// Ignore
			}
		}

		return returnArrayList;
	}
	
	public static UserSocialEducationModel getUserEducationData(JSONObject educationObj) {
		UserSocialEducationModel userData = new UserSocialEducationModel();
		// Missing keys leave degree or college unset; a JSONException while reading either sets
		// that field to "".
		if (educationObj != null) {
			try {
				if (educationObj.has("degree")) {
					if (educationObj.getString("degree") != null) {
						userData.setDegree(educationObj.getString("degree"));
					}
				}
			} catch (JSONException e) {
				userData.setDegree("");
			}

			try {
				if (educationObj.has("college")) {
					if (educationObj.getString("college") != null) {
						userData.setCollege(educationObj.getString("college"));
					}
				}
			} catch (JSONException e) {
				userData.setCollege("");
			}
		}

		return userData;
	}

	public static Intent getOpenFacebookIntent(Context context, String fbId) {
		try {
			// Check if the Facebook app is installed
			context.getPackageManager().getPackageInfo("com.facebook.katana", 0);

			// The Facebook app is installed, use the Facebook URI scheme to
			// open the page in the app
			return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" + fbId));
		} catch (Exception e) {
			// The Facebook app is not installed
			return null;
		}
	}

	public static Intent newFacebookIntent(PackageManager pm, String url) {
	    Uri uri;
	    try {
	        // When the package is installed the page URL is wrapped in the app's facewebmodal
	        // scheme; otherwise the catch keeps the plain URL so a browser can open it.
	        pm.getPackageInfo("com.facebook.katana", 0);
	        uri = Uri.parse("fb://facewebmodal/f?href=" + url);
	    } catch (PackageManager.NameNotFoundException e) {
	        uri = Uri.parse(url);
	    }
	    return new Intent(Intent.ACTION_VIEW, uri);
	}

	public static void showSuperLikeMessageOfOtherUser(String displayMessage,LinearLayout layout, View.OnClickListener clickListener) {
		// The layout is emptied first, so only one popup is ever held in it.
		layout.removeAllViews();
		final View inflatedLayout = LayoutInflater.from(layout.getContext())
				.inflate(R.layout.unlock_profile_pop_up, null, false);
		TextView displaStringTv = (TextView) inflatedLayout.findViewById(R.id.add_custom_poi);
		setText(displaStringTv,displayMessage);
			layout.addView(inflatedLayout);
			layout.invalidate();
			layout.setVisibility(View.VISIBLE);
			// The pointer view is shown with the popup and hidden again on dismissal.
			final LinearLayout pointerLL = (LinearLayout) inflatedLayout.findViewById(R.id.text_poinetr_cnt);
			pointerLL.setVisibility(View.VISIBLE);
			
			final FrameLayout popUp = (FrameLayout) inflatedLayout.findViewById(R.id.unl_add_poi_blur);
			// Tapping the backdrop runs the caller's listener first and then removes the popup, so
			// the listener still sees the view in place.
			popUp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickListener.onClick(v);
					inflatedLayout.setVisibility(View.GONE);
					layout.removeView(inflatedLayout);
					layout.setVisibility(View.GONE);
					pointerLL.setVisibility(View.GONE);
				}
			});
			// Both action buttons are hidden; tapping the backdrop is the only way this popup
			// closes.
			Button buttonSkip = (Button) inflatedLayout.findViewById(R.id.buttom_custom_poi_skip);
			buttonSkip.setVisibility(View.GONE);
			
			Button buttonCnf = (Button) inflatedLayout.findViewById(R.id.buttom_custom_poi);
			buttonCnf.setVisibility(View.GONE);
			
			
			
	}
	
	/**
	 * Holds the checkbox state of the super-like intro popup until its confirm button writes it to
	 * DranoTiaDB.
	 */
	private static boolean donotShowSuperLikeDialog = false;
	/**
	 * Message typed in the super-like entry popup; it is set on confirm and reset to null by
	 * dismissals and by the payment path of the credit popups.
	 */
	public static String userSuperLikeMessage = null;
	
	public static boolean getUserProfileAccessActionForSuperLike(final Context context,final UserInformationDTO userInfo,LinearLayout layout, final DranoTiaListener listener){
		boolean result = false;
		layout.removeAllViews();
		// Only ALLOWED returns true; any other access type returns false and starts a popup in the
		// layout instead.
		UserAccessType userAccessType = userInfo.getUserSuperLikeAccessType();
		if(userAccessType == UserAccessType.ALLOWED){
			result = true;
		} else if(DranoTiaDB.getDonotShowSuperLikeMessage(layout.getContext()) == false){
				showSuperLikeMessageDialog(context,userInfo , layout, listener, "SUPERLIKE", 0);
		} else{
			// With the intro skipped, the message entry popup opens directly.
			showSuperLikeEditMessage(context,userInfo, layout, listener, "SUPERLIKE", 0);
		}
		return result;
	}
	
	public static boolean getUserProfileAccessAction(UserInformationDTO userInfo,LinearLayout layout, final DranoTiaListener listener){
		boolean result = false;
		layout.removeAllViews();
		// ALLOWED returns true with the layout left empty; every other type shows the credit popup
		// with serviceType "LIKED".
		UserAccessType userAccessType = userInfo.getUserAccessType();
		if(userAccessType == UserAccessType.ALLOWED){
			result = true;
		} else{
			showPurchaseCoinsUI(userInfo, layout, listener, "LIKED", 0);
		}
		return result;
	}
	
	public static boolean getUserProfileLockedAccessAction(String toUserId,ProfileAccessInfo profileAccessInfo,LinearLayout layout, final DranoTiaListener listener){
		boolean result = false;
		layout.removeAllViews();
		
		// Same rule as above, but the access type comes from ProfileAccessInfo and the target id
		// is passed in directly, with serviceType "VIEWED".
		UserAccessType userAccessType = profileAccessInfo.getUserAccessType();
		if(userAccessType == UserAccessType.ALLOWED){
			result = true;
		} else{
			showPurchaseCoinsUI(toUserId,profileAccessInfo, layout, listener, "VIEWED", 0);
		}
		
		return result;
	}

	public static boolean setText(TextView textVeiw, String text) {
		boolean result = false;
		// Blank text hides the view instead of showing an empty line; the return value reports
		// whether the text was shown.
		if (StringUtils.isBlank(text)) {
			textVeiw.setVisibility(View.GONE);
		} else {
			textVeiw.setVisibility(View.VISIBLE);
			textVeiw.setText(text);

		}
		return !StringUtils.isBlank(text);
	}

	/**
	 * Access type of the latest credit popup built by the first two showPurchaseCoinsUI overloads;
	 * their confirm handlers read it at click time, so a popup built later changes what an earlier
	 * one does.
	 */
	private static UserAccessType userAccessType;

	public static void showSuperLikeMessageDialog(final Context context,
			final UserInformationDTO userInfo, final LinearLayout layout,
			final DranoTiaListener listener, final String serviceType, final int pos)
	{
		layout.removeAllViews();
		final View inflatedLayout = LayoutInflater.from(layout.getContext()).inflate(
				R.layout.super_like_message_pop_up, null, false);
		TextView displaStringTv = (TextView) inflatedLayout.findViewById(R.id.super_like_txt);
		displaStringTv.setTypeface(TypeFaceUtils.getGothamRndMedium(layout.getContext()));
		setText(displaStringTv, layout.getContext().getResources().getString(R.string.super_like_text));
		
		CheckBox donotShow = (CheckBox) inflatedLayout.findViewById(R.id.do_not_chk);
		donotShow.setTypeface(TypeFaceUtils.getGothamRndMedium(layout.getContext()));
		
		donotShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Only the static field changes here; nothing is stored until confirm is pressed.
				donotShowSuperLikeDialog = isChecked;
			}
		});
		
		layout.addView(inflatedLayout);
		layout.setVisibility(View.VISIBLE);
		layout.invalidate();

		final FrameLayout popUp = (FrameLayout) inflatedLayout.findViewById(R.id.sl_add_poi_blur);
		popUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inflatedLayout.setVisibility(View.GONE);
				layout.removeView(inflatedLayout);
				layout.setVisibility(View.GONE);
				// Tapping the backdrop reports OnErrors and drops the stored checkbox choice.
				listener.OnErrors();
			}
		});

		Button buttonCnf = (Button) inflatedLayout.findViewById(R.id.button_confirm);
		buttonCnf.setTypeface(TypeFaceUtils.getGothamRndMedium(layout.getContext()));
		buttonCnf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checkbox choice is persisted before moving on, so
				// getUserProfileAccessActionForSuperLike skips this popup next time when it was
				// ticked.
				DranoTiaDB.setDonotShowSuperLikeMessage(layout.getContext(), donotShowSuperLikeDialog);
				layout.removeView(inflatedLayout);
				// The service type is always "SUPERLIKE" here, whatever serviceType this method
				// was given.
				showSuperLikeEditMessage(context,userInfo, layout, listener, "SUPERLIKE", 0);
			}
		});
	}
	
	public static void showSuperLikeEditMessage(final Context context,final UserInformationDTO userInfo,
			final LinearLayout layout,
			final DranoTiaListener listener, final String serviceType, final int pos)
	{
		layout.removeAllViews();
		final View inflatedLayout = LayoutInflater.from(layout.getContext()).inflate(
				R.layout.enter_superlike_message_pop_up, null, false);
		final EditText userSuperLikeMessageEdt = (EditText) inflatedLayout.findViewById(R.id.super_like_txt);
		// The female hint is set only when the stored gender equals "female" exactly; otherwise
		// the layout's own hint stays.
		if(DranoTiaDB.getGender(context).equals("female")){
			userSuperLikeMessageEdt.setHint(context.getResources().getString(R.string.super_like_edit_text_hint_female));
		}
		layout.addView(inflatedLayout);
		layout.invalidate();
		layout.setVisibility(View.VISIBLE);

		final FrameLayout popUp = (FrameLayout) inflatedLayout.findViewById(R.id.super_like_add_poi_blur);
		popUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inflatedLayout.setVisibility(View.GONE);
				layout.removeView(inflatedLayout);
				layout.setVisibility(View.GONE);
				// Dismissing clears any message but does not call the listener, unlike the other
				// super-like popups.
				userSuperLikeMessage=null;
			}
		});

		Button buttonCnf = (Button) inflatedLayout.findViewById(R.id.button_confirm);
		buttonCnf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm acts only for "SUPERLIKE", compared without regard to case; any other
				// serviceType leaves the button without effect.
				if(serviceType.equalsIgnoreCase("SUPERLIKE")){
					// The message is kept in a static field so that later code can read it after
					// this popup has been removed.
					userSuperLikeMessage = userSuperLikeMessageEdt.getText().toString();
					if(StringUtils.isNotBlank(userSuperLikeMessage)){
						inflatedLayout.setVisibility(View.GONE);
						layout.removeView(inflatedLayout);
						layout.setVisibility(View.GONE);
						// A non-blank message closes this popup and opens the credit popup for the
						// same user.
						showPurchaseCoinsUI(userInfo, layout, listener, "SUPERLIKE", 0);
					}else{
						// A blank message keeps the popup open and shows a toast.
						Toast.makeText(v.getContext(), "Please add direct some message", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		
		Button buttonCancel = (Button) inflatedLayout.findViewById(R.id.button_cancel);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inflatedLayout.setVisibility(View.GONE);
				layout.removeView(inflatedLayout);
				layout.setVisibility(View.GONE);
				userSuperLikeMessage = null;
			}
		});
		
		
		
	}

	public static void showPurchaseCoinsUI(final String toUserId,final ProfileAccessInfo profileAccessInfo, final LinearLayout layout,final DranoTiaListener listener, final String serviceType, final int pos) {
		layout.removeAllViews();

		final View inflatedLayout = LayoutInflater.from(layout.getContext()).inflate(R.layout.unlock_profile_pop_up, null, false);
		TextView displaStringTv = (TextView) inflatedLayout.findViewById(R.id.add_custom_poi);
		displaStringTv.setTypeface(TypeFaceUtils.getGothamRndMedium(layout.getContext()));
		// The access type is saved in the static field here and read again when confirm is
		// clicked.
		userAccessType = profileAccessInfo.getUserAccessType();
		setText(displaStringTv, profileAccessInfo.getDisplayMessage());
			layout.addView(inflatedLayout);
			layout.invalidate();
			layout.setVisibility(View.VISIBLE);

			final FrameLayout popUp = (FrameLayout) inflatedLayout.findViewById(R.id.unl_add_poi_blur);
			// The backdrop and skip both close the popup, report OnErrors and clear any pending
			// super-like message.
			popUp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					inflatedLayout.setVisibility(View.GONE);
					layout.removeView(inflatedLayout);
					layout.setVisibility(View.GONE);
					listener.OnErrors();
					userSuperLikeMessage =null;
				}
			});

			Button buttonSkip = (Button) inflatedLayout.findViewById(R.id.buttom_custom_poi_skip);
			buttonSkip.setTypeface(TypeFaceUtils.getGothamRndMedium(layout.getContext()));
			buttonSkip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					inflatedLayout.setVisibility(View.GONE);
					layout.removeView(inflatedLayout);
					layout.setVisibility(View.GONE);
					listener.OnErrors();
					userSuperLikeMessage =null;
				}
			});

			Button buttonCnf = (Button) inflatedLayout.findViewById(R.id.buttom_custom_poi);
			buttonCnf.setTypeface(TypeFaceUtils.getGothamRndMedium(layout.getContext()));
			// CREDITS labels the button "Confirm" and PAYMENT "Buy Credits"; any other type keeps
			// the layout's label.
			if (userAccessType == UserAccessType.CREDITS) {
				buttonCnf.setText("Confirm");
			} else if (userAccessType == UserAccessType.PAYMENT) {
				buttonCnf.setText("Buy Credits");
			}

			buttonCnf.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					inflatedLayout.setVisibility(View.GONE);
					layout.removeView(inflatedLayout);
					layout.setVisibility(View.GONE);
					if (userAccessType == UserAccessType.CREDITS) {
						// With a blank target id the popup still closes, but no unlock is started
						// and the listener is not called.
						if (StringUtils.isNotBlank(toUserId)) {
							ReduceCoinsManager.getInstance().unlock(toUserId,layout.getContext(), listener, 0, serviceType);
						}
						
					} else if (userAccessType == UserAccessType.PAYMENT) {
						// The payment path opens BuyCoins and discards the pending super-like
						// message.
						Intent intent = new Intent(layout.getContext(), BuyCoins.class);
						layout.getContext().startActivity(intent);
						userSuperLikeMessage = null;
					}

				}
			});
	}
	
	public static void showPurchaseCoinsUI(final UserInformationDTO userInfo, final LinearLayout layout,final DranoTiaListener listener, final String serviceType, final int pos) {
		layout.removeAllViews();
		final View inflatedLayout = LayoutInflater.from(layout.getContext()).inflate(R.layout.unlock_profile_pop_up, null, false);
		TextView displaStringTv = (TextView) inflatedLayout.findViewById(R.id.add_custom_poi);
		displaStringTv.setTypeface(TypeFaceUtils.getGothamRndMedium(layout.getContext()));
		displaStringTv.setText("");
		// The null check always uses the super-like message, whatever serviceType is; when it is
		// null only a toast appears, and the layout stays emptied with its visibility unchanged.
		if(userInfo.getCreditsSuperLikeDisplayMessage() == null){
			Toast.makeText(layout.getContext(), "You are already paired!", Toast.LENGTH_LONG).show();
		} else{
			// "SUPERLIKE" reads the super-like access type and message; any other serviceType uses
			// the general ones.
			if(serviceType.equalsIgnoreCase("SUPERLIKE")){
				userAccessType = userInfo.getUserSuperLikeAccessType();
				setText(displaStringTv, userInfo.getCreditsSuperLikeDisplayMessage());
			}else{
				userAccessType = userInfo.getUserAccessType();
				setText(displaStringTv, userInfo.getCreditsDisplayMessage());
			}
			
			layout.addView(inflatedLayout);
			layout.invalidate();
			layout.setVisibility(View.VISIBLE);
			
			final FrameLayout popUp = (FrameLayout) inflatedLayout.findViewById(R.id.unl_add_poi_blur);
			popUp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					inflatedLayout.setVisibility(View.GONE);
					layout.removeView(inflatedLayout);
					layout.setVisibility(View.GONE);
					listener.OnErrors();
					userSuperLikeMessage = null;
				}
			});
			Button buttonSkip = (Button) inflatedLayout.findViewById(R.id.buttom_custom_poi_skip);
			buttonSkip.setTypeface(TypeFaceUtils.getGothamRndMedium(layout.getContext()));
			buttonSkip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					inflatedLayout.setVisibility(View.GONE);
					layout.removeView(inflatedLayout);
					layout.setVisibility(View.GONE);
					listener.OnErrors();
					userSuperLikeMessage =null;
				}
			});
			
			Button buttonCnf = (Button) inflatedLayout.findViewById(R.id.buttom_custom_poi);
			buttonCnf.setTypeface(TypeFaceUtils.getGothamRndMedium(layout.getContext()));
			// CREDITS labels the button "Confirm" and PAYMENT "Buy Credits"; any other type keeps
			// the layout's label.
			if (userAccessType == UserAccessType.CREDITS) {
				buttonCnf.setText("Confirm");
			} else if (userAccessType == UserAccessType.PAYMENT) {
				buttonCnf.setText("Buy Credits");
			}
			buttonCnf.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// OnResults(-1) fires before the popup closes and before any unlock or
					// purchase step, so the listener hears of every confirm.
					listener.OnResults(-1);
					inflatedLayout.setVisibility(View.GONE);
					layout.removeView(inflatedLayout);
					layout.setVisibility(View.GONE);
					if (userAccessType == UserAccessType.CREDITS) {
						// Unlock needs both the user DTO and its id; without them the confirm does
						// nothing after the -1 result.
						if(userInfo.getUserDTO() != null && userInfo.getUserDTO().getId() != null){
							ReduceCoinsManager.getInstance().unlock(userInfo.getUserDTO().getId(),layout.getContext(), listener, 0, serviceType);
						}
						
					} else if (userAccessType == UserAccessType.PAYMENT) {
						Intent intent = new Intent(layout.getContext(), BuyCoins.class);
						layout.getContext().startActivity(intent);
						userSuperLikeMessage = null;
					}
					
				}
			});
		}
		
		
	}

	/**
	 * The access type comes in as a parameter that shadows the static field, so this popup is not
	 * affected by other popups.
	 */
	public static void showPurchaseCoinsUI(final LinearLayout layout,final UserAccessType userAccessType, String displayMessage, final String targetMogoId,final DranoTiaListener listener, final int pos, final String serviceType) {

		LayoutInflater inflater = LayoutInflater.from(layout.getContext());
		layout.removeAllViews();

		final View inflatedLayout = inflater.inflate(R.layout.unlock_profile_pop_up, null, false);
		layout.addView(inflatedLayout);
		layout.invalidate();
		layout.setVisibility(View.VISIBLE);

		TextView displaStringTv = (TextView) inflatedLayout.findViewById(R.id.add_custom_poi);
		setText(displaStringTv, displayMessage);
		displaStringTv.setVisibility(View.VISIBLE);
		displaStringTv.invalidate();

		final FrameLayout popUp = (FrameLayout) inflatedLayout.findViewById(R.id.unl_add_poi_blur);
		popUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inflatedLayout.setVisibility(View.GONE);
				layout.removeView(inflatedLayout);
				layout.setVisibility(View.GONE);
			}
		});

		Button buttonSkip = (Button) inflatedLayout.findViewById(R.id.buttom_custom_poi_skip);
		buttonSkip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inflatedLayout.setVisibility(View.GONE);
				layout.removeView(inflatedLayout);
				layout.setVisibility(View.GONE);
			}
		});

		Button buttonCnf = (Button) inflatedLayout.findViewById(R.id.buttom_custom_poi);
		// Only PAYMENT gets "Buy Credits"; every other type, ALLOWED included, is labelled
		// "Confirm" and takes the unlock path.
		if (userAccessType == UserAccessType.PAYMENT) {
			buttonCnf.setText("Buy Credits");
		} else {
			buttonCnf.setText("Confirm");
		}

		buttonCnf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inflatedLayout.setVisibility(View.GONE);
				layout.removeView(inflatedLayout);
				layout.setVisibility(View.GONE);
				// PAYMENT opens BuyCoins through launchCreditSCreen; anything else calls unlock
				// with the caller's target id, position and service type.
				if (userAccessType == UserAccessType.PAYMENT) {
					launchCreditSCreen(layout.getContext());
				} else {
					ReduceCoinsManager.getInstance().unlock(targetMogoId,layout.getContext(), listener, pos, serviceType);
				}

			}
		});

	}
	
	/**
	 * Same popup as the overload above, but the unlock is for the signed-in user's own id with
	 * position -1 and the given userAction.
	 */
	public static void showPurchaseCoinsUIForBoost(final LinearLayout layout, String displayMessage,final DranoTiaListener listener,final UserAccessType userAccessType, final String userAction) {

		LayoutInflater inflater = LayoutInflater.from(layout.getContext());
		layout.removeAllViews();

		final View inflatedLayout = inflater.inflate(R.layout.unlock_profile_pop_up, null, false);
		layout.addView(inflatedLayout);
		layout.invalidate();
		layout.setVisibility(View.VISIBLE);

		TextView displaStringTv = (TextView) inflatedLayout.findViewById(R.id.add_custom_poi);
		setText(displaStringTv, displayMessage);
		displaStringTv.setVisibility(View.VISIBLE);
		displaStringTv.invalidate();

		final FrameLayout popUp = (FrameLayout) inflatedLayout.findViewById(R.id.unl_add_poi_blur);
		popUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inflatedLayout.setVisibility(View.GONE);
				layout.removeView(inflatedLayout);
				layout.setVisibility(View.GONE);
			}
		});

		Button buttonSkip = (Button) inflatedLayout.findViewById(R.id.buttom_custom_poi_skip);
		buttonSkip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inflatedLayout.setVisibility(View.GONE);
				layout.removeView(inflatedLayout);
				layout.setVisibility(View.GONE);
			}
		});

		Button buttonCnf = (Button) inflatedLayout.findViewById(R.id.buttom_custom_poi);
		if (userAccessType == UserAccessType.PAYMENT) {
			buttonCnf.setText("Buy Credits");
		} else {
			buttonCnf.setText("Confirm");
		}

		buttonCnf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inflatedLayout.setVisibility(View.GONE);
				layout.removeView(inflatedLayout);
				layout.setVisibility(View.GONE);
				if (userAccessType == UserAccessType.PAYMENT) {
					launchCreditSCreen(layout.getContext());
				} else {
					// The current user's id is read from DranoTiaDB through the layout's context
					// when confirm is clicked.
					ReduceCoinsManager.getInstance().unlock(DranoTiaDB.getUserId(layout.getContext()),layout.getContext(), listener, -1, userAction);
				}

			}
		});

	}
	
	public static void showBoostProfileMessageDialog(String boostMessage,final Context context, final LinearLayout layout,
			final DranoTiaListener listener)
	{
		layout.removeAllViews();
		final View inflatedLayout = LayoutInflater.from(layout.getContext()).inflate(
				R.layout.boost_up_message, null, false);
		TextView displaStringTv = (TextView) inflatedLayout.findViewById(R.id.super_like_txt);
		displaStringTv.setTypeface(TypeFaceUtils.getGothamRndMedium(layout.getContext()));
		setText(displaStringTv, boostMessage);
		
		CheckBox donotShow = (CheckBox) inflatedLayout.findViewById(R.id.do_not_chk);
		donotShow.setTypeface(TypeFaceUtils.getGothamRndMedium(layout.getContext()));
		
		// Each toggle writes the flag to DranoTiaDB at once, unlike the super-like intro, which
		// waits for confirm.
		donotShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				DranoTiaDB.setDonotShowBoostMessage(context, isChecked);
			}
		});
		
		layout.addView(inflatedLayout);
		layout.setVisibility(View.VISIBLE);
		layout.invalidate();

		final FrameLayout popUp = (FrameLayout) inflatedLayout.findViewById(R.id.sl_add_poi_blur);
		// Tapping the backdrop reports OnErrors; the checkbox value already written stays stored.
		popUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inflatedLayout.setVisibility(View.GONE);
				layout.removeView(inflatedLayout);
				layout.setVisibility(View.GONE);
				listener.OnErrors();
			}
		});

		Button buttonCnf = (Button) inflatedLayout.findViewById(R.id.button_confirm);
		buttonCnf.setTypeface(TypeFaceUtils.getGothamRndMedium(layout.getContext()));
		buttonCnf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm passes null to the listener. The view is removed, but the layout stays visible.
				layout.removeView(inflatedLayout);
				listener.OnResults(null);
			}
		});
	
	}
	/**
	 * When showCancel is false, Update is the only control this method wires to close the popup.
	 */
	public static void showForceUpdate(final Activity activity, final LinearLayout layout, String displayMessage,boolean showCancel) {

		LayoutInflater inflater = LayoutInflater.from(layout.getContext());
		layout.removeAllViews();

		final View inflatedLayout = inflater.inflate(R.layout.app_update, null, false);
		layout.addView(inflatedLayout);
		layout.invalidate();
		layout.setVisibility(View.VISIBLE);

		TextView displaStringTv = (TextView) inflatedLayout.findViewById(R.id.add_custom_poi);
		setText(displaStringTv, displayMessage);
		displaStringTv.setVisibility(View.VISIBLE);
		displaStringTv.invalidate();
		
		RelativeLayout layout_custom_poi = (RelativeLayout) inflatedLayout.findViewById(R.id.layout_custom_poi);
		
		Button buttonSkip = (Button) inflatedLayout.findViewById(R.id.buttom_custom_poi_skip);
		buttonSkip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inflatedLayout.setVisibility(View.GONE);
				layout.removeView(inflatedLayout);
				layout.setVisibility(View.GONE);
			}
		});
		
		// Visibility is set after the listener is attached; a hidden skip button simply never
		// receives clicks.
		buttonSkip.setVisibility(showCancel ? View.VISIBLE : View.GONE);
		
		Button buttonCnf = (Button) inflatedLayout.findViewById(R.id.buttom_custom_poi);
		buttonCnf.setText("Update");

		// Update closes the popup and opens this app's store listing over https with ACTION_VIEW;
		// no handler check is made first.
		buttonCnf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inflatedLayout.setVisibility(View.GONE);
				layout.removeView(inflatedLayout);
				layout.setVisibility(View.GONE);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.velvovex.dranotia"));
				activity.startActivity(i);
			}
		});

	}

}
