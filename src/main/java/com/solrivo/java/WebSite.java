/*
 * Carries one saved site between the database handler and the screens: an int id, then title, home
 * link, feed link, description, favourite flag, post count and category as strings. The
 * seven-argument constructor fills everything except the id, which stays 0 until setId.
 * WelcomActivity builds sites this way with favourite "no" and count "0".
 */
package com.solrivo.java;

/**
 * One saved site (a row of the websites table). Everything but the id is kept as a string,
 * the post count too.
 */
public class WebSite {

		/**
		 * Not set by either constructor, so it is 0 until setId is called. The site list passes it
		 * as a string extra to open that site's posts.
		 */
		int _id;
		/**
		 * The count is a string too, such as "0" or "2", so any caller that needs a number must
		 * parse it.
		 */
		String _title, _link, _rss_link, _description, _favourite, _count, _category;

		/**
		 * Leaves the id at 0 and every string null, to be filled through the setters.
		 */
		public WebSite() {

		}
		public WebSite(String _title, String _link, String _rss_link,
				String _description, String _favourite, String _count,
				String _category) {
			this._title = _title;
			this._link = _link;
			this._rss_link = _rss_link;
			this._description = _description;
			this._favourite = _favourite;
			this._count = _count;
			this._category = _category;
		}
		public int getId() {
			return _id;
		}
		public void setId(int id) {
			_id = id;
		}
		public String getTitle() {
			return _title;
		}
		public void setTitle(String title) {
			_title = title;
		}
		public String getLink() {
			return _link;
		}
		public void setLink(String link) {
			_link = link;
		}
		public String getRSSLink() {
			return _rss_link;
		}
		public void setRSSLink(String rssLink) {
			_rss_link = rssLink;
		}
		public String getDescription() {
			return _description;
		}
		public void setDescription(String description) {
			_description = description;
		}
		public String get_favourite() {
			return _favourite;
		}
		public void set_favourite(String _favourite) {
			this._favourite = _favourite;
		}
		public String get_count() {
			return _count;
		}
		public void set_count(String _count) {
			this._count = _count;
		}
		public String get_category() {
			return _category;
		}
		public void set_category(String _category) {
			this._category = _category;
		}

}
