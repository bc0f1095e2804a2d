/*
 * Lists saved websites from a List of WebSite as blog_list rows, each with a title, description,
 * post count and favicon. The favicon is read through an RSSDatabaseHandler created with the
 * adapter's context. A bundled icon is substituted when the database returns none.
 */
package com.solrivo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrivo.java.RSSDatabaseHandler;
import com.solrivo.java.WebSite;
import com.solrivo.newstanzania.R;

import java.util.List;

public class WebSiteDisplay extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<WebSite> history;
	Context _c;
	private RSSDatabaseHandler handler;

	public WebSiteDisplay(Context context, List<WebSite> history) {
		mInflater = LayoutInflater.from(context);
		this.history = history;
		// Created once per adapter and reused for every favicon lookup in getView.
		handler = new RSSDatabaseHandler(context);

		_c = context;
	}

	@Override
	public int getCount() {
		return history.size();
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.blog_list, parent, false);
		}
		Typeface type = Typeface.createFromAsset(convertView.getContext()
				.getAssets(), "fonts/robotolight.ttf");

		TextView title = (TextView) convertView.findViewById(R.id.title_txt1);
		WebSite listLocal = history.get(position);

		String titleText = listLocal.getTitle();
		String descriptionText = listLocal.getDescription();

		title.setText(titleText);
		title.setTypeface(type);

		TextView description = (TextView) convertView
				.findViewById(R.id.description_txt);

		ImageView img = (ImageView) convertView.findViewById(R.id.wimg_icon1);

		// The database is queried on each getView call, for the row being shown.
		img.setImageBitmap(LoadFaviconIcon(listLocal.getLink()));

		description.setText(descriptionText);
		description.setTypeface(type);

		TextView counts = (TextView) convertView.findViewById(R.id.post_counts);

		// Concatenating with "" makes the count a String, so setText shows it as text; a bare int
		// would pick the resource-ID overload of setText.
		counts.setText("" + listLocal.get_count());
		counts.setTypeface(type);

		return convertView;
	}

	public Bitmap LoadFaviconIcon(String link) {
		// A null result means no favicon is stored for this link, so ic_list is decoded in its
		// place.
		Bitmap bmp = handler.getFaviconByUrlLink(link);
		if (bmp==null) {
			bmp = BitmapFactory.decodeResource(_c.getResources(),
					R.drawable.ic_list);
		}
		return bmp;
	}
}
