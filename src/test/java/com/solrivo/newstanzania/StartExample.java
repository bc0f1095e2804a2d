package com.solrivo.newstanzania;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches WelcomActivity as Android would, then prints what the site list shows.
 * Run with stubs/ served (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
		Intent next;
		while ((next = shadowOf(welcome).getNextStartedActivity()) == null) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		ListView sites = (ListView) Robolectric.buildActivity(WordPressReaderActivity.class, next).setup().get()
				.findViewById(R.id.list);
		for (int i = 0; i < sites.getAdapter().getCount(); i++) {
			android.view.View row = sites.getAdapter().getView(i, null, sites);
			System.out.println(((TextView) row.findViewById(R.id.title_txt1)).getText() + " - "
					+ ((TextView) row.findViewById(R.id.description_txt)).getText() + " - "
					+ ((TextView) row.findViewById(R.id.post_counts)).getText() + " posts");
		}
	}
}
