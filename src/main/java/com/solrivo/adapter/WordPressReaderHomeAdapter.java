/*
 * Binds RSSItem entries to wordpress_listitems rows showing the title, author, date, HTML-rendered
 * description, icon and a bookmark marker. Read and bookmark state come from two string toggles on
 * each item: checkRead maps the read toggle to a title color, and getBookmarkVisibility maps the
 * bookmark toggle to a visibility. Items without an icon get the notfound drawable.
 */
package com.solrivo.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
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

public class WordPressReaderHomeAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<RSSItem> itemList;
	String[] colors = new String[] { "#FFFFFF", "#EEEEEE" };
	int[] background = new int[] { R.drawable.listviewbackgroundalter,
			R.drawable.listviewbackground };
	Activity _c;

	public WordPressReaderHomeAdapter(Activity context, List<RSSItem> itemList) {
		mInflater = LayoutInflater.from(context);

		this.itemList = itemList;
		_c = context;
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
			convertView = mInflater.inflate(R.layout.wordpress_listitems,
					parent, false);
		}
		Typeface type = Typeface.createFromAsset(convertView.getContext()
				.getAssets(), "fonts/robotolight.ttf");

		TextView title = (TextView) convertView
				.findViewById(R.id.wtitle_txt1);
		TextView dc_creator = (TextView) convertView
				.findViewById(R.id.wcreater_txt);
		TextView pubdate = (TextView) convertView
				.findViewById(R.id.wpubdate_txt1);
		TextView description = (TextView) convertView
				.findViewById(R.id.wdescription);
		ImageView img_icon = (ImageView) convertView
				.findViewById(R.id.wimg_icon1);
		ImageView bookmarkIndicator = (ImageView) convertView.findViewById(R.id.bookmark_toggle);

		title.setText(itemList.get(position).getTitle());
		title.setTypeface(type);

		dc_creator.setText(itemList.get(position).get_dc_creator());
		dc_creator.setTypeface(type);

		Date date = new Date(itemList.get(position).getPubdate());
		// Only the date is shown here: short day name, unpadded day, short month and four-digit
		// year, in the default locale.
		String fdate = new SimpleDateFormat("EEE, d MMM yyyy").format(date);

		pubdate.setText(fdate);
		pubdate.setTypeface(type);

		// Surrounding whitespace is trimmed before parsing, and the styled result is kept as a
		// Spanned rather than flattened to plain text.
		description.setText(Html.fromHtml(itemList.get(position).getDescription().trim()));
		description.setTypeface(type);

		if (itemList.get(position).get_icon()!=null) {
			img_icon.setImageBitmap(itemList.get(position).get_icon());
		} else {
			img_icon.setImageDrawable(_c.getResources().getDrawable(
					R.drawable.notfound));
		}

		// Both calls share one try block. If the read toggle is null, the exception is swallowed
		// and the bookmark call is skipped, so a recycled row keeps the title color and indicator
		// of the item it showed before.
		try {
			title.setTextColor(Color.parseColor(checkRead(position)));
			bookmarkIndicator.setVisibility(getBookmarkVisibility(position));
		} catch (Exception e) {
		}

		return convertView;
	}
	
	String checkRead(int position) {
		// "read" gives gray "#b7b7b7", and any other non-null value gives black "#000000"; the
		// comparison is case-sensitive.
		return itemList.get(position).get_toggleRead().equals("read") ? "#b7b7b7" : "#000000";
	}
	
	public int getBookmarkVisibility(int position) {
		// "mark" gives VISIBLE and anything else gives GONE; a null toggle throws, which the try
		// block in getView absorbs.
		return itemList.get(position).get_toggleBookmark().equals("mark") ? View.VISIBLE : View.GONE;
	}
}
