// Stand-in for the AMap district search (com.amap.api.services.district): no online service. It
// answers from the data file districts.txt beside it (adcode,name,level,parent adcode a line): the
// areas whose name and level are those of the query, each with the areas under it.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DistrictSearch {
	private static Map<String, DistrictItem> areas;
	private OnDistrictSearchListener listener;
	private DistrictSearchQuery query;

	public DistrictSearch(Context context) {
	}

	public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
		this.listener = listener;
	}

	public void setQuery(DistrictSearchQuery query) {
		this.query = query;
	}

	/** Searches in the background: the listener hears on the main looper, with the query set by then. */
	public void a() {
		// The posted task runs the whole search on the main thread, including the first read of
		// districts.txt. AMap's asynchronous district search does its work off the main thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				List<DistrictItem> found = new ArrayList<DistrictItem>();
				for (DistrictItem item : loadAreas().values()) {
					if (item.name.equals(query.keywords) && item.level.equals(query.keywordsLevel)) {
						found.add(item);
					}
				}
				listener.onDistrictSearched(new DistrictResult(found));
			}
		});
	}

	private static synchronized Map<String, DistrictItem> loadAreas() {
		if (areas != null) {
			return areas;
		}
		areas = new LinkedHashMap<String, DistrictItem>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				DistrictSearch.class.getResourceAsStream("districts.txt"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] parts = line.split(",", -1);
				DistrictItem item = new DistrictItem(parts[0], parts[1], parts[2]);
				areas.put(item.adcode, item);
				DistrictItem parent = areas.get(parts[3]);
				if (parent != null) {
					parent.subDistricts.add(item);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("districts.txt", e);
		}
		return areas;
	}

	public interface OnDistrictSearchListener {
		void onDistrictSearched(DistrictResult result);
	}
}
