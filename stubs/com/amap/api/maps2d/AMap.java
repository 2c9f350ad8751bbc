// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): the map behind a MapView. It keeps the
// markers (one image view each in the MapView) and calls the listeners the code sets: map and
// marker clicks come from clicks on those views, the info window from the adapter after a marker
// click that the listener leaves unhandled, the own location from the location source while the
// location layer is on. Nothing is dragged, zoomed or styled, so those calls do nothing.
package com.amap.api.maps2d;

import android.location.Location;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap implements LocationSource.OnLocationChangedListener {
	private static final int MARKER_SIZE = 48;
	private final MapView view;
	private final UiSettings uiSettings = new UiSettings();
	private final List<View> markerViews = new ArrayList<View>();
	private View infoWindow;
	private LocationSource locationSource;
	private boolean myLocationEnabled;
	private boolean locationActive;
	private LatLng target = new LatLng(0, 0);
	private OnMapClickListener mapClickListener;
	private OnMapLoadedListener mapLoadedListener;
	private OnMarkerClickListener markerClickListener;
	private OnInfoWindowClickListener infoWindowClickListener;
	private InfoWindowAdapter infoWindowAdapter;

	AMap(MapView view) {
		this.view = view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideInfoWindow();
				if (mapClickListener != null) {
					// The click reports the last own location, or 0,0 before any arrives. The AMap
					// SDK reports the point that was touched instead.
					mapClickListener.onMapClick(target);
				}
			}
		});
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMyLocationStyle(MyLocationStyle style) {
	}

	public void setLocationSource(LocationSource source) {
		boolean enabled = myLocationEnabled;
		setMyLocationEnabled(false);
		locationSource = source;
		setMyLocationEnabled(enabled);
	}

	/** The location layer on asks the location source for the own location; off lets it go. */
	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		if (enabled && !locationActive && locationSource != null) {
			locationActive = true;
			locationSource.activate(this);
		} else if (!enabled && locationActive) {
			locationActive = false;
			locationSource.deactivate();
		}
	}

	/** The own location, from the location source: the map centres on it. */
	@Override
	public void onLocationChanged(Location location) {
		target = new LatLng(location.getLatitude(), location.getLongitude());
	}

	public void moveCamera(CameraUpdate update) {
	}

	public Marker addMarker(MarkerOptions options) {
		final Marker marker = new Marker(options);
		ImageView markerView = new ImageView(view.getContext());
		marker.applyIcon(markerView);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(MARKER_SIZE, MARKER_SIZE);
		// Markers sit in a row in the order they were added, each 48 pixels right of the last. The
		// AMap SDK places each marker at its position.
		params.leftMargin = markerViews.size() * MARKER_SIZE;
		markerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onMarkerClicked(marker);
			}
		});
		markerViews.add(markerView);
		view.addView(markerView, params);
		return marker;
	}

	/** Removes every marker and the info window. */
	public void clear() {
		for (View markerView : markerViews) {
			view.removeView(markerView);
		}
		markerViews.clear();
		hideInfoWindow();
	}

	private void onMarkerClicked(final Marker marker) {
		if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
			return;
		}
		hideInfoWindow();
		if (infoWindowAdapter == null) {
			return;
		}
		infoWindow = infoWindowAdapter.getInfoWindow(marker);
		if (infoWindow == null) {
			// The contents view is added bare, without the default frame that the AMap SDK wraps
			// around info contents.
			infoWindow = infoWindowAdapter.getInfoContents(marker);
		}
		if (infoWindow != null) {
			infoWindow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (infoWindowClickListener != null) {
						infoWindowClickListener.onInfoWindowClick(marker);
					}
				}
			});
			view.addView(infoWindow);
		}
	}

	private void hideInfoWindow() {
		if (infoWindow != null) {
			view.removeView(infoWindow);
			infoWindow = null;
		}
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	/** The listener hears once, when the map's view is attached (the stand-in has no tiles to load). */
	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		mapLoadedListener = listener;
		view.post(new Runnable() {
			@Override
			public void run() {
				if (mapLoadedListener != null) {
					mapLoadedListener.onMapLoaded();
				}
			}
		});
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMarkerDragListener {
		void onMarkerDragStart(Marker marker);

		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}
}
