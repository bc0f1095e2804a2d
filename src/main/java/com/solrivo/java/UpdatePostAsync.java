/*
 * Checks one blog's feed for posts not yet shown in ShowLatestPosts.latestPostsList. If there are
 * any, it refetches the feed and replaces both that blog's saved posts and the shown list. The
 * background step compares links and fetches; onPostExecute does the database writes, list swap
 * and adapter refresh on the main thread. A non-cancelable progress dialog stays up throughout.
 */
package com.solrivo.java;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.solrivo.newstanzania.ShowLatestPosts;

import java.util.List;

public class UpdatePostAsync  {
	private String blogID;
	private Context c;
	private int counter = 0, updatedPostCounter = 0;
	private String rss_link ="";
	private List<RSSItem> items;
	private RSSDatabaseHandler dbHandler;
	private RSSParser rssParser;
	public UpdatePostAsync(String _blogID,Context _c) {
		
		this.blogID = _blogID;
		this.c = _c;
		dbHandler = new RSSDatabaseHandler(c);
		rssParser = new RSSParser();
	
	}
	
	
	public class UpdatePostByIdAsync extends AsyncTask<String, Void, Void>{
		ProgressDialog dialog ;
		
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(c);
			dialog.setTitle("Checking for Update..");
			dialog.setMessage("It 'll take a moment, bear with us!");
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(String... params) {
		   rss_link = dbHandler.getRSSLinkById(blogID);
		   List<String> latestLinks = rssParser.getLatestLinks(rss_link);
		   
		   // Counts shown posts whose link appears in the feed; with 10 feed links and 7 already
		   // shown, updatedPostCounter becomes 3.
		   for(int i = 0 ; i < ShowLatestPosts.latestPostsList.size() ; i++){
			   
			   for(int j = 0 ;j< latestLinks.size() ; j++){
				   
				   if(latestLinks.get(j).equals(ShowLatestPosts.latestPostsList.get(i).getLink())){
					   counter++;
				   }
			   }  
		   }
		   
		   updatedPostCounter = latestLinks.size() - counter;
		   if(updatedPostCounter > 0){
			   // items is fetched only when new links exist, and onPostExecute reads it only in
			   // that same case.
			   items = rssParser.getRSSFeedItems(rss_link,blogID);
		   }
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(updatedPostCounter > 0){
				dialog.setTitle("Updating posts");
				// Delete, save, then recount, so the blog's rows and post count match the fresh
				// fetch.
				dbHandler.deleteSaveFeedsByID(blogID);
				dbHandler.saveFeeds(items);
				dbHandler.updateWebSitePostCounts(blogID);
				Toast.makeText(c, updatedPostCounter+"new posts updated", Toast.LENGTH_LONG).show();
				// The shown list is cleared and refilled in place, which keeps the adapter bound
				// to the same list object.
				ShowLatestPosts.latestPostsList.clear();
				ShowLatestPosts.latestPostsList.addAll(items);
				ShowLatestPosts.adapter.notifyDataSetChanged();
				if(dialog.isShowing())
					  dialog.dismiss();
			}else{
				dialog.dismiss();
				Toast.makeText(c,updatedPostCounter+" No new Posts found", Toast.LENGTH_LONG).show();
			}
			
		}
	}

}
