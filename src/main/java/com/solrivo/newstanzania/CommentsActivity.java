/*
 * Shows a post's comments. onCreate starts a background task that reads the comments feed whose
 * URL came in the "comments" extra. That task saves the comments to a preferences file named after
 * the URL, reads them back and lists them.
 */
package com.solrivo.newstanzania;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.solrivo.adapter.CommentsListAdapter;
import com.solrivo.java.RSSComments;
import com.solrivo.java.RSSParser;
import com.solrivo.java.SharedPrefrerence;

import java.util.List;

/**
 * A post's comments, fetched from its comments feed and kept in its own preferences file.
 */
public class CommentsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		new CommentsAsync().execute(getIntent().getStringExtra("comments"));
	}

	class CommentsAsync extends AsyncTask<String, Void, List<RSSComments>> {
		/**
		 * Set in doInBackground and read in onPostExecute. The framework runs these in that order,
		 * so the name is always ready before the save.
		 */
		String preferences;

		@Override
		protected List<RSSComments> doInBackground(String... params) {
			// A preferences file's name can't hold the feed URL's slashes.
			preferences = Uri.encode(String.valueOf(params[0]));
			// A feed that can't be fetched or read gives an empty list. A post without a comments
			// feed passes "" and so shows no rows.
			return new RSSParser().getRSSComments(params[0]);
		}

		@Override
		protected void onPostExecute(List<RSSComments> comments) {
			SharedPrefrerence session = SharedPrefrerence.getInstance();
			// The count is written as text, for example "2" for two comments, and the same text is
			// passed back on the read so the list holds exactly those entries.
			session.saveCommentsSF(CommentsActivity.this, comments, preferences, "" + comments.size());
			((ListView) findViewById(R.id.list)).setAdapter(new CommentsListAdapter(CommentsActivity.this,
					session.getCommentsSF(preferences, "" + comments.size(), CommentsActivity.this)));
		}
	}
}
