package com.solrivo.java;

import android.graphics.Bitmap;

/**
 * A site's favicon, keyed by the site's link.
 */
public class FaviconPOJO {

		String _id;
		Bitmap _favicon;

		public FaviconPOJO(String _id, Bitmap _favicon) {
			this._id = _id;
			this._favicon = _favicon;
		}
		public String getId() {
			return _id;
		}
		public Bitmap getFavicon() {
			return _favicon;
		}

}
