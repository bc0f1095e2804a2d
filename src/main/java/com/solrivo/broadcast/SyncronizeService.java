/*
 * Starts a background refresh of every site's feed when the service is created, but only if a
 * network is present; otherwise it shows a toast and stops at once without broadcasting. The
 * AsyncTask fetches each site's feed and rewrites its rows through RSSDatabaseHandler. Back on the
 * main thread, it reports the outcome by notification and DB_INTENT broadcast, then stops the
 * service.
 */
package com.solrivo.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.widget.Toast;

import com.solrivo.java.InternetConnection;
import com.solrivo.java.RSSDatabaseHandler;
import com.solrivo.java.RSSItem;
import com.solrivo.java.RSSParser;
import com.solrivo.java.WebSite;
import com.solrivo.newstanzania.R;
import com.solrivo.newstanzania.WordPressReaderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Started service that refetches every site in WordPressReaderActivity.siteList, replacing each
 * site's saved feeds once its feed is read. It then posts a notification, broadcasts DB_INTENT and
 * stops itself.
 */
public class SyncronizeService extends Service {

	List<WebSite> blogDetails;
	
	int counter =0;
	
	/**
	 * The action string receivers must register for to learn that a sync finished.
	 */
	public static final String DB_INTENT ="com.mobilemerit.newsreader.DB_UPDATE";
	
	int updatedPost = -1;
	@Override
	public IBinder onBind(Intent arg0) {
		
		// Returning null means clients can only start this service, not bind to it.
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		if(InternetConnection.checkNetworkConnection(getBaseContext())){
			Toast.makeText(getBaseContext(), "Updating posts", Toast.LENGTH_SHORT).show();
		
			// The task iterates the same list object the activity holds; no copy is made here.
			blogDetails = WordPressReaderActivity.siteList;
		    new SyncroniseDatabaseAsync().execute(blogDetails);
		    
		}else{
			Toast.makeText(getBaseContext(), "No Network connection Present", Toast.LENGTH_LONG).show();
			stopSelf();
		}
	  
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	protected void sendnotification(String contentTitle , String contentText) {
		// A fixed id makes each sync notification replace the previous one instead of stacking.
		int NOTIFICATION_ID = 1;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		int icon = R.drawable.ic_launcher;
		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, contentText, when);

		Intent notificationIntent = new Intent(this, WordPressReaderActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);

		// Tapping the notification opens WordPressReaderActivity and removes the notification.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(this, contentTitle, contentText,
				contentIntent);

		mNotificationManager.notify(NOTIFICATION_ID, notification);
	}
	
	private void sendBroadcastMsg(boolean status) {
		Intent i = new Intent();
	
		i.setAction(DB_INTENT);
	
		// Receivers read "status": false when a site's feed could not be read.
		i.putExtra("status", status);
		
		sendBroadcast(i);
	} 
	

	class SyncroniseDatabaseAsync extends AsyncTask<List<WebSite>, Void, List<String>> {
		@Override
		protected List<String> doInBackground(List<WebSite>... params) {
			RSSParser parser = new RSSParser();

			RSSDatabaseHandler handler = new RSSDatabaseHandler(
					SyncronizeService.this);
			// The feed links that could not be read; those sites keep their saved feeds.
			List<String> failedLinks = new ArrayList<String>();
			for (WebSite webSite : params[0]) {
			// The site id is passed as a string, the same form the database handler methods below
			// take.
			List<RSSItem> items = parser.getRSSFeedItems(webSite.getRSSLink(), ""+webSite.getId());

			// An empty result counts as a failed read, so an unreachable feed never wipes the
			// site's stored posts.
			if (items.isEmpty()) {
				failedLinks.add(webSite.getRSSLink());
				continue;
			}
			// Old rows are deleted before the new ones are saved, so the site holds just the
			// latest fetch. The post count is recomputed afterwards so that it reflects those
			// rows.
			handler.deleteSaveFeedsByID(""+webSite.getId());
			handler.saveFeeds(items);
			
			handler.updateWebSitePostCounts(""+webSite.getId());

			}
			return failedLinks;
		}

		@Override
		protected void onPostExecute(List<String> result) {
			// A single failed link is enough to report the whole run as "Update Failed".
			sendnotification("WordPress Reader", result.isEmpty() ? "Update Successfull" : "Update Failed");
			
			sendBroadcastMsg(result.isEmpty());
			
			// Stopping here ends the service once results are reported. A later start creates it
			// again and runs a fresh sync from onCreate.
			stopSelf();
			super.onPostExecute(result);
		}
	}

}
