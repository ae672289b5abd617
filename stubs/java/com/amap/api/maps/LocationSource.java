// Plain stand-in for the AMap 3D map SDK's location source (a renderer, not rebuilt): the map calls
// activate when its location layer is turned on and deactivate when it is turned off.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}

	void activate(OnLocationChangedListener listener);

	void deactivate();
}
