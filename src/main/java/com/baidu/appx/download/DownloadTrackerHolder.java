/*
 * Holds the shared DownloadTracker, built when this class first loads.
 */
package com.baidu.appx.download;

class DownloadTrackerHolder {
	static DownloadTracker INSTANCE = new DownloadTracker();
}
