/*
 * Declares an empty response type with no fields or behavior.
 */
package com.privaria.parser;

public class UserLikedMeResponse {
}
