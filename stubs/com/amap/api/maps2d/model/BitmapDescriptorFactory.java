// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d.model): makes marker icons.
package com.amap.api.maps2d.model;

import android.graphics.Color;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resId) {
		return new BitmapDescriptor(resId, 0);
	}

	/** A plain marker in the colour of the given hue (0 to 360). */
	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(0, Color.HSVToColor(new float[] { hue, 1f, 1f }));
	}
}
