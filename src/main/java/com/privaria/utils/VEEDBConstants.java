/*
 * String constants naming a preferences store and Google OAuth access-token and expiry keys.
 */
package com.privaria.utils;

public interface VEEDBConstants {
	public String VEE_SHER_PREF="vee_shared_prefrances";
	public String GOOGLE_OAUTH_ACCESS_TOKEN="google_oauth_access_token";
	public String GOOGLE_OAUTH_ACCESS_TOKEN_EXPIRY_TIME_IN_SEC="google_oauth_access_token_expiry_time_in_sec";
}
