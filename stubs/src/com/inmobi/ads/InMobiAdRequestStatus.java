/*
 * Stand-in for the InMobi SDK's com.inmobi.ads.InMobiAdRequestStatus (no public registry serves it).
 * Part of the ad stand-in: the status handed to onAdLoadFailed, which always means that no ad was
 * there to fill the slot.
 */
package com.inmobi.ads;

/**
 * Carries no status code or message, unlike the InMobi SDK's.
 */
public class InMobiAdRequestStatus {

	InMobiAdRequestStatus() {
	}
}
