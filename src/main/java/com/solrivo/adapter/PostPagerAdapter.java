/*
 * Supplies one full-article page per RSSItem to a ViewPager. instantiateItem inflates an
 * rssitemdetails view, fills in the title, creator, date, image and body, and adds the view to the
 * container. It returns that same view as the page key, which isViewFromObject matches by identity
 * and destroyItem removes. The body is the encoded content with image tags stripped, or the plain
 * description when nothing remains.
 */
package com.solrivo.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrivo.java.RSSItem;
import com.solrivo.newstanzania.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PostPagerAdapter extends PagerAdapter {
	Activity context;
	List<RSSItem> item;

	public PostPagerAdapter(Activity c, List<RSSItem> itemList) {

		item = itemList;
		context = c;

	}

	@Override
	public int getCount() {
		return item.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so reference equality identifies the page.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// The view is inflated without a parent and is attached by addView below, whether or not
		// the try block completes.
		View v = inflater.inflate(R.layout.rssitemdetails, null);
		ScrollView view = (ScrollView) v.findViewById(R.id.scrollView1);
		TextView title = (TextView) v.findViewById(R.id.dtitle_txt1);
		TextView creator = (TextView) v.findViewById(R.id.dcreator_txt);
		TextView date = (TextView) v.findViewById(R.id.ddate_txt);
		ImageView image = (ImageView) v.findViewById(R.id.dimage_img1);
		TextView description = (TextView) v.findViewById(R.id.ddesfull_txt1);
		ImageView bookmarkIndicator = (ImageView) v.findViewById(R.id.details_comments);
		
		// Any exception, such as a null content or bookmark toggle, stops filling at that step,
		// and the page is still added with the fields set so far.
		try {
			Typeface type = Typeface.createFromAsset(v.getContext().getAssets(),
					"fonts/robotolight.ttf");

			title.setText(item.get(position).getTitle());
			title.setTypeface(type);

			creator.setText(item.get(position).get_dc_creator());

			Date datee = new Date(item.get(position).getPubdate());
			String fdate = new SimpleDateFormat("EEE, d MMM yyyy h:mm a")
					.format(datee);

			date.setText(fdate);
			date.setTypeface(type);

			String content = item.get(position).get_contentencoded();
			// Each image tag is removed up to its own ">", so "<img src=a>Hi<br>" becomes "Hi<br>".
			String replace = content.replaceAll("<img[^>]*>", "");

			image.setImageBitmap(item.get(position).get_icon());

			// An empty result, such as content made only of image tags, falls back to the
			// description as plain text.
			if (replace.equals("")) {
				description.setText(item.get(position).getDescription());
				description.setTypeface(type);
			} else {
				description.setText(Html.fromHtml(replace));
				description.setTypeface(type);
			}
			bookmarkIndicator.setVisibility(getBookmarkVisibility(bookmarkIndicator, position));
			// Makes links in the HTML body respond to taps; this step is skipped if the bookmark
			// lookup throws.
			description.setMovementMethod(LinkMovementMethod.getInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}
		container.addView(v, 0);
		v.setTag(position);
		return v;
	}

	public int getBookmarkVisibility(ImageView img, int position) {
		// "mark" shows the indicator; any other value hides it with GONE, which also frees its
		// space. A null toggle throws here.
		return item.get(position).get_toggleBookmark().equals("mark") ? View.VISIBLE : View.GONE;
	}

}
