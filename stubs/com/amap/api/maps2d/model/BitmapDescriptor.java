// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d.model): a marker icon, a drawable resource
// or a plain colour.
package com.amap.api.maps2d.model;

import android.widget.ImageView;

public class BitmapDescriptor {
	private final int resId;
	private final int color;

	BitmapDescriptor(int resId, int color) {
		this.resId = resId;
		this.color = color;
	}

	/** Shows this icon on a marker's view. */
	public void applyTo(ImageView view) {
		if (resId != 0) {
			view.setImageResource(resId);
		} else {
			view.setBackgroundColor(color);
		}
	}
}
