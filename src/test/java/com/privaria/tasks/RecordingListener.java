package com.privaria.tasks;

import com.privaria.utils.VeeListener;
import com.velvovex.dranotia.TestSupport;
import com.velvovex.dranotia.utils.DranoTiaListener;

/** Test helper: records what a task told its listener; await() runs the main looper until it was told. */
class RecordingListener implements VeeListener, DranoTiaListener {

	/**
	 * Volatile because the task may set these from another thread while await polls them.
	 */
	volatile Object result;
	volatile boolean error;

	@Override
	public void OnResults(Object object) {
		result = object;
	}

	@Override
	public void OnErrors() {
		error = true;
	}

	/**
	 * Returns as soon as either one is set, and returns this so the caller can read result or
	 * error straight away.
	 */
	RecordingListener await() {
		TestSupport.waitFor(() -> result != null || error);
		return this;
	}
}
