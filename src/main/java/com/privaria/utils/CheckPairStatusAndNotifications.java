package com.privaria.utils;

import android.content.Context;

import com.privaria.tasks.CheckYourStatusTask;

/**
 * Asks the server for the user's pair status (CheckYourStatusTask) and hands the answer to the
 * listener, which may be null.
 */
public class CheckPairStatusAndNotifications implements VeeListener {

	private VeeListener listener;

	public CheckPairStatusAndNotifications(Context context, VeeListener listener) {
		this.listener = listener;
		// The request starts in the constructor, so creating this object sends it; answers come
		// back through this object.
		new CheckYourStatusTask(context, this).execute();
	}

	@Override
	public void OnResults(Object object) {
		if (listener != null) {
			listener.OnResults(object);
		}
	}

	@Override
	public void OnErrors() {
		if (listener != null) {
			listener.OnErrors();
		}
	}
}
