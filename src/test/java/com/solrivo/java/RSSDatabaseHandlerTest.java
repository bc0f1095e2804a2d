/*
 * Exercises the database handler on Robolectric's application context. Each test assumes an empty
 * database, since its sizes count only the rows it adds. Helpers build sites and posts whose links
 * and fields come from a title, so assertions can be written from the title alone.
 */
package com.solrivo.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The database's public calls. */
@RunWith(RobolectricTestRunner.class)
public class RSSDatabaseHandlerTest {
	RSSDatabaseHandler db = new RSSDatabaseHandler(RuntimeEnvironment.getApplication());

	static WebSite site(String title, String category) {
		return new WebSite(title, "http://" + title + "/", "http://" + title + "/feed", title + " news", "no", "0", category);
	}

	/**
	 * Wraps the title in bold markup so tests can check that the stored description comes back as
	 * plain text.
	 */
	static RSSItem post(String id, String title) {
		RSSItem item = new RSSItem();
		item.set_id(id);
		item.setTitle(title);
		item.setLink("http://alpha/" + title);
		item.setGuid(title);
		item.setDescription("<b>" + title + "</b>");
		item.set_toggleRead("unread");
		item.set_toggleBookmark("unmark");
		return item;
	}

	/**
	 * The id comes back as a string; tests call Integer.parseInt on it for getSite.
	 */
	String addAlpha() {
		db.addSite(site("alpha", "News"));
		return db.getBlogIDbyName("alpha");
	}

	@Test
	public void aSiteIsAddedOncePerFeedAndFoundEveryWay() {
		String id = addAlpha();
		db.addSite(site("beta", "Sports"));
		WebSite renamed = site("alpha", "Sports");
		renamed.setTitle("Alpha");
		// Adding a site whose feed link already exists replaces it rather than adding a row, so
		// the count stays 2 and the id of the first alpha now finds title "Alpha" and category
		// "Sports".
		db.addSite(renamed);
		List<WebSite> sites = db.getAllSites();
		assertEquals(2, sites.size());
		assertEquals("beta", sites.get(0).getTitle());
		assertEquals(id, db.getBlogIDbyName("Alpha"));
		assertNull(db.getBlogIDbyName("gamma"));
		WebSite alpha = db.getSite(Integer.parseInt(id));
		assertEquals("Alpha", alpha.getTitle());
		assertEquals("Sports", alpha.get_category());
		assertEquals("http://alpha/feed", db.getBlogURLbyName("Alpha"));
		assertEquals("http://alpha/feed", db.getRSSLinkById(id));
		// Category lookup gives titles; alpha moved to Sports, so News now gives an empty list.
		assertEquals(Arrays.asList("Alpha", "beta"), db.getWebsiteByCategory("Sports"));
		assertEquals(Collections.emptyList(), db.getWebsiteByCategory("News"));
		List<WebSite> info = db.getWebsiteByCategoryInfo("Sports");
		assertEquals(Integer.parseInt(id), info.get(0).getId());
		assertEquals("0", info.get(0).get_count());
		assertTrue(db.getWebsiteByCategoryInfo("News").isEmpty());

		db.deleteWebSiteById(id);
		assertEquals(1, db.getAllSites().size());
		// After this call no site remains.
		assertEquals(0, db.deleteWebSite());
		assertTrue(db.getAllSites().isEmpty());
	}

	@Test
	public void postsAreKeptPerSiteAndCounted() {
		String id = addAlpha();
		// Posts are saved whatever their site id; the "99" post has no site yet still counts in
		// getAllGuid.
		assertEquals(1, db.saveFeeds(Arrays.asList(post(id, "one"), post(id, "two"), post("99", "other"))));
		List<RSSItem> posts = db.getAllLatestFeeds(id);
		assertEquals(2, posts.size());
		// The saved description "<b>one</b>" reads back as "one", with the markup gone.
		assertEquals("one", posts.get(0).getDescription());
		assertEquals(3, db.getAllGuid().size());
		db.updateWebSitePostCounts(id);
		WebSite alpha = db.getSite(Integer.parseInt(id));
		// The count is recomputed from the saved posts: two posts for alpha give "2".
		assertEquals("2", alpha.get_count());
		alpha.set_count("9");
		db.updateSite(alpha);
		// updateSite leaves the stored count alone, so the "9" set here never reaches the
		// database.
		assertEquals("2", db.getSite(Integer.parseInt(id)).get_count());

		db.deleteRssItem(posts.get(0));
		assertEquals(1, db.getAllLatestFeeds(id).size());
		db.deleteSaveFeedsByID(id);
		assertTrue(db.getAllLatestFeeds(id).isEmpty());
		// Deleting one site's posts keeps its stored count at "2"; only deleting all posts resets
		// it to "0", as the next line shows.
		assertEquals("2", db.getSite(Integer.parseInt(id)).get_count());
		assertEquals(0, db.deleteAllSaveFeeds());
		assertEquals("0", db.getSite(Integer.parseInt(id)).get_count());
		assertEquals(1, db.deleteAllSaveFeeds());
	}

	@Test
	public void readStateTogglesBackAndCanBeSetForAll() {
		db.saveFeeds(Arrays.asList(post("1", "one"), post("1", "two")));
		// Read state is found by title and flips on each call: unread, then read, then unread
		// again.
		db.toggleRead("one");
		assertEquals("read", db.getAllLatestFeeds("1").get(0).get_toggleRead());
		db.toggleRead("one");
		assertEquals("unread", db.getAllLatestFeeds("1").get(0).get_toggleRead());
		// Sets the state outright instead of flipping it.
		db.markReadnUnread(post("1", "two"), "read");
		assertEquals("read", db.getAllLatestFeeds("1").get(1).get_toggleRead());
		// Marks every post of site "1" as read.
		db.markAllRead("1");
		assertEquals("read", db.getAllLatestFeeds("1").get(0).get_toggleRead());
	}

	@Test
	public void bookmarkToggleCopiesThePostAndTakesItBack() {
		db.saveFeeds(Arrays.asList(post("1", "one")));
		// The first toggle marks the post and copies it into the bookmarks; the second unmarks it
		// and removes the copy.
		db.toggleBookmark(post("1", "one"));
		assertEquals("mark", db.getAllLatestFeeds("1").get(0).get_toggleBookmark());
		assertEquals("one", db.getAllBookmarkFeeds().get(0).getTitle());
		db.toggleBookmark(post("1", "one"));
		assertEquals("unmark", db.getAllLatestFeeds("1").get(0).get_toggleBookmark());
		assertTrue(db.getAllBookmarkFeeds().isEmpty());
	}

	@Test
	public void bookmarksAreKeptOncePerTitle() {
		// Bookmarks are unique by title: the same title from site "2" gives 0 and adds nothing.
		assertEquals(1, db.BookMarkFeed(post("1", "one")));
		assertEquals(0, db.BookMarkFeed(post("2", "one")));
		db.BookMarkFeed(post("1", "two"));
		// Deleting the "one" bookmark leaves only "two".
		assertEquals(1, db.deleteBookMarkFeed(post("1", "one")));
		assertEquals(1, db.getAllBookmarkFeeds().size());
		assertEquals(0, db.deleteAllBookMarkFeed());
		assertEquals(1, db.deleteAllBookMarkFeed());
	}

	@Test
	public void searchFindsTitlesByTagAndKeepsEachTagOnce() {
		db.saveFeeds(Arrays.asList(post("1", "Ferry news"), post("1", "Bus News"), post("1", "Market")));
		// Both "Ferry news" and "Bus News" match the tag "news", so letter case does not stop a
		// match; "Market" does not match.
		assertEquals(2, db.getAllFeedByTag("news").size());
		db.saveSearchSuggestion("news");
		// Saving the same suggestion twice keeps a single entry.
		db.saveSearchSuggestion("news");
		assertEquals(Arrays.asList("news"), db.getSearchSuggestion());
	}

	@Test
	public void categoriesAreKeptOnceAndDeleted() {
		db.updateCategoryList("News");
		// A repeated category is ignored, leaving News and Sports.
		db.updateCategoryList("News");
		db.updateCategoryList("Sports");
		assertEquals(Arrays.asList("News", "Sports"), db.getAllCategories());
		db.deleteCategoryItem("News");
		assertEquals(Arrays.asList("Sports"), db.getAllCategories());

		CategoryDetailsPOJO sports = new CategoryDetailsPOJO();
		sports.setC_name("Sports");
		sports.setC_count("4");
		sports.setC_link("http://beta/");
		// Category details are not deduplicated: the same object saved twice gives two rows.
		db.saveCategoryDetails(Arrays.asList(sports, sports));
		List<CategoryDetailsPOJO> details = db.getAllCategoryDetails();
		assertEquals(2, details.size());
		assertEquals("4", details.get(1).getC_count());
		assertEquals("http://beta/", details.get(1).getC_link());
		db.deleteCategoryDetails();
		assertTrue(db.getAllCategoryDetails().isEmpty());
	}

	@Test
	public void faviconsAreKeptBySiteLink() {
		addAlpha();
		// Favicons are keyed by the site link; alpha's matches the link made by the site helper.
		db.saveFaviconData(new FaviconPOJO("http://alpha/", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		db.saveFaviconData(new FaviconPOJO("http://beta/", null));
		assertNotNull(db.getFaviconByUrlLink("http://alpha/"));
		assertNotNull(db.getRssFaviconIconByName("alpha"));
		// A favicon saved with a null bitmap reads back as null.
		assertNull(db.getFaviconByUrlLink("http://beta/"));
		db.deleteFaviconsData("http://alpha/");
		assertNull(db.getFaviconByUrlLink("http://alpha/"));
	}
}
