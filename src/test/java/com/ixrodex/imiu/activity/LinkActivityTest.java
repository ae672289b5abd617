/*
 * Starts each web link screen with the extras its caller passes, then checks the title text and
 * the URL the WebView last loaded.
 */
package com.ixrodex.imiu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrodex.imiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {

	private static void assertShows(Activity a, String title, String url) {
		assertEquals(title, ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		// The URL comes from Robolectric's WebView shadow, since nothing is rendered.
		assertEquals(url, shadowOf((WebView) a.findViewById(R.id.MyWebview)).getLastLoadedUrl());
	}

	@Test
	public void aPostsLinkOpensInAWebViewTitledWithThePoster() {
		// as WorldText_Actvity and MyAdapter start it: the poster's name and the post's f_link
		Activity a = Robolectric.buildActivity(Link_Activity.class,
				new Intent().putExtra("username", "小明").putExtra("url", "example.org/a?b=1")).setup().get();
		assertShows(a, "小明", "http://example.org/a?b=1");
	}

	@Test
	public void aServiceLinkOpensInAWebViewTitledWithTheName() {
		// as World_ServeAdapter starts it
		Activity a = Robolectric.buildActivity(LinkInfoActivity.class,
				new Intent().putExtra("name", "服务").putExtra("uri", "https://example.org/s12")).setup().get();
		assertShows(a, "服务", "https://example.org/s12");
	}
}
