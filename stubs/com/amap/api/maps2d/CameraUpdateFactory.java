// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): makes changes of the map's view.
package com.amap.api.maps2d;

public class CameraUpdateFactory {

	public static CameraUpdate zoomTo(float zoom) {
		return new CameraUpdate();
	}
}
