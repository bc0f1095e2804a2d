package com.solrivo.newstanzania;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrivo.java.RSSDatabaseHandler;
import com.solrivo.java.RSSParser;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.util.function.BooleanSupplier;

/** What the tests share: waiting for background work, the launch, opening a site's posts, a row's text, a long press. */
final class TestHelpers {

	static final String STUBS = "http://127.0.0.1:8735/";

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Launches WelcomActivity and opens the site list that it goes on to. */
	static WordPressReaderActivity launch() throws InterruptedException {
		WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
		waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(WordPressReaderActivity.class,
				shadowOf(welcome).getNextStartedActivity()).setup().get();
	}

	/** Taps the first site, Dar Daily, after storing its feed's posts when fetched. */
	static ShowLatestPosts openPosts(boolean fetched) throws InterruptedException {
		WordPressReaderActivity sites = launch();
		if (fetched) {
			String id = "" + WordPressReaderActivity.siteList.get(2).getId();
			new RSSDatabaseHandler(sites).saveFeeds(new RSSParser().getRSSFeedItems(STUBS + "blog1/feed.xml", id));
		}
		((ListView) sites.findViewById(R.id.list)).performItemClick(null, 2, 2);
		return Robolectric.buildActivity(ShowLatestPosts.class, shadowOf(sites).getNextStartedActivity()).setup().get();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The context menu's item with this id, as chosen on the row at position. */
	static MenuItem contextItem(int id, final int position) {
		return new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, position, position);
			}
		};
	}
}
