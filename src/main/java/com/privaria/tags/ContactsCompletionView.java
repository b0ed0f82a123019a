/*
 * Renders each token of a token-completion text field as a small chip inflated from tags_inflater.
 * Tokens may be Tags objects or plain Strings, and text typed by the user is wrapped into a Tags
 * object before it is shown.
 */
package com.privaria.tags;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovex.dranotia.R;

public class ContactsCompletionView extends TokenCompleteTextView {

    public ContactsCompletionView(Context context) {
        super(context);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Builds the chip for one token. A Tags shows getTag() and a String shows its own value; any
     * other type falls through and returns null. Inflating with the parent and attachToRoot false
     * lets the parent shape the chip's layout params without adding the chip to the parent.
     */
    @Override
    protected View getViewForObject(Object object) {
        LayoutInflater inflater = null;
        LinearLayout view = null;
        if (object instanceof Tags) {
            Tags tag = (Tags) object;
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = (LinearLayout) inflater.inflate(R.layout.tags_inflater, (ViewGroup) getParent(), false);
            ((TextView) view.findViewById(R.id.txt_tags)).setText(tag.getTag());
        } else if (object instanceof String) {
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = (LinearLayout) inflater.inflate(R.layout.tags_inflater, (ViewGroup) getParent(), false);
            ((TextView) view.findViewById(R.id.txt_tags)).setText(String.valueOf(object));
        }

        return view;
    }

    /**
     * Wraps the typed text in a new Tags, with null as the second argument, so getViewForObject
     * draws it through its Tags branch.
     */
    @Override
    protected Object defaultObject(String completionText) {
        return new Tags(completionText, null);
    }
}
