// Stand-in for the AMap location SDK (com.amap.api.location): the outcome a location fix carries.
package com.amap.api.location;

public class AMapException {
	private final int errorCode;

	public AMapException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
