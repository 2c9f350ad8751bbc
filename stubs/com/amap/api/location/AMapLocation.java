// Stand-in for the AMap location SDK (com.amap.api.location): a location fix with its address parts.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	String province;
	String city;
	String cityCode;
	String district;
	String adCode;
	String address;

	public AMapLocation(String provider) {
		super(provider);
	}

	/** Fixes made by the stand-in always succeed (error code 0). */
	public AMapException getAMapException() {
		return new AMapException(0);
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getDistrict() {
		return district;
	}

	public String getAdCode() {
		return adCode;
	}

	public String getAddress() {
		return address;
	}
}
