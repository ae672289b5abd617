// Plain stand-in for the AMap 3D map SDK's map controls (a renderer, not rebuilt): there are no controls.
package com.amap.api.maps;

public class UiSettings {
	public void setMyLocationButtonEnabled(boolean enabled) {
	}
}
