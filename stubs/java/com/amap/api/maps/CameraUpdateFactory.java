// Plain stand-in for the AMap 3D map SDK's camera moves (a renderer, not rebuilt).
package com.amap.api.maps;

public class CameraUpdateFactory {
	public static CameraUpdate zoomTo(float zoom) {
		return new CameraUpdate(zoom);
	}
}
