// Plain stand-in for the AMap 3D map SDK's marker picture (a renderer, not rebuilt): nothing is drawn.
package com.amap.api.maps.model;

public class BitmapDescriptor {
	BitmapDescriptor() {
	}
}
