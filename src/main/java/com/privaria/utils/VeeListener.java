package com.privaria.utils;

/**
 * Callback for results of an operation.
 * 
 * 
 */
public interface VeeListener {
	/**
	 * This method will use as call back to the caller.
	 * 
	 * @param object
	 *            the results
	 * 
	 */
	public void OnResults(Object object);

	/**
	 * Carries no error detail; only the fact of failure reaches the caller.
	 */
	public void OnErrors();

}
