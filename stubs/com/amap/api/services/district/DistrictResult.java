// Stand-in for the AMap district search (com.amap.api.services.district): the areas found and the
// outcome of the search.
package com.amap.api.services.district;

import java.util.List;

public class DistrictResult {
	private final List<DistrictItem> items;
	private final Status status;

	DistrictResult(List<DistrictItem> items) {
		this.items = items;
		this.status = new Status(items.isEmpty() ? 1 : 0);
	}

	/** The areas found. */
	public List<DistrictItem> a() {
		return items;
	}

	/** The outcome of the search. */
	public Status c() {
		return status;
	}

	public static class Status {
		private final int code;

		Status(int code) {
			this.code = code;
		}

		/** 0 when areas were found, 1 when none was. */
		public int b() {
			return code;
		}
	}
}
