/*
 * Drives the posts screen of one site through Robolectric, starting from TestHelpers.openPosts,
 * which runs the launch flow and taps the site at position 2 after optionally storing the three
 * posts from the blog1 stub feed. Checks go through the static ShowLatestPosts.adapter and
 * latestPostsList, and stored results are checked through RSSDatabaseHandler.
 */
package com.solrivo.newstanzania;

import static com.solrivo.newstanzania.TestHelpers.contextItem;
import static com.solrivo.newstanzania.TestHelpers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.solrivo.adapter.GridItemAdapter;
import com.solrivo.adapter.WordPressReaderHomeAdapter;
import com.solrivo.java.RSSDatabaseHandler;
import com.solrivo.java.RSSItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A site's posts as a list or a grid, Update, and the post actions. */
@RunWith(RobolectricTestRunner.class)
public class ShowLatestPostsTest {
	/**
	 * Built on the Robolectric application so the tests can read back the counts and posts the
	 * activity stores.
	 */
	RSSDatabaseHandler db = new RSSDatabaseHandler(RuntimeEnvironment.getApplication());

	@Test
	public void postsShowAsAListUntilTheGridIsChosen() throws Exception {
		// The posts are stored before the screen opens, so it starts with three rows.
		ShowLatestPosts activity = TestHelpers.openPosts(true);
		View posts = activity.findViewById(R.id.list);
		assertTrue(posts instanceof ListView);
		assertTrue(ShowLatestPosts.adapter instanceof WordPressReaderHomeAdapter);
		assertEquals(3, ShowLatestPosts.adapter.getCount());
		// A null convertView makes the adapter build a fresh row whose text views can be read
		// directly.
		View row = ShowLatestPosts.adapter.getView(0, null, (ViewGroup) posts);
		assertEquals("Ferry timetable changes this week", text(row, R.id.wtitle_txt1));
		assertEquals("Asha Mussa", text(row, R.id.wcreater_txt));
		assertTrue(text(row, R.id.wdescription).contains("harbour ferries"));

		// The grid menu item replaces the view with id list by a GridView and swaps the adapter.
		shadowOf(activity).clickMenuItem(R.id.home_db_grid);
		GridView grid = (GridView) activity.findViewById(R.id.list);
		assertTrue(ShowLatestPosts.adapter instanceof GridItemAdapter);
		assertEquals("Ferry timetable changes this week",
				text(ShowLatestPosts.adapter.getView(0, null, grid), R.id.title_text));
		// A new activity built from the same intent still opens as a grid, so the choice is kept
		// outside the activity instance.
		ShowLatestPosts reopened = Robolectric.buildActivity(ShowLatestPosts.class, activity.getIntent()).setup().get();
		assertTrue(reopened.findViewById(R.id.list) instanceof GridView);
		shadowOf(reopened).clickMenuItem(R.id.home_db_list1);
		assertTrue(reopened.findViewById(R.id.list) instanceof ListView);
	}

	@Test
	public void updateFetchesTheNewPostsThenFindsNoneNew() throws Exception {
		// Nothing is stored this time, so the list starts empty and Update has posts to find.
		ShowLatestPosts activity = TestHelpers.openPosts(false);
		// The same list object is held on purpose, because Update is expected to fill it in place.
		List<RSSItem> shown = ShowLatestPosts.latestPostsList;
		assertTrue(shown.isEmpty());
		shadowOf(activity).clickMenuItem(R.id.update);
		// Update finishes in the background; waitFor idles the main looper every 10 ms, for up to
		// 1000 rounds, until the first toast appears.
		TestHelpers.waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("3new posts updated", ShadowToast.getTextOfLatestToast());
		assertEquals(3, shown.size());
		assertEquals(3, ShowLatestPosts.adapter.getCount());
		// The site's stored count is a string and goes from "0" to "3".
		assertEquals("3", db.getSite(Integer.parseInt(activity.id)).get_count());

		// The second Update fetches the same three posts, so nothing is added.
		shadowOf(activity).clickMenuItem(R.id.update);
		TestHelpers.waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("0 No new Posts found", ShadowToast.getTextOfLatestToast());
		assertEquals(3, db.getAllLatestFeeds(activity.id).size());
	}

	@Test
	public void longPressTogglesReadAndBookmarkAndDeletes() throws Exception {
		ShowLatestPosts activity = TestHelpers.openPosts(true);
		List<RSSItem> shown = ShowLatestPosts.latestPostsList;
		// contextItem stands for a long press on row 0 by carrying that position in its
		// AdapterContextMenuInfo.
		activity.onContextItemSelected(contextItem(R.id.toggle_read, 0));
		assertEquals("read", shown.get(0).get_toggleRead());
		// A second toggle returns the post to "unread", so read is a two-state switch.
		activity.onContextItemSelected(contextItem(R.id.toggle_read, 0));
		assertEquals("unread", shown.get(0).get_toggleRead());

		activity.onContextItemSelected(contextItem(R.id.toggle_bookmark, 1));
		assertEquals("mark", shown.get(1).get_toggleBookmark());
		// Row 1 is the first bookmark read back from the database, so bookmarking is stored, not
		// only shown.
		assertEquals(shown.get(1).getTitle(), db.getAllBookmarkFeeds().get(0).getTitle());

		// Deleting row 2 shrinks the list and the adapter, and lowers the site's stored count from
		// "3" to "2".
		activity.onContextItemSelected(contextItem(R.id.delete, 2));
		assertEquals(2, shown.size());
		assertEquals(2, ShowLatestPosts.adapter.getCount());
		assertEquals("2", db.getSite(Integer.parseInt(activity.id)).get_count());
	}
}
