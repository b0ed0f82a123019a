/*
 * A tour page fragment that inflates its own layout, gives the header a bold typeface and the body
 * text a rounded medium one, and shows one fixed image.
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

import com.velvovex.dranotia.utils.DranoTiaTypeFaceUtils;

public class Tour4 extends Fragment{
	private TextView tvHeader;
	private TextView tvRunnigText;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is not attached here (false) because the fragment manager adds the returned
		// view to the container itself.
		View view = inflater.inflate(R.layout.tour4, container, false);
		tvHeader = (TextView) view.findViewById(R.id.textView_tour41);
		tvRunnigText = (TextView)view.findViewById(R.id.textView_tour42);
		
		Typeface  hightTypeFace = DranoTiaTypeFaceUtils.getGothamBold(getActivity());
		tvHeader.setTypeface(hightTypeFace);
		Typeface normalTypeFace = DranoTiaTypeFaceUtils.getGothamRndMedium(getActivity());
		tvRunnigText.setTypeface(normalTypeFace);
		ImageView imgView = (ImageView) view.findViewById(R.id.imgtour4);
		imgView.setImageResource(R.drawable.tour_41);
		return view;
	}
}
