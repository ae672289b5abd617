// Plain stand-in for the AMap 3D map SDK's marker options (a renderer, not rebuilt): the position is kept.
package com.amap.api.maps.model;

public class MarkerOptions {
	private LatLng position;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	LatLng getPosition() {
		return position;
	}
}
