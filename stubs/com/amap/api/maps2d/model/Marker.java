// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d.model): a marker on the map, shown as a
// plain image view that the map adds to itself.
package com.amap.api.maps2d.model;

import android.widget.ImageView;

public class Marker {
	private final MarkerOptions options;
	private Object object;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	/** Shows this marker's icon on the view that stands for it. */
	public void applyIcon(ImageView view) {
		options.icon.applyTo(view);
	}
}
