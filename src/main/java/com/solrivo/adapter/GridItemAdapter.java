/*
 * Binds RSSItem entries to gridview_items cells, showing each item's title and image and turning
 * the title gray once the item is marked read. Items with no icon bitmap get the notfound
 * drawable, which is why the constructor keeps the Context. Each bound item's fields are also
 * written to the log.
 */
package com.solrivo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GridItemAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<RSSItem> itemList;
	String[] colors = new String[] { "#000000", "#000000" };
	/**
	 * Kept only to reach resources for the fallback image.
	 */
	Context c;

	public GridItemAdapter(Context context, List<RSSItem> itemList) {
		mInflater = LayoutInflater.from(context);
		this.itemList = itemList;
		c = context;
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
			convertView = mInflater
					.inflate(R.layout.gridview_items, parent, false);
		}
		Typeface type = Typeface.createFromAsset(convertView.getContext()
				.getAssets(), "fonts/robotolight.ttf");

		// Text view to display title
		TextView title = (TextView) convertView.findViewById(R.id.title_text);
		// Image view for the item icon
		ImageView img_icon = (ImageView) convertView
				.findViewById(R.id.base_image);

		title.setText(itemList.get(position).getTitle());
		title.setTypeface(type);

		Date date = new Date(itemList.get(position).getPubdate());
		String fdate = new SimpleDateFormat("EEE, d MMM yyyy").format(date);

		// Both branches set an image, so a recycled cell never shows the previous item's picture.
		if (itemList.get(position).get_icon()!=null) {
			img_icon.setImageBitmap(itemList.get(position).get_icon());
		} else {
			img_icon.setImageDrawable(c.getResources().getDrawable(
					R.drawable.notfound));
		}
		// A null read toggle counts as unread.
		try {
			// Both colors are set explicitly because a recycled cell may still be gray from a read
			// item, so an unread item must reset it to black.
			if(checkRead(position)){
				title.setTextColor(Color.parseColor("#b7b7b7"));
			}else{
				title.setTextColor(Color.parseColor("#000000"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Concatenating with "" turns a null field into the text "null", so each log call always
		// receives a String.
		Log.i("title", "" + itemList.get(position).getTitle());
		Log.i("creator", "" + itemList.get(position).get_dc_creator());
		Log.i("pubdate", "" + itemList.get(position).getPubdate());
		Log.i("description", "" + itemList.get(position).getDescription());

		return convertView;
	}

	/**
	 * True only when the toggle is exactly "read" (case-sensitive); a null toggle is unread.
	 */
	boolean checkRead(int position) {
		return "read".equals(itemList.get(position).get_toggleRead());
	}
	

}
