/*
 * Shows a long, vertically centered toast whose view is inflated from custom_toast_message, with
 * the message placed in its custom_toast TextView.
 */
package com.velvovex.dranotia.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velvovex.dranotia.R;

public class DranotiaCustomMessageUtil {

	public static void showToastMessage(Activity context, String message) {
		// Inflated with no parent, so the root's layout params from the XML are not applied before
		// the Toast takes the view.
		View inflatedLayout= LayoutInflater.from(context).inflate(R.layout.custom_toast_message, null, false);
	    TextView displaStringTv = (TextView)inflatedLayout.findViewById(R.id.custom_toast);
	    displaStringTv.setText(message);
	    Toast toast = new Toast(context);
	    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
	    toast.setDuration(Toast.LENGTH_LONG);
	    toast.setView(inflatedLayout);
	    toast.show();
	}
}
