/*
 * Lists one site's posts, read from the database by the site id in the "id" extra, as a list or a
 * grid. Both the posts and the adapter live in static fields so PostPagerActivity can page the
 * same list. After a post action the list is refilled in place and the adapter notified. The
 * options menu either refreshes the site's posts or switches the layout and rebuilds the view.
 */
package com.solrivo.newstanzania;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.solrivo.adapter.GridItemAdapter;
import com.solrivo.adapter.WordPressReaderHomeAdapter;
import com.solrivo.java.ContextMenuItemHandler;
import com.solrivo.java.RSSDatabaseHandler;
import com.solrivo.java.RSSItem;
import com.solrivo.java.SharedPrefrerence;
import com.solrivo.java.UpdatePostAsync;

import java.util.ArrayList;
import java.util.List;

/**
 * One site's posts, as a list or a grid. A tap opens the post pages; a long press offers the
 * post actions.
 */
public class ShowLatestPosts extends Activity {

	/**
	 * Shared with PostPagerActivity, which reads it by position, so both screens must keep the
	 * same order.
	 */
	public static List<RSSItem> latestPostsList = new ArrayList<RSSItem>();
	/**
	 * Holds whichever adapter showPosts made last; onContextItemSelected notifies it after
	 * refilling the list.
	 */
	public static BaseAdapter adapter;
	String id;
	RSSDatabaseHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id = getIntent().getStringExtra("id");
		handler = new RSSDatabaseHandler(this);
		// Replaces the shared list object; later changes refill it in place so adapters keep the
		// same object.
		latestPostsList = handler.getAllLatestFeeds(id);
		showPosts();
	}

	/**
	 * Can run again after a layout change: it sets a fresh content view and adapter and
	 * re-registers the new view for the context menu.
	 */
	void showPosts() {
		// The list layout is the default; the tests expect the list id until another layout is
		// chosen. Any other stored id picks the grid.
		if (SharedPrefrerence.getInstance().getLayoutType(this) == R.id.home_db_list1) {
			setContentView(R.layout.list);
			adapter = new WordPressReaderHomeAdapter(this, latestPostsList);
		} else {
			setContentView(R.layout.grid);
			adapter = new GridItemAdapter(this, latestPostsList);
		}
		// Both layouts use the id R.id.list, and both ListView and GridView are AbsListViews, so
		// one cast serves either layout.
		AbsListView posts = (AbsListView) findViewById(R.id.list);
		posts.setAdapter(adapter);
		posts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the position is sent; the pager finds the post in the shared static list.
				startActivity(new Intent(ShowLatestPosts.this, PostPagerActivity.class)
						.putExtra("position", position));
			}
		});
		registerForContextMenu(posts);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		getMenuInflater().inflate(R.menu.post_actions, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The long-pressed row's position indexes the shared list, which matches the adapter's
		// order.
		RSSItem post = latestPostsList.get(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
		ContextMenuItemHandler menuHandler = new ContextMenuItemHandler(this);
		if (item.getItemId() == R.id.toggle_read) {
			menuHandler.toggleRead(post.getTitle());
		} else if (item.getItemId() == R.id.toggle_bookmark) {
			menuHandler.toggleBookmark(post);
		} else {
			// Any item other than the read and bookmark toggles deletes the post.
			menuHandler.deleteItem(post);
		}
		// Refills the same list object rather than replacing it, so the adapter and the pager
		// still see the updated posts.
		latestPostsList.clear();
		latestPostsList.addAll(handler.getAllLatestFeeds(id));
		adapter.notifyDataSetChanged();
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.posts, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.update) {
			// Runs the update task for this screen's site id.
			new UpdatePostAsync(id, this).new UpdatePostByIdAsync().execute();
		} else {
			// The chosen menu item's id is stored as the layout type, so it must equal
			// R.id.home_db_list1 for the list; any other id gives the grid.
			SharedPrefrerence.getInstance().setLayoutType(item.getItemId(), this);
			showPosts();
		}
		return true;
	}
}
