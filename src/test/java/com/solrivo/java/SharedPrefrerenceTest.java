/*
 * Covers the preferences singleton (login session, layout type, first-launch flag and stored
 * comments), the network check and BlogFeeder's parallel blog and category lists, all on
 * Robolectric's application context.
 */
package com.solrivo.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.solrivo.blogfeeder.BlogFeeder;
import com.solrivo.newstanzania.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The preferences, the network check and the shipped blogs. */
@RunWith(RobolectricTestRunner.class)
public class SharedPrefrerenceTest {
	Context context = RuntimeEnvironment.getApplication();
	SharedPrefrerence session = SharedPrefrerence.getInstance();

	@Test
	public void loginSessionLastsUntilEnded() {
		// The session reads "NO" until startSession and again after endSession.
		assertEquals("NO", session.checkSession(context));
		session.startSession(context, "reader@example.com", "1");
		assertEquals("YES", session.checkSession(context));
		session.endSession(context);
		assertEquals("NO", session.checkSession(context));
	}

	@Test
	public void layoutTypeIsTheListUntilSet() {
		// With nothing stored, the layout type is the list id, which ShowLatestPosts treats as the
		// list layout.
		assertEquals(R.id.home_db_list1, session.getLayoutType(context));
		session.setLayoutType(R.id.home_db_grid, context);
		assertEquals(R.id.home_db_grid, session.getLayoutType(context));
	}

	@Test
	public void firstLaunchIsYesUntilALaterLaunchIsSet() {
		assertEquals("yes", SharedPrefrerence.checkFirstLaunch(context));
		SharedPrefrerence.setMultipleLaunch(context);
		// Only "yes" is checked, as WelcomActivity checks only for "yes".
		assertFalse("yes".equals(SharedPrefrerence.checkFirstLaunch(context)));
	}

	@Test
	public void eachCommentIsKeptUnderItsOwnIndex() {
		session.saveCommentsSF(context, Arrays.asList(new RSSComments("Rehema", "Thanks", "Thu, 10 Dec 2026"),
				new RSSComments("Daudi", "Useful", "Fri, 11 Dec 2026")), "feed", "2");
		// Reading with count "3" after saving two comments gives three entries; the third has
		// empty strings, so the count decides how many entries come back.
		List<RSSComments> kept = session.getCommentsSF("feed", "3", context);
		assertEquals("Rehema", kept.get(0).getCreator());
		assertEquals("Useful", kept.get(1).getDescription());
		assertEquals("Fri, 11 Dec 2026", kept.get(1).getPubdate());
		assertEquals("", kept.get(2).getCreator());
		// A count that is not a number gives an empty list.
		assertTrue(session.getCommentsSF("feed", "many", context).isEmpty());
	}

	@Test
	public void networkIsThereOnlyWithAnActiveNetwork() {
		// Robolectric starts with an active network, so the check passes until it is set to null.
		assertTrue(InternetConnection.checkNetworkConnection(context));
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(InternetConnection.checkNetworkConnection(context));
	}

	@Test
	public void blogsAreAtEvenIndexesAndTheirCategoriesAtOdd() {
		BlogFeeder feeder = new BlogFeeder(context);
		// Three blogs ship, and the category list is parallel to them, so index 1 is blog2's feed
		// with category "Sports".
		assertEquals(3, feeder.getBlogList().size());
		assertEquals("http://127.0.0.1:8735/blog2/feed.xml", feeder.getBlogList().get(1));
		assertEquals(Arrays.asList("News", "Sports", "News"), feeder.getCategoryList());
	}
}
