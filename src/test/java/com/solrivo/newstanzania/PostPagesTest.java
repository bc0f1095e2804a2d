/*
 * Drives the real screens through Robolectric: a tap on a post opens its page, the page's menu
 * opens that post's comments, and a bookmark toggle shows in or leaves the bookmarks list. Each
 * next screen is built from the intent the previous one started, so the extras travel as they do
 * in the app. The comments screen loads in the background, so the test waits for its adapter.
 */
package com.solrivo.newstanzania;

import static com.solrivo.newstanzania.TestHelpers.contextItem;
import static com.solrivo.newstanzania.TestHelpers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The post pages, a post's comments, and the bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class PostPagesTest {

	/**
	 * Tapping a row makes ShowLatestPosts start the pager with the position extra; building the
	 * pager from that intent opens it on the tapped post.
	 */
	static PostPagerActivity openPage(int position) throws Exception {
		ShowLatestPosts posts = TestHelpers.openPosts(true);
		((ListView) posts.findViewById(R.id.list)).performItemClick(null, position, position);
		return Robolectric.buildActivity(PostPagerActivity.class, shadowOf(posts).getNextStartedActivity()).setup().get();
	}

	static ListView openComments(int position) throws Exception {
		PostPagerActivity page = openPage(position);
		// The pager's one item was added by title alone, so its id is 0.
		shadowOf(page).clickMenuItem(0);
		CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class,
				shadowOf(page).getNextStartedActivity()).setup().get();
		ListView list = (ListView) comments.findViewById(R.id.list);
		// The adapter is set only when the background comments task finishes, so the test polls
		// until it appears.
		TestHelpers.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void aTapOnAPostOpensItsPageAndASwipeTheNext() throws Exception {
		ViewPager pager = (ViewPager) openPage(1).findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		// Pages are looked up by their position tag.
		View page = pager.findViewWithTag(1);
		assertEquals("New bus rapid transit line opens", text(page, R.id.dtitle_txt1));
		assertEquals("Juma Ali", text(page, R.id.dcreator_txt));
		assertTrue(text(page, R.id.ddate_txt).contains("Dec 2026"));
		assertTrue(text(page, R.id.ddesfull_txt1).contains("third line"));

		pager.setCurrentItem(2);
		// Lets the main looper run so the pager lays out the newly current page before it is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Market prices steady before the holidays", text(pager.findViewWithTag(2), R.id.dtitle_txt1));
	}

	@Test
	public void commentsShowEachCommentOfThePostsFeed() throws Exception {
		ListView comments = openComments(0);
		assertEquals(2, comments.getAdapter().getCount());
		View first = comments.getAdapter().getView(0, null, comments);
		View second = comments.getAdapter().getView(1, null, comments);
		assertEquals("Rehema", text(first, R.id.c_user1));
		assertEquals("Thanks for the news!", text(first, R.id.c_des));
		assertEquals("Daudi", text(second, R.id.c_user1));
		// The list shows the comment without markup, although the parser keeps "<b>asante</b>" in
		// the text.
		assertEquals("Very useful, asante.", text(second, R.id.c_des));
		assertTrue(text(second, R.id.c_date1).contains("Dec 2026"));
	}

	@Test
	public void aPostWithoutCommentsFeedShowsNoComments() throws Exception {
		// The third stub post has no comments feed, so the comments screen gets "" and lists
		// nothing.
		assertEquals(0, openComments(2).getAdapter().getCount());
	}

	@Test
	public void bookmarkedPostsAreListedUntilTheirBookmarkIsToggledOff() throws Exception {
		ShowLatestPosts posts = TestHelpers.openPosts(true);
		// Bookmarks the first post through the same context-menu path a long press uses.
		posts.onContextItemSelected(contextItem(R.id.toggle_bookmark, 0));
		WordPressReaderActivity sites = Robolectric.buildActivity(WordPressReaderActivity.class).setup().get();
		shadowOf(sites).clickMenuItem(R.id.bookmarks);
		ListView bookmarks = (ListView) Robolectric.buildActivity(BookmarksActivity.class,
				shadowOf(sites).getNextStartedActivity()).setup().get().findViewById(R.id.list);
		assertEquals(1, bookmarks.getAdapter().getCount());
		assertEquals("Ferry timetable changes this week",
				text(bookmarks.getAdapter().getView(0, null, bookmarks), R.id.f_title1));

		posts.onContextItemSelected(contextItem(R.id.toggle_bookmark, 0));
		// BookmarksActivity reads the bookmarks only in onCreate, so a new instance is needed to
		// see the toggle-off.
		bookmarks = (ListView) Robolectric.buildActivity(BookmarksActivity.class).setup().get().findViewById(R.id.list);
		assertEquals(0, bookmarks.getAdapter().getCount());
	}
}
