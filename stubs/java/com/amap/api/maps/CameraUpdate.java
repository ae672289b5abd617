// Plain stand-in for the AMap 3D map SDK's camera move (a renderer, not rebuilt): it carries a zoom level.
package com.amap.api.maps;

public class CameraUpdate {
	final float zoom;

	CameraUpdate(float zoom) {
		this.zoom = zoom;
	}
}
