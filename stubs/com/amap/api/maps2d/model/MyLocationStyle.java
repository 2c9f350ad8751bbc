// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d.model): how the own location is drawn
// (kept, not drawn).
package com.amap.api.maps2d.model;

public class MyLocationStyle {
	BitmapDescriptor icon;
	int strokeColor;
	int radiusFillColor;

	public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		strokeColor = color;
		return this;
	}

	public MyLocationStyle radiusFillColor(int color) {
		radiusFillColor = color;
		return this;
	}
}
