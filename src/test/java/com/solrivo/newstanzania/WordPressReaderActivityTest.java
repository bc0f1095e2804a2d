/*
 * Drives the site list screen reached through TestHelpers.launch. It covers the rows and the
 * intent a tap sends, editing a site in the property dialog, and SyncronizeService refetching
 * every site's feed, including a failing feed and no network. Results are checked in the static
 * WordPressReaderActivity.siteList and in the database. A sync is expected to finish by posting
 * notification 1, whose text reports success or failure.
 */
package com.solrivo.newstanzania;

import static com.solrivo.newstanzania.TestHelpers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.solrivo.broadcast.SyncronizeService;
import com.solrivo.java.RSSDatabaseHandler;
import com.solrivo.java.RSSParser;
import com.solrivo.java.WebSite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The site list, a site's properties and Sync. */
@RunWith(RobolectricTestRunner.class)
public class WordPressReaderActivityTest {
	Context context = RuntimeEnvironment.getApplication();
	RSSDatabaseHandler db = new RSSDatabaseHandler(context);

	@Test
	public void siteListShowsEachSiteAndATapOpensItsPosts() throws Exception {
		WordPressReaderActivity activity = TestHelpers.launch();
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertEquals(3, list.getAdapter().getCount());
		// Nothing has been fetched yet, so Dar Daily's row shows a count of "0".
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("Dar Daily", text(row, R.id.title_txt1));
		assertEquals("News from Dar es Salaam", text(row, R.id.description_txt));
		assertEquals("0", text(row, R.id.post_counts));
		// The tap sends ShowLatestPosts the database's id for the site as the string extra "id".
		list.performItemClick(row, 2, 2);
		Intent posts = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowLatestPosts.class.getName(), posts.getComponent().getClassName());
		assertEquals(db.getBlogIDbyName("Dar Daily"), posts.getStringExtra("id"));
	}

	@Test
	public void propertySaveWritesTitleFeedAndCategory() throws Exception {
		WordPressReaderActivity activity = TestHelpers.launch();
		// Menu item 0, chosen on row 2, opens the property dialog filled from that site.
		activity.onContextItemSelected(TestHelpers.contextItem(0, 2));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText title = (EditText) dialog.findViewById(R.id.p_dialog_title);
		Spinner category = (Spinner) dialog.findViewById(R.id.p_dialog_category);
		assertEquals("Dar Daily", title.getText().toString());
		assertEquals("News", category.getSelectedItem());
		title.setText("Dar Evening");
		((EditText) dialog.findViewById(R.id.p_dialog_feedurl)).setText(TestHelpers.STUBS + "blog1/other.xml");
		// Position 1 is "Sports", the second seeded category.
		category.setSelection(1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the save finish before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		WebSite site = WordPressReaderActivity.siteList.get(2);
		assertEquals("Dar Evening", site.getTitle());
		// The site is reloaded by id so the check covers the stored row, not only the entry in
		// memory.
		site = db.getSite(site.getId());
		assertEquals("Dar Evening", site.getTitle());
		assertEquals(TestHelpers.STUBS + "blog1/other.xml", site.getRSSLink());
		assertEquals("Sports", site.get_category());
	}

	@Test
	public void syncRefetchesEverySiteAndTheListShowsTheNewCounts() throws Exception {
		WordPressReaderActivity activity = TestHelpers.launch();
		// A device without a mobile radio, connected through its active network.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// Robolectric only records the started service, so it is built and created from that
		// intent.
		shadowOf(activity).clickMenuItem(R.id.sync);
		Robolectric.buildService(SyncronizeService.class, shadowOf(activity).getNextStartedService()).create();
		List<WebSite> sites = WordPressReaderActivity.siteList;
		// Dar Daily's feed gives 3 posts and each other blog gives 2, which makes the 7 stored
		// guids.
		TestHelpers.waitFor(() -> "3".equals(sites.get(2).get_count()));
		assertEquals("2", sites.get(0).get_count());
		assertEquals("2", sites.get(1).get_count());
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertEquals("3", text(list.getAdapter().getView(2, null, list), R.id.post_counts));
		assertEquals(7, db.getAllGuid().size());
		Notification done = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1);
		assertEquals("Update Successfull", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The notification is expected to close itself when tapped.
		assertEquals(Notification.FLAG_AUTO_CANCEL, done.flags & Notification.FLAG_AUTO_CANCEL);
	}

	@Test
	public void syncKeepsThePostsOfASiteWhoseFeedFailsAndSaysSo() throws Exception {
		TestHelpers.launch();
		WebSite dar = WordPressReaderActivity.siteList.get(2);
		// Dar's posts are stored first; then only its entry in siteList gets the blog9 link, while
		// its database row keeps the old one.
		db.saveFeeds(new RSSParser().getRSSFeedItems(dar.getRSSLink(), "" + dar.getId()));
		dar.setRSSLink(TestHelpers.STUBS + "blog9/feed.xml");
		Robolectric.buildService(SyncronizeService.class).create();
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		TestHelpers.waitFor(() -> shadowOf(notifications).getNotification(1) != null);
		// Dar keeps its 3 posts, and the total of 7 shows that the other two sites still got 2
		// posts each.
		assertEquals(3, db.getAllLatestFeeds("" + dar.getId()).size());
		assertEquals(7, db.getAllGuid().size());
		assertEquals("Update Failed",
				shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void syncWithoutNetworkOnlySaysSo() throws Exception {
		TestHelpers.launch();
		// With no active network the service only shows a toast, stops itself and stores no posts.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		SyncronizeService service = Robolectric.buildService(SyncronizeService.class).create().get();
		assertEquals("No Network connection Present", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertTrue(db.getAllGuid().isEmpty());
	}
}
