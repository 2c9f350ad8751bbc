// Stand-in for the AMap location SDK (com.amap.api.location): the names of its location providers.
package com.amap.api.location;

public class LocationProviderProxy {
	/** The network provider, the one the app also asks for as "lbs". */
	public static final String AMapNetwork = "lbs";
}
