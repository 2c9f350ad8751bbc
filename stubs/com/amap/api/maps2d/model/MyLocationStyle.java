// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d.model): how the own location would be
// drawn (the stand-in draws nothing).
package com.amap.api.maps2d.model;

public class MyLocationStyle {

	public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		return this;
	}

	public MyLocationStyle radiusFillColor(int color) {
		return this;
	}
}
