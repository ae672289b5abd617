package com.ixrodex.imiu.activity;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.protocol.HttpContext;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test setting: the Apache HTTP client (android-async-http, used by TranslateUtils) ignores the
 * http.proxyHost/http.proxyPort setting that sends the app's fixed hosts to the stand-in server;
 * this shadow makes its route planner honour that setting, as the JDK's HttpURLConnection does.
 * robolectric.properties names it for every test.
 */
@Implements(className = "org.apache.http.impl.conn.DefaultHttpRoutePlanner", isInAndroidSdk = false)
public class ProxyRoutePlanner {

	@Implementation
	protected HttpRoute determineRoute(HttpHost target, HttpRequest request, HttpContext context) {
		HttpHost proxy = new HttpHost(System.getProperty("http.proxyHost"), Integer.getInteger("http.proxyPort"));
		return new HttpRoute(target, null, proxy, false);
	}
}
