/*
 * Binds RSSItem entries to feedslist_activity2 rows, setting each row's title and description in
 * an asset font along with the item's icon bitmap. It also logs the title and description of every
 * row it binds.
 */
package com.solrivo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrivo.java.RSSItem;
import com.solrivo.newstanzania.R;

import java.util.List;

public class FinalReaderListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<RSSItem> itemList;

	public FinalReaderListAdapter(Context context, List<RSSItem> itemList) {
		mInflater = LayoutInflater.from(context);
		this.itemList = itemList;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, but title, description and icon are all set on every call, so a
		// reused row never keeps the previous item's content.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.feedslist_activity2,
					parent, false);
		}
		// The font is loaded from assets on each getView call rather than held in a field.
		Typeface type = Typeface.createFromAsset(convertView.getContext()
				.getAssets(), "fonts/robotolight.ttf");

		TextView title = (TextView) convertView
				.findViewById(R.id.f_title1);
		TextView description = (TextView) convertView
				.findViewById(R.id.f_des1);
		ImageView img_icon = (ImageView) convertView
				.findViewById(R.id.f_icon1);

		title.setText(itemList.get(position).getTitle());
		title.setTypeface(type);
		description.setText(itemList.get(position).getDescription());
		description.setTypeface(type);
		// The bitmap is passed as stored on the item, with no placeholder substituted when the
		// item has none.
		img_icon.setImageBitmap(itemList.get(position).get_icon());
		
		Log.i("title", itemList.get(position).getTitle());
		Log.i("description", itemList.get(position).getDescription());

		return convertView;
	}

}
