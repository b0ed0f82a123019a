/*
 * A tour page fragment that inflates its layout, styles the header and body text with two
 * typefaces, and picks its image from the locale stored in DranoTiaDB.
 */
package com.velvovex.dranotia;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovex.dranotia.utils.DranoTiaDB;
import com.velvovex.dranotia.utils.DranoTiaTypeFaceUtils;

public class Tour5 extends Fragment {

	private TextView tvHeader;
	private TextView tvRunnigText;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tour5, container, false);
		tvHeader = (TextView) view.findViewById(R.id.textView_tour51);
		tvRunnigText = (TextView)view.findViewById(R.id.textView_tour52);	
		Typeface  hightTypeFace = DranoTiaTypeFaceUtils.getGothamBold(getActivity());
		tvHeader.setTypeface(hightTypeFace);
		Typeface normalTypeFace = DranoTiaTypeFaceUtils.getGothamRndMedium(getActivity());
		tvRunnigText.setTypeface(normalTypeFace);
		
		ImageView img = (ImageView) view.findViewById(R.id.imgtour5);
		// The comparison ignores case, so "SG" and "sg" both show tour_5. Any other stored locale
		// shows tour_51 instead.
		if (DranoTiaDB.getLocale(getActivity()).equalsIgnoreCase("sg")) {
			img.setImageResource(R.drawable.tour_5);
		}else{
			img.setImageResource(R.drawable.tour_51);
		}
		return view;
	}

}
