/*
 * Shows every saved site. A tap opens that site's posts by id. A long press opens the property
 * dialog for the row, and the menu starts a sync or opens the bookmarks. A broadcast receiver
 * reloads the list from the database whenever the sync service sends its intent.
 */
package com.solrivo.newstanzania;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solrivo.adapter.WebSiteDisplay;
import com.solrivo.broadcast.SyncronizeService;
import com.solrivo.java.ContextMenuItemHandler;
import com.solrivo.java.RSSDatabaseHandler;
import com.solrivo.java.WebSite;

import java.util.ArrayList;
import java.util.List;

/**
 * The site list. A tap opens a site's posts; a long press offers its properties.
 */
public class WordPressReaderActivity extends Activity {

	/**
	 * Static and refilled in place by the receiver, so the adapter keeps showing the same list
	 * object.
	 */
	public static List<WebSite> siteList = new ArrayList<WebSite>();
	WebSiteDisplay adapter;
	RSSDatabaseHandler handler;

	/**
	 * Must not run before onCreate has set handler and adapter; registering it at the end of
	 * onCreate ensures that.
	 */
	BroadcastReceiver dbReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Clear and addAll keep the list object the adapter holds; assigning a new list would
			// leave the adapter showing the old rows.
			siteList.clear();
			siteList.addAll(handler.getAllSites());
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		handler = new RSSDatabaseHandler(this);
		// Reads the database fresh on each creation, replacing whatever the static list held.
		siteList = handler.getAllSites();
		adapter = new WebSiteDisplay(this, siteList);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(WordPressReaderActivity.this, ShowLatestPosts.class)
						.putExtra("id", "" + siteList.get(position).getId()));
			}
		});
		registerForContextMenu(list);
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// this screen.
		registerReceiver(dbReceiver, new IntentFilter(SyncronizeService.DB_INTENT));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(dbReceiver);
		super.onDestroy();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.add("Property");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
		// The adapter is passed so the dialog can refresh the list after it changes the site at
		// that position.
		new ContextMenuItemHandler(this).showPropertyDialog(this, position, adapter);
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.sites, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items other than sync and bookmarks do nothing but are still reported as handled.
		if (item.getItemId() == R.id.sync) {
			startService(new Intent(this, SyncronizeService.class));
		} else if (item.getItemId() == R.id.bookmarks) {
			startActivity(new Intent(this, BookmarksActivity.class));
		}
		return true;
	}
}
