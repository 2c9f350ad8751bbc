/*
 * Plain data holder for one ad's link, package, title, click action and items.
 */
package com.baidu.appx.ad;

import org.json.JSONArray;

public class AdInfo {
	public String url;
	public String packageName;
	public String title;
	public ClickType clickType;
	public JSONArray items;
	public boolean autoInstall;
}
