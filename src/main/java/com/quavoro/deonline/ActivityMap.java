/*
 * Shows a 2D AMap with a custom my-location icon and three fixed markers, and acts as its own
 * LocationSource. When AMap calls activate, a LocationManagerProxy starts delivering fixes, and
 * onLocationChanged passes each one to AMap's listener. deactivate stops and releases the proxy.
 * The MapView's onCreate, onResume, onPause, onSaveInstanceState and onDestroy are forwarded from
 * the matching activity callbacks. Most marker, info window and provider callbacks are empty.
 */
package com.quavoro.deonline;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.InfoWindowAdapter;
import com.amap.api.maps2d.AMap.OnInfoWindowClickListener;
import com.amap.api.maps2d.AMap.OnMapLoadedListener;
import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.AMap.OnMarkerDragListener;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.LocationSource.OnLocationChangedListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.utils.Constants;

import java.util.ArrayList;

public class ActivityMap extends BaseActivity implements View.OnClickListener,
		LocationSource, AMapLocationListener, OnMarkerClickListener,
		OnInfoWindowClickListener, InfoWindowAdapter, OnMapLoadedListener,
		OnMarkerDragListener {
	private MapView mapView;
	private AMap aMap;
	private UiSettings uiSettings;
	/**
	 * Set by activate and cleared by deactivate; fixes are passed on only while it is non-null.
	 */
	private LocationSource.OnLocationChangedListener locationListener;
	/**
	 * Created lazily in activate and set to null in deactivate, so the next activate builds a new
	 * one.
	 */
	private LocationManagerProxy locationManager;
	private TextView listButton;
	/**
	 * Static reference used as the context for LocationManagerProxy.getInstance.
	 */
	private static ActivityMap instance;

	private void initMap() {
		// The null check makes the map set up only once, even if initMap runs again.
		if (aMap == null) {
			aMap = mapView.getMap();
			uiSettings = aMap.getUiSettings();
			uiSettings.setZoomControlsEnabled(false);
			setUpMap();
		}
	}

	private void setUpMap() {
		MyLocationStyle style = new MyLocationStyle();
		style.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.map_noselected_yellow));// 设置小蓝点的图标
		style.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
		style.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
		aMap.setMyLocationStyle(style);
		// Makes this activity the location source, so AMap drives activate and deactivate.
		aMap.setLocationSource(this);// 设置定位监听接口
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
		aMap.setOnMarkerDragListener(this);// 设置拖曳监听
		aMap.setOnMapLoadedListener(this);// 设置所有maker显示出来的监听
		aMap.setOnMarkerClickListener(this);// 设置maker点击监听
		aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow的监听
		aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
		addMarkers();
	}

	/**
	 * Adds three markers at positions from Constants, each centred on its point with anchor (0.5,
	 * 0.5); the first two use the map_noselected image and the third has no icon set.
	 */
	private void addMarkers() {
		aMap.addMarker(new MarkerOptions()
				.anchor(0.5f, 0.5f)
				.position(Constants.CHENGDU)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.map_noselected)));
		aMap.addMarker(new MarkerOptions()
				.anchor(0.5f, 0.5f)
				.position(Constants.XIAN)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.map_noselected)));
		ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
		giflist.add(BitmapDescriptorFactory.defaultMarker(240));
		giflist.add(BitmapDescriptorFactory.defaultMarker(0));
		giflist.add(BitmapDescriptorFactory.defaultMarker(60));
		aMap.addMarker(new MarkerOptions()
				.anchor(0.5f, 0.5f)
				.position(Constants.ZHENGZHOU)
		);
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(instance);
			// Requests "lbs" updates at most every 2000 ms and only after at least 10 m of
			// movement.
			locationManager.requestLocationData(
					"lbs", 2000, 10, this);
		}
	}

	@Override
	public void deactivate() {
		locationListener = null;
		if (locationManager != null) {
			// Updates are removed before the proxy is destroyed, and the field is cleared even
			// when it was already null.
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}

	/**
	 * Both info-window methods return null, so AMap falls back to its default info window.
	 */
	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	public void onClick(View v) {
		// No view ids are handled, so taps on listButton do nothing.
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		instance = this;
		// tv_left is looked up inside the view with id top, not across the whole layout.
		listButton = (TextView) findViewById(R.id.top).findViewById(
				R.id.tv_left);
		listButton.setText("列表");
		listButton.setTextSize(16);
		listButton.setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.map);
		// Must run with the saved state before initMap calls getMap.
		mapView.onCreate(savedInstanceState);
		initMap();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onInfoWindowClick(Marker arg0) {
	}

	@Override
	public void onLocationChanged(Location arg0) {
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Forwards only while activated and only for a non-null fix.
		if (locationListener != null && amapLocation != null) {
			locationListener.onLocationChanged(amapLocation);
		}
	}

	@Override
	public void onMapLoaded() {
	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		// Returning false leaves AMap's default marker-click handling in place.
		return false;
	}

	@Override
	public void onMarkerDrag(Marker arg0) {
	}

	@Override
	public void onMarkerDragEnd(Marker arg0) {
	}

	@Override
	public void onMarkerDragStart(Marker arg0) {
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onProviderDisabled(String arg0) {
	}

	@Override
	public void onProviderEnabled(String arg0) {
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Map state goes into the same bundle that mapView.onCreate later receives.
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
	}

}
