// Stand-in for the AMap district search (com.amap.api.services.district): one area of the data file
// districts.txt beside it, with the areas under it.
package com.amap.api.services.district;

import java.util.ArrayList;
import java.util.List;

public class DistrictItem {
	final String adcode;
	final String name;
	final String level;
	final List<DistrictItem> subDistricts = new ArrayList<DistrictItem>();

	DistrictItem(String adcode, String name, String level) {
		this.adcode = adcode;
		this.name = name;
		this.level = level;
	}

	/** The area's code. */
	public String a() {
		return adcode;
	}

	/** The area's name. */
	public String b() {
		return name;
	}

	/** The areas directly under this one. */
	public List<DistrictItem> c() {
		return subDistricts;
	}
}
