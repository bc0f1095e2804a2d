package com.solrivo.newstanzania;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches WelcomActivity as Android would, then prints what the site list shows.
 * Run with stubs/ served (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		ListView sites = (ListView) TestHelpers.launch().findViewById(R.id.list);
		for (int i = 0; i < sites.getAdapter().getCount(); i++) {
			View row = sites.getAdapter().getView(i, null, sites);
			System.out.println(TestHelpers.text(row, R.id.title_txt1) + " - " + TestHelpers.text(row, R.id.description_txt)
					+ " - " + TestHelpers.text(row, R.id.post_counts) + " posts");
		}
	}
}
