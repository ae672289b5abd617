// Plain stand-in for the AMap 3D map SDK's camera position (a renderer, not rebuilt): only the type.
package com.amap.api.maps.model;

public class CameraPosition {
}
