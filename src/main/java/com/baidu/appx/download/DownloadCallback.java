package com.baidu.appx.download;

/**
 * 下载和安装的回调接口。
 * @see DownloadTracker
 */
public interface DownloadCallback {
	/**
	 * 下载完成后的回调方法
	 * @param extend 用于传递扩展数据的对象
	 */
	public void onDownloadComplete(Object extend);
	/**
	 * 安装程序通知检测到已成功安装包名的回调方法
	 * @param extend 用于传递扩展数据的对象
	 */
	public void onPackageInstalled(Object extend);
	/**
	 * 安装完成后的回调方法
	 * @param extend 用于传递扩展数据的对象
	 */
	public void onInstallFinished(Object extend);
}
