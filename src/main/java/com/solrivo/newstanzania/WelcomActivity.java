/*
 * Starts the app. On the first launch with a network, a background task reads each of BlogFeeder's
 * feeds and stores the site, its category and its favicon, then marks later launches. Every path
 * ends in showSites, which loads the categories into a static list, opens the site list and closes
 * this screen.
 */
package com.solrivo.newstanzania;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.solrivo.blogfeeder.BlogFeeder;
import com.solrivo.java.FaviconPOJO;
import com.solrivo.java.InternetConnection;
import com.solrivo.java.RSSDatabaseHandler;
import com.solrivo.java.RSSParser;
import com.solrivo.java.SharedPrefrerence;
import com.solrivo.java.WebSite;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher. The first launch stores the sites of BlogFeeder's blogs; every launch then loads
 * the categories and goes on to the site list.
 */
public class WelcomActivity extends Activity {

	/**
	 * Static, so other screens can read the categories loaded by showSites.
	 */
	public static List<String> categoryList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// checkFirstLaunch gives "yes" until setMultipleLaunch has run.
		if (!SharedPrefrerence.checkFirstLaunch(this).equals("yes")) {
			showSites();
		} else if (InternetConnection.checkNetworkConnection(this)) {
			new AddSitesAsync().execute();
		} else {
			// Without a network, nothing is stored and the first-launch flag stays set, so the
			// next launch tries again.
			Toast.makeText(this, "No Network connection Present", Toast.LENGTH_LONG).show();
			showSites();
		}
	}

	void showSites() {
		categoryList = new RSSDatabaseHandler(this).getAllCategories();
		startActivity(new Intent(this, WordPressReaderActivity.class));
		// Closing this screen keeps Back from returning to the launcher.
		finish();
	}

	class AddSitesAsync extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			BlogFeeder feeder = new BlogFeeder(WelcomActivity.this);
			RSSParser parser = new RSSParser();
			RSSDatabaseHandler handler = new RSSDatabaseHandler(WelcomActivity.this);
			// blogList and categoryList run in parallel, so index k gives a feed and its category;
			// for example, entry 1 of the stub feeder is blog2's feed with category "Sports".
			for (int k = 0; k < feeder.blogList.size(); k++) {
				String rssLink = feeder.blogList.get(k);
				String[] channel = parser.getRSSChannel(rssLink);
				// A feed that can't be fetched or read gives null and is skipped, so it adds no
				// site, category or favicon.
				if (channel == null) {
					continue;
				}
				String category = feeder.categoryList.get(k);
				// channel[1] is the site link from the feed, while the stored feed link is the one
				// that was fetched.
				handler.addSite(new WebSite(channel[0], channel[1], rssLink, channel[2], "no", "0", category));
				handler.updateCategoryList(category);
				// The favicon is keyed by the site link and built from the channel's image URL;
				// the bitmap is null when there is no image or it can't be fetched.
				handler.saveFaviconData(new FaviconPOJO(channel[1], parser.getBitmap(channel[3])));
			}
			// Set even when some feeds were skipped, so only the first launch with a network adds
			// sites.
			SharedPrefrerence.setMultipleLaunch(WelcomActivity.this);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			showSites();
		}
	}
}
