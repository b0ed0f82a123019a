/*
 * Stand-in for android.support.v4.widget.DrawerLayout (support library r13 and later; Maven Central
 * serves only support-v4 r7). A FrameLayout whose drawer panels are the children with a horizontal
 * layout_gravity ("start", "left", "end" or "right"), as in the original: they start hidden, and
 * openDrawer/closeDrawer show and hide them and tell the DrawerListener.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

	/**
	 * This stub has only the opened and closed callbacks; the library's listener also has
	 * onDrawerSlide and onDrawerStateChanged.
	 */
	public interface DrawerListener {
		void onDrawerOpened(View drawerView);

		void onDrawerClosed(View drawerView);
	}

	private DrawerListener mListener;

	public DrawerLayout(Context context) {
		super(context);
	}

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDrawerListener(DrawerListener listener) {
		mListener = listener;
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		if (drawerGravity(child) != 0) {
			child.setVisibility(View.GONE);
		}
	}

	public void openDrawer(int gravity) {
		View drawer = findDrawer(gravity);
		if (drawer != null && drawer.getVisibility() != View.VISIBLE) {
			// Shown at once in this stub, with no slide, scrim or swipe, unlike the library's
			// DrawerLayout.
			drawer.setVisibility(View.VISIBLE);
			if (mListener != null) {
				mListener.onDrawerOpened(drawer);
			}
		}
	}

	public void closeDrawer(int gravity) {
		View drawer = findDrawer(gravity);
		if (drawer != null) {
			closeDrawer(drawer);
		}
	}

	public boolean isDrawerOpen(int gravity) {
		View drawer = findDrawer(gravity);
		return drawer != null && drawer.getVisibility() == View.VISIBLE;
	}

	public void closeDrawers() {
		for (int i = 0; i < getChildCount(); i++) {
			if (drawerGravity(getChildAt(i)) != 0) {
				closeDrawer(getChildAt(i));
			}
		}
	}

	private void closeDrawer(View drawer) {
		if (drawer.getVisibility() == View.VISIBLE) {
			drawer.setVisibility(View.GONE);
			if (mListener != null) {
				mListener.onDrawerClosed(drawer);
			}
		}
	}

	private View findDrawer(int gravity) {
		int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
		for (int i = 0; i < getChildCount(); i++) {
			if (drawerGravity(getChildAt(i)) == wanted) {
				return getChildAt(i);
			}
		}
		return null;
	}

	/** Gravity.LEFT or Gravity.RIGHT for a drawer panel, 0 for the content. */
	private int drawerGravity(View child) {
		int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
		if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
			return 0;
		}
		int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
		return horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT ? horizontal : 0;
	}
}
