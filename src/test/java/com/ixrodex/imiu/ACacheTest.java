/*
 * Checks ACache expiry and removal: a value stored with a 1-second lifetime reads back through a
 * fresh ACache.get and is gone after 1.1 s, while a value stored without a lifetime lasts until
 * removed.
 */
package com.ixrodex.imiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the Android application context that the cache needs.
 */
@RunWith(RobolectricTestRunner.class)
public class ACacheTest {

	@Test
	public void timedValueExpiresAndRemoveDropsKey() throws Exception {
		ACache cache = ACache.get(RuntimeEnvironment.getApplication());
		cache.put("HOME_JSON", "{\"a\":1}", 1);
		cache.put("FOCUS_JSON", "[]");
		assertEquals("{\"a\":1}", ACache.get(RuntimeEnvironment.getApplication()).getAsString("HOME_JSON"));

		Thread.sleep(1100);
		assertNull(cache.getAsString("HOME_JSON"));
		assertEquals("[]", cache.getAsString("FOCUS_JSON"));

		cache.remove("FOCUS_JSON");
		assertNull(cache.getAsString("FOCUS_JSON"));
	}
}
