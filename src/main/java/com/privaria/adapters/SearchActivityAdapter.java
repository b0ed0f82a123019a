/*
 * Shows a list of recommended tag strings, one text row each, with a typeface loaded once in the
 * constructor. Rows are recycled through a ViewHolder kept in the view's tag, and each bind only
 * replaces the text.
 */
package com.privaria.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvovex.dranotia.R;

import java.util.ArrayList;

public class SearchActivityAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> arrRecommendedtags;
	private Typeface tfGothamRndMedium;

	public SearchActivityAdapter(Context context,
			ArrayList<String> arrRecommendedtags) {
		this.context = context;
		this.arrRecommendedtags = arrRecommendedtags;
		// Loaded from assets once per adapter and applied only when a row is first inflated, since
		// recycled rows keep it.
		tfGothamRndMedium = Typeface.createFromAsset(context.getAssets(),
				"GothamRnd-Medium.ttf");
	}

	@Override
	public int getCount() {

		// The list must be non-null. Changes to it appear only after the list view asks for data
		// again.
		return arrRecommendedtags.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// The text view is looked up only when a row is first created. A reused row supplies it
		// from the tag.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.search_tag_inflater, null);

			holder = new ViewHolder();
			holder.txt = (TextView) convertView
					.findViewById(R.id.txt_searchtag_inflater);

			holder.txt.setTypeface(tfGothamRndMedium);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Runs for both new and recycled rows, so a reused view never shows a stale tag.
		holder.txt.setText(arrRecommendedtags.get(position));

		return convertView;
	}

	static class ViewHolder {
		TextView txt;
	}

}
