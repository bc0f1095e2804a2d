/*
 * Binds a list of RSSComments to list rows, inflating one comments_list_items row per comment.
 * getView fills in the creator, the description reduced from HTML to plain text and a formatted
 * publish date, all in one asset font. It also paints the rows in alternating background shades.
 */
package com.solrivo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrivo.java.RSSComments;
import com.solrivo.newstanzania.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentsListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<RSSComments> itemList;
	/**
	 * Row backgrounds cycle through these entries by position modulo the array length.
	 */
	String[] colors = new String[] { "#FFFFFF", "#EEEEEE" };

	public CommentsListAdapter(Context context, List<RSSComments> itemList) {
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.comments_list_items,
					parent, false);
		}
		Typeface type = Typeface.createFromAsset(convertView.getContext()
				.getAssets(), "fonts/robotolight.ttf");

		TextView user = (TextView) convertView
				.findViewById(R.id.c_user1);
		TextView description = (TextView) convertView
				.findViewById(R.id.c_des);
		
		TextView pubdate = (TextView) convertView
				.findViewById(R.id.c_date1);

		// With two colors, position 3 gives 3 % 2 = 1, so the row gets "#EEEEEE"; even positions
		// get "#FFFFFF".
		int p = position % (colors.length);
		convertView.setBackgroundColor(Color.parseColor(colors[p]));
		
		user.setText(itemList.get(position).getCreator());
		user.setTypeface(type);
       
		String descriptions = itemList.get(position).getDescription();
		// Turning the parsed HTML back into a String keeps only its text, so tags and styling from
		// the comment body are dropped.
		Spanned sp = Html.fromHtml(descriptions);	
		description.setText(sp.toString());
		description.setTypeface(type);
		
        
		Date date = new Date(itemList.get(position).getPubdate());
		// The pattern gives the short day name, the unpadded day, the short month, a four-digit
		// year and 12-hour time with AM/PM, in the device's default locale.
		String fdate = new SimpleDateFormat("EEE, d MMM yyyy h:mm a")
				.format(date);

		pubdate.setText(fdate);
		pubdate.setTypeface(type);
	
		return convertView;
	}

}
