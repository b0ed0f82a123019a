/*
 * Declares an empty class with no fields or methods.
 */
package com.android.velvovex.ui;

public class UserProfileFragment {
}
