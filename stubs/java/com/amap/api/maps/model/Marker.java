// Plain stand-in for the AMap 3D map SDK's marker (a renderer, not rebuilt): it keeps the options it was
// added with; there is no info window to show.
package com.amap.api.maps.model;

public class Marker {
	private final MarkerOptions options;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public LatLng getPosition() {
		return options.getPosition();
	}

	public void showInfoWindow() {
	}
}
