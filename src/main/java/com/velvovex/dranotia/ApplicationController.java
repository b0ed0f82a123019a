/*
 * Keeps the running Application in a static field so any code can reach the app context and one
 * shared Volley request queue. The field is set in onCreate, so both getters need the app to have
 * been created first.
 */
package com.velvovex.dranotia;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class ApplicationController extends Application {

	public static final String TAG = ApplicationController.class.getSimpleName();

	private static ApplicationController sInstance;

	private RequestQueue mRequestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
	}

	public static synchronized ApplicationController getInstance() {
		return sInstance;
	}

	public static Context getAppContext() {
		return sInstance.getApplicationContext();
	}

	public RequestQueue getRequestQueue() {
		// The queue is built on first use and then reused for every request.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return mRequestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// A null or empty tag falls back to the class name, so every request carries a tag.
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}
}
