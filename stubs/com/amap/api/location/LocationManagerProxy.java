// Stand-in for the AMap location SDK (com.amap.api.location): no device positioning. A request gets
// one fix, on the main looper, made from the system properties amap.location.latitude and
// amap.location.longitude (both needed, else no fix comes) and amap.location.province, .city,
// .citycode, .district, .adcode, .address (empty when unset).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
	private static final String PREFIX = "amap.location.";
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	/**
	 * minTime and minDistance are ignored, so one fix comes even for a positive minTime, where the
	 * AMap SDK would keep repeating fixes at that interval.
	 */
	public void requestLocationData(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		final AMapLocation location = readLocation(provider);
		if (location == null) {
			return;
		}
		listeners.add(listener);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listeners.remove(listener)) {
					listener.onLocationChanged(location);
				}
			}
		});
	}

	public void setGpsEnable(boolean enable) {
	}

	public void removeUpdates(AMapLocationListener listener) {
		listeners.remove(listener);
	}

	public void destroy() {
		listeners.clear();
	}

	/** The same as destroy: callers use both spellings. */
	public void destory() {
		destroy();
	}

	private static AMapLocation readLocation(String provider) {
		String lat = System.getProperty(PREFIX + "latitude");
		String lng = System.getProperty(PREFIX + "longitude");
		if (lat == null || lng == null) {
			return null;
		}
		AMapLocation location = new AMapLocation(provider);
		location.setLatitude(Double.parseDouble(lat));
		location.setLongitude(Double.parseDouble(lng));
		location.province = System.getProperty(PREFIX + "province", "");
		location.city = System.getProperty(PREFIX + "city", "");
		location.cityCode = System.getProperty(PREFIX + "citycode", "");
		location.district = System.getProperty(PREFIX + "district", "");
		location.adCode = System.getProperty(PREFIX + "adcode", "");
		location.address = System.getProperty(PREFIX + "address", "");
		return location;
	}
}
