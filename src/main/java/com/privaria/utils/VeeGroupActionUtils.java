/*
 * Shows a vertical QuickAction popup anchored to a view, offering group actions chosen by four
 * flags.
 */
package com.privaria.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.velvovex.dranotia.utils.actionitemutils.ActionItem;
import com.velvovex.dranotia.utils.actionitemutils.QuickAction;

public class VeeGroupActionUtils {
	public static String shareUrl;
	public static String shareTitle;
	private static String mShareMessage;

	/**
	 * Each true flag adds one item, with its ID and title given literally, in the fixed order
	 * Activate, Deactivate, Exit, Edit. If every flag is false, the popup is still shown with no
	 * items. The Boolean parameters are unboxed, so a null one throws NullPointerException.
	 */
	public static void showGroupDetailActions(View view, final Activity context,
			Boolean mShowActivateGroup, Boolean mshowDeactivateGroup,
			Boolean mshowExitGroup, Boolean showEditGroup) {

		QuickAction quickAction = new QuickAction(context,
				LinearLayout.VERTICAL);
		if (mShowActivateGroup)
			quickAction
					.addActionItem(new ActionItem("activate", "Activate"));
		if (mshowDeactivateGroup)
			quickAction.addActionItem(new ActionItem("Deactivate",
					"Deactivate"));
		if (mshowExitGroup)
			quickAction.addActionItem(new ActionItem("Exit", "Exit"));
		if (showEditGroup)
			quickAction.addActionItem(new ActionItem("Edit", "Edit"));
		quickAction.show(view);
		// The listener is attached after show(), and its onItemClick body is empty, so picking an
		// item runs no action in this code.
		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

					@Override
					public void onItemClick(QuickAction source, int pos,
							String actionId) {
					}
				});
	}
}
