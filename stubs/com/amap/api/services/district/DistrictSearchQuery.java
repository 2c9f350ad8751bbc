// Stand-in for the AMap district search (com.amap.api.services.district): what to look for, an
// area's name at a level (province, city, district).
package com.amap.api.services.district;

public class DistrictSearchQuery {
	final String keywords;
	final String keywordsLevel;

	/** The stand-in answers in one page, so the page is not used. */
	public DistrictSearchQuery(String keywords, String keywordsLevel, int page) {
		this.keywords = keywords;
		this.keywordsLevel = keywordsLevel;
	}
}
