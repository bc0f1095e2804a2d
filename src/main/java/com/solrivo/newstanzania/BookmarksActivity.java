/*
 * Lists every bookmarked post. onCreate reads the bookmarks from the database once, so a bookmark
 * toggled later shows only on a freshly created screen.
 */
package com.solrivo.newstanzania;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.solrivo.adapter.FinalReaderListAdapter;
import com.solrivo.java.RSSDatabaseHandler;

/**
 * The bookmarked posts.
 */
public class BookmarksActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		((ListView) findViewById(R.id.list)).setAdapter(
				new FinalReaderListAdapter(this, new RSSDatabaseHandler(this).getAllBookmarkFeeds()));
	}
}
