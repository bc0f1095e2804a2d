package com.solrivo.java;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads RSS 2.0 feeds over HTTP. A feed that can't be fetched or read gives an empty list.
 */
public class RSSParser {

	private static final Pattern IMAGE_SOURCE = Pattern.compile("<img[^>]+src=[\"']([^\"']+)[\"']");

	public List<RSSItem> getRSSFeedItems(String url, String id) {
		List<RSSItem> items = new ArrayList<RSSItem>();
		for (Map<String, String> element : readElements(url, "item")) {
			RSSItem item = new RSSItem();
			item.set_id(id);
			item.setTitle(text(element, "/title"));
			item.setLink(text(element, "/link"));
			item.setDescription(text(element, "/description"));
			item.setPubdate(text(element, "/pubDate"));
			item.setGuid(text(element, "/guid"));
			item.set_contentencoded(text(element, "/content:encoded"));
			item.set_dc_creator(text(element, "/dc:creator"));
			item.set_wfw_commentRss(text(element, "/wfw:commentRss"));
			item.set_slash_commentsRss(text(element, "/slash:comments"));
			item.set_toggleRead("unread");
			item.set_toggleBookmark("unmark");
			Matcher image = IMAGE_SOURCE.matcher(text(element, "/content:encoded") + text(element, "/description"));
			if (image.find()) {
				item.set_icon(getBitmap(image.group(1)));
			}
			items.add(item);
		}
		return items;
	}

	public List<String> getLatestLinks(String url) {
		List<String> links = new ArrayList<String>();
		for (Map<String, String> element : readElements(url, "item")) {
			links.add(text(element, "/link"));
		}
		return links;
	}

	/**
	 * The feed's channel as {title, link, description, image url}, or null when it can't be
	 * fetched or read.
	 */
	public String[] getRSSChannel(String url) {
		List<Map<String, String>> channels = readElements(url, "channel");
		if (channels.isEmpty()) {
			return null;
		}
		Map<String, String> channel = channels.get(0);
		return new String[] { text(channel, "/title"), text(channel, "/link"),
				text(channel, "/description"), text(channel, "/image/url") };
	}

	public List<RSSComments> getRSSComments(String url) {
		List<RSSComments> comments = new ArrayList<RSSComments>();
		for (Map<String, String> element : readElements(url, "item")) {
			comments.add(new RSSComments(text(element, "/dc:creator"),
					text(element, "/description"), text(element, "/pubDate")));
		}
		return comments;
	}

	/**
	 * The picture at url, or null when there is none or it can't be fetched.
	 */
	public Bitmap getBitmap(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * One map per element named tag, from each descendant's path below it (such as "/title" or
	 * "/image/url") to its trimmed text; a missing path reads as "".
	 */
	private List<Map<String, String>> readElements(String url, String tag) {
		List<Map<String, String>> elements = new ArrayList<Map<String, String>>();
		try {
			InputStream in = new URL(url).openStream();
			try {
				XmlPullParser parser = Xml.newPullParser();
				// Names keep their prefix, such as "dc:creator".
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
				parser.setInput(in, null);
				Map<String, String> element = null;
				String path = "";
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event == XmlPullParser.START_TAG && element != null) {
						path = path + "/" + parser.getName();
					} else if (event == XmlPullParser.START_TAG && parser.getName().equals(tag)) {
						element = new HashMap<String, String>();
					} else if (event == XmlPullParser.TEXT && element != null) {
						element.put(path, (text(element, path) + parser.getText()).trim());
					} else if (event == XmlPullParser.END_TAG && element != null) {
						if (path.isEmpty()) {
							elements.add(element);
							element = null;
						} else {
							path = path.substring(0, path.lastIndexOf('/'));
						}
					}
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			elements.clear();
		}
		return elements;
	}

	private static String text(Map<String, String> element, String path) {
		return element.containsKey(path) ? element.get(path) : "";
	}
}
