/*
 * Stand-in for Jake Wharton's ViewPagerIndicator com.viewpagerindicator.IconPagerAdapter (served only
 * as an apklib, whose sources do not build against this SDK): a pager adapter that names an icon for
 * each page, which TabPageIndicator shows beside the page title.
 */
package com.viewpagerindicator;

public interface IconPagerAdapter {
	/** A drawable resource id, or 0 for no icon. */
	int getIconResId(int index);
}
