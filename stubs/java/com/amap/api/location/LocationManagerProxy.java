// Stand-in for the AMap location SDK's location device: a request gets one fix, on the main thread, whose
// latitude, longitude, city and address come from the system properties amap.latitude, amap.longitude,
// amap.city and amap.address (defaults: Beijing).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {
	private final Handler main = new Handler(Looper.getMainLooper());

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		final AMapLocation fix = new AMapLocation(provider,
				Double.parseDouble(System.getProperty("amap.latitude", "39.9087")),
				Double.parseDouble(System.getProperty("amap.longitude", "116.3975")),
				System.getProperty("amap.city", "北京市"), "长安街",
				System.getProperty("amap.address", "北京市东城区长安街"));
		main.post(new Runnable() {
			public void run() {
				listener.onLocationChanged(fix);
			}
		});
	}

	public void setGpsEnable(boolean enable) {
	}

	/** Repeated updates: the one fix of requestLocationData is all this device gives, so nothing is sent. */
	public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
	}

	public void removeUpdates(AMapLocationListener listener) {
		main.removeCallbacksAndMessages(null);
	}

	public void destory() {
		main.removeCallbacksAndMessages(null);
	}
}
