/*
 * Checks what WelcomActivity does at launch against the stub blogs under TestHelpers.STUBS. A
 * first launch with a network stores one site per blog, records that the first launch is done and
 * lists the categories. A launch after setMultipleLaunch only reads categories from the database,
 * and a launch without a network shows a toast and stores nothing.
 */
package com.solrivo.newstanzania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.solrivo.java.RSSDatabaseHandler;
import com.solrivo.java.SharedPrefrerence;
import com.solrivo.java.WebSite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The first launch stores each blog's site; every launch loads the categories. */
@RunWith(RobolectricTestRunner.class)
public class WelcomActivityTest {
	Context context = RuntimeEnvironment.getApplication();
	RSSDatabaseHandler db = new RSSDatabaseHandler(context);

	@Test
	public void firstLaunchStoresEachBlogsSiteThenGoesToTheSiteList() throws Exception {
		TestHelpers.launch();
		List<WebSite> sites = db.getAllSites();
		assertEquals(3, sites.size());
		// Index 2 is Dar Daily, the row the other tests tap.
		WebSite dar = sites.get(2);
		assertEquals("Dar Daily", dar.getTitle());
		assertEquals(TestHelpers.STUBS + "blog1/", dar.getLink());
		assertEquals(TestHelpers.STUBS + "blog1/feed.xml", dar.getRSSLink());
		assertEquals("News from Dar es Salaam", dar.getDescription());
		// A new site's post count starts as the string "0".
		assertEquals("0", dar.get_count());
		assertEquals("News", dar.get_category());
		assertEquals("Sports", sites.get(1).get_category());
		// The favicon is stored under the site's link.
		assertNotNull(db.getFaviconByUrlLink(dar.getLink()));
		assertEquals(Arrays.asList("News", "Sports"), WelcomActivity.categoryList);
		// After seeding the flag reads "first"; when seeding is skipped it stays "yes".
		assertEquals("first", SharedPrefrerence.checkFirstLaunch(context));
	}

	@Test
	public void laterLaunchOnlyLoadsTheCategories() throws Exception {
		// Marking the launch as a later one and adding only "Local" shows that categories come
		// from the database and that no sites are seeded.
		SharedPrefrerence.setMultipleLaunch(context);
		db.updateCategoryList("Local");
		TestHelpers.launch();
		assertEquals(Arrays.asList("Local"), WelcomActivity.categoryList);
		assertTrue(db.getAllSites().isEmpty());
	}

	@Test
	public void withoutNetworkItSaysSoAndGoesOnWithoutSeeding() throws Exception {
		// With no active network info the connectivity check fails.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		TestHelpers.launch();
		assertEquals("No Network connection Present", ShadowToast.getTextOfLatestToast());
		assertTrue(db.getAllSites().isEmpty());
		assertEquals("yes", SharedPrefrerence.checkFirstLaunch(context));
	}
}
