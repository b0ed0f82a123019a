/*
 * Stand-in for the InMobi SDK's com.inmobi.ads.InMobiNative native ad (no public registry serves it).
 * An ad stand-in: load() asks no ad server and reports to the listener that no ad loaded.
 */
package com.inmobi.ads;

import android.content.Context;

public class InMobiNative {

	public interface NativeAdListener {
		void onAdLoadSucceeded(InMobiNative inMobiNative);

		void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus inMobiAdRequestStatus);

		void onAdDismissed(InMobiNative inMobiNative);

		void onAdDisplayed(InMobiNative inMobiNative);

		void onUserLeftApplication(InMobiNative inMobiNative);
	}

	private final NativeAdListener mListener;

	public InMobiNative(Context context, long placementId, NativeAdListener listener) {
		mListener = listener;
	}

	public void load() {
		if (mListener != null) {
			// Fails at once inside load() in this stub; the InMobi SDK reports later, after asking
			// its server.
			mListener.onAdLoadFailed(this, new InMobiAdRequestStatus());
		}
	}
}
