// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): the map's controls (none are drawn).
package com.amap.api.maps2d;

public class UiSettings {

	public void setZoomControlsEnabled(boolean enabled) {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
	}
}
