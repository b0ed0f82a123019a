package com.velvovex.dranotia.premiumsubscirption;

/**
 * Callback with one no-argument method for success and one for failure.
 */
public interface PremiumUserCallback
{
	void success();

	void failed();
}
