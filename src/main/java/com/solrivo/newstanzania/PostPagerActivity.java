/*
 * Pages through the posts in ShowLatestPosts' shared static list, starting at the position from
 * the extra. Its one menu item opens the comments of the post currently shown.
 */
package com.solrivo.newstanzania;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.solrivo.adapter.PostPagerAdapter;

/**
 * The shown site's posts, one page each, opened at the tapped post.
 */
public class PostPagerActivity extends Activity {

	ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_pager);
		pager = (ViewPager) findViewById(R.id.pager);
		// The pager indexes the same list object that ShowLatestPosts filled, so a page position
		// equals the tapped list position.
		pager.setAdapter(new PostPagerAdapter(this, ShowLatestPosts.latestPostsList));
		// Falls back to the first post when no position extra was sent.
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Comments");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Passes the current post's comments-feed URL, which is "" when the feed named none.
		startActivity(new Intent(this, CommentsActivity.class).putExtra("comments",
				ShowLatestPosts.latestPostsList.get(pager.getCurrentItem()).get_wfw_commentRss()));
		return true;
	}
}
