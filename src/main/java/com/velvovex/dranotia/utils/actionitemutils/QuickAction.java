/*
 * Each ActionItem becomes a TextView added to a LinearLayout, and that layout is the content of a
 * focusable, wrap-content PopupWindow. A click passes the item's position and id to the listener
 * and then always closes the window, even with no listener set. Items get positions in the order
 * they are added.
 */
package com.velvovex.dranotia.utils.actionitemutils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup menu of ActionItems shown below an anchor view; a tap on an item tells the listener and closes it.
 */
public class QuickAction {

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, String actionId);
    }

    private final Context context;
    private final LinearLayout track;
    private final PopupWindow window;
    private final List<ActionItem> actionItems = new ArrayList<ActionItem>();
    /**
     * This is read when an item is clicked, not when it is added, so it can be set before or after
     * addActionItem.
     */
    private OnActionItemClickListener listener;

    public QuickAction(Context context, int orientation) {
        this.context = context;
        track = new LinearLayout(context);
        track.setOrientation(orientation); // 0 a row of items, 1 a column
        window = new PopupWindow(track, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
    }

    public void addActionItem(final ActionItem action) {
        // The position is the list size before adding, so the first item gets 0 and the second 1.
        // Each click handler keeps its own value.
        final int pos = actionItems.size();
        actionItems.add(action);
        TextView item = new TextView(context);
        item.setText(action.getTitle());
        item.setPadding(24, 16, 24, 16);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(QuickAction.this, pos, action.getActionId());
                }
                // Dismissal happens whether or not a listener is set, so every tap closes the
                // menu.
                window.dismiss();
            }
        });
        track.addView(item);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        // The popup opens as a drop-down under the anchor, using whatever items have been added so
        // far.
        window.showAsDropDown(anchor);
    }
}
