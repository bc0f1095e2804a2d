/*
 * Holds one comment from a post's comments feed as creator, text and date strings, set by the
 * constructor. RSSParser builds these, and CommentsActivity stores and lists them.
 */
package com.solrivo.java;

/**
 * One comment of a post's comments feed.
 */
public class RSSComments {

		String _creator, _description, _pubdate;

		public RSSComments(String _creator, String _description, String _pubdate) {
			this._creator = _creator;
			this._description = _description;
			this._pubdate = _pubdate;
		}
		public String getCreator() {
			return _creator;
		}
		public String getDescription() {
			return _description;
		}
		public String getPubdate() {
			return _pubdate;
		}

}
