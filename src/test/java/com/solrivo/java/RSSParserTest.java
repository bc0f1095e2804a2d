/*
 * Runs RSSParser against stub feeds, comment feeds and pictures that a local server serves over
 * HTTP. The tests check every item and channel field, including the picture found in an item, and
 * check that missing or non-XML resources give an empty list or null.
 */
package com.solrivo.java;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** RSSParser against the stub feeds served from stubs/. */
@RunWith(RobolectricTestRunner.class)
public class RSSParserTest {
	/**
	 * Every test needs the stub server listening at this address and port; without it each feed
	 * reads as empty.
	 */
	static final String STUBS = "http://127.0.0.1:8735/";
	RSSParser parser = new RSSParser();

	@Test
	public void itemsCarryEveryFieldTheSiteIdAndTheirPicture() {
		// The site id "7" is stamped on every item, whatever the feed says.
		List<RSSItem> items = parser.getRSSFeedItems(STUBS + "blog1/feed.xml", "7");
		assertEquals(3, items.size());
		RSSItem first = items.get(0);
		assertEquals("7", first.get_id());
		assertEquals("Ferry timetable changes this week", first.getTitle());
		assertEquals(STUBS + "blog1/post1.html", first.getLink());
		// In this stub the guid equals the link.
		assertEquals(STUBS + "blog1/post1.html", first.getGuid());
		assertEquals("Mon, 07 Dec 2026 08:30:00 GMT", first.getPubdate());
		assertEquals("Asha Mussa", first.get_dc_creator());
		assertEquals("The harbour ferries run on a new timetable from Monday.", first.getDescription().trim());
		// content:encoded holds more than the paragraph, so only its end is checked; the picture
		// found in it is what fills the icon.
		assertTrue(first.get_contentencoded().endsWith("<p>The harbour ferries run on a new timetable from Monday.</p>"));
		assertEquals(STUBS + "blog1/comments1.xml", first.get_wfw_commentRss());
		assertEquals("2", first.get_slash_commentsRss());
		assertEquals("unread", first.get_toggleRead());
		assertEquals("unmark", first.get_toggleBookmark());
		// Not null only when the picture at the img source was fetched and decoded.
		assertNotNull(first.get_icon());
		// An item without a comments feed reads as "", never null.
		assertEquals("", items.get(2).get_wfw_commentRss());
		// getLatestLinks walks items in the same order, so index 2 gives the third item's link.
		assertEquals(items.get(2).getLink(), parser.getLatestLinks(STUBS + "blog1/feed.xml").get(2));
	}

	@Test
	public void theChannelGivesTitleLinkDescriptionAndImage() {
		// The fourth entry comes from the channel's image/url path.
		assertArrayEquals(new String[] { "Kilimanjaro Sports", STUBS + "blog2/", "Football, athletics and more",
				STUBS + "images/logo2.png" }, parser.getRSSChannel(STUBS + "blog2/feed.xml"));
	}

	@Test
	public void commentsFeedGivesEachComment() {
		List<RSSComments> comments = parser.getRSSComments(STUBS + "blog1/comments1.xml");
		assertEquals(2, comments.size());
		assertEquals("Daudi", comments.get(1).getCreator());
		// Markup in a comment's description is kept as text; the comments list strips it when
		// shown.
		assertEquals("Very useful, <b>asante</b>.", comments.get(1).getDescription());
		assertEquals("Thu, 10 Dec 2026 12:40:00 GMT", comments.get(1).getPubdate());
	}

	@Test
	public void aFeedThatCantBeFetchedOrReadGivesNothing() {
		String missing = STUBS + "blog9/feed.xml";
		// A PNG is served but is not XML, so parsing fails and gives nothing.
		String notXml = STUBS + "images/photo.png";
		assertTrue(parser.getRSSFeedItems(missing, "1").isEmpty());
		assertTrue(parser.getRSSFeedItems(notXml, "1").isEmpty());
		assertTrue(parser.getLatestLinks(missing).isEmpty());
		assertTrue(parser.getRSSComments(notXml).isEmpty());
		assertNull(parser.getRSSChannel(missing));
		// A fetch that gets no picture gives null instead of throwing.
		assertNull(parser.getBitmap(missing));
	}
}
