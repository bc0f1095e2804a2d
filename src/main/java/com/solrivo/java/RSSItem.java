/*
 * Holds one feed entry's fields as strings, plus an icon bitmap and read and bookmark flags, which
 * are also strings. Getters and setters pass values through unchanged, except setDescription,
 * which turns the HTML description into plain text before storing it.
 */
package com.solrivo.java;

import android.graphics.Bitmap;
import android.text.Html;

public class RSSItem {

		/**
		 * The full constructor does not set the two toggle flags, so they stay null until
		 * set_toggleRead or set_toggleBookmark runs.
		 */
		String _id, _title, _link, _description, _pubdate, _guid, _contentencoded,
				_dc_creator, _wfw_commentRss, _slash_commentsRss, _toggleRead,
				_toggleBookmark;
		Bitmap _icon; 
		
		public String get_toggleRead() {
			return _toggleRead;
		}
		public void set_toggleRead(String _toggleRead) {
			this._toggleRead = _toggleRead;
		}
		public String get_toggleBookmark() {
			return _toggleBookmark;
		}
		public void set_toggleBookmark(String _toggleBookmark) {
			this._toggleBookmark = _toggleBookmark;
		}
		/**
		 * Leaves every field null; an entry built this way is filled afterwards through the
		 * setters.
		 */
		public RSSItem() {
			
		}
		/**
		 * Stores the description as given, without the cleaning setDescription applies, so text
		 * passed here may still contain HTML.
		 */
		public RSSItem(String _id, String _title, String _link,
				String _description, String _pubdate, String _guid,
				String _contentencoded, String _dc_creator,
				String _wfw_commentRss, String _slash_commentsRss, Bitmap _icon) {
			this._id = _id;
			this._title = _title;
			this._link = _link;
			this._description = _description;
			this._pubdate = _pubdate;
			this._guid = _guid;
			this._contentencoded = _contentencoded;
			this._dc_creator = _dc_creator;
			this._wfw_commentRss = _wfw_commentRss;
			this._slash_commentsRss = _slash_commentsRss;
			this._icon = _icon;
		}
		public String get_id() {
			return _id;
		}
		public void set_id(String _id) {
			this._id = _id;
		}
		public Bitmap get_icon() {
			return _icon;
		}
		public void set_icon(Bitmap _icon) {
			this._icon = _icon;
		}
		public String get_dc_creator() {
			return _dc_creator;
		}
		public void set_dc_creator(String _dc_creator) {
			this._dc_creator = _dc_creator;
		}
		public String get_wfw_commentRss() {
			return _wfw_commentRss;
		}
		public void set_wfw_commentRss(String _wfw_commentRss) {
			this._wfw_commentRss = _wfw_commentRss;
		}
		public String get_slash_commentsRss() {
			return _slash_commentsRss;
		}
		public void set_slash_commentsRss(String _slash_commentsRss) {
			this._slash_commentsRss = _slash_commentsRss;
		}
		public void set_contentencoded(String _contentencoded) {
			this._contentencoded = _contentencoded;
		}
		public void setTitle(String title) {
			_title = title;
		}

		public void setLink(String link) {
			_link = link;
		}

		public void setDescription(String description) {
			// Each image tag is removed up to its own ">", so "<img src=a> hi <b>x</b>" becomes
			// " hi <b>x</b>". Html.fromHtml then strips the remaining tags and decodes entities
			// into plain text. A null description throws here.
			description = description.replaceAll("<img[^>]*>", "");
			_description = Html.fromHtml(description).toString();
		}

		public void setPubdate(String pubDate) {
			
			_pubdate = pubDate;
		}

		public void setGuid(String guid) {
			_guid = guid;
		}

		public String getTitle() {
			return _title;
		}

		public String getLink() {
			return _link;
		}

		/**
		 * Returns the plain text produced by setDescription, or the raw value if the entry came
		 * from the full constructor.
		 */
		public String getDescription() {
			return _description;
		}

		public String getPubdate() {
			return _pubdate;
		}

		public String getGuid() {
			return _guid;
		}

		/**
		 * set_contentencoded stores this value unchanged, so it may still hold markup.
		 */
		public String get_contentencoded() {
			return _contentencoded;
		}

}
