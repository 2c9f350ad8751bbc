// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d.model): what a new marker is made from.
package com.amap.api.maps2d.model;

public class MarkerOptions {
	BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(0);

	public MarkerOptions anchor(float u, float v) {
		return this;
	}

	public MarkerOptions position(LatLng position) {
		// The position is dropped, unlike in AMap, which places the marker at this point.
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}
}
