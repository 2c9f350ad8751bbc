/*
 * Holds the single ResourceManager, built when this class first loads.
 */
package com.baidu.appx.ad;

class ResourceManagerHolder {
	static final ResourceManager INSTANCE = new ResourceManager();
}
