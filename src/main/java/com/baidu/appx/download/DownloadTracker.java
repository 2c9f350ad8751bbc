/*
 * Wraps the system DownloadManager as one shared tracker. For each enqueued download it remembers
 * the id, the expected package name, a callback and an extra object. startDownload enqueues the
 * download and records a task. The completion broadcast calls onDownloadFinished, which fires the
 * download callback but keeps the task. The package-added broadcast then calls onPackageAdded,
 * which fires the install callbacks and removes the task. A task is therefore matched by id first,
 * by package name second, and is removed only in the second step.
 */
package com.baidu.appx.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.baidu.appx.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * DownloadTracker为单例类，用于实现Android DownloadManager的包装，以提供对更多细节的控制。
 * 通过该类提供的方法，可以方便地实现多个文件同时下载时的自动安装以及多个回调。
 */

public class DownloadTracker {
	/**
	 * Each task is a map keyed by the strings used in addTask. The list is read only through
	 * getTaskList, which creates it on first use.
	 */
	private ArrayList<HashMap<String, Object>> tasks;
	
	DownloadTracker() {
	}
	
	public static DownloadTracker getInstance() {
		return DownloadTrackerHolder.INSTANCE;
	}
	
	private void addTask(long downloadId, String packageName,
			DownloadCallback callback, Object extend) {
		HashMap<String, Object> task = new HashMap<String, Object>();
		// The id is autoboxed to Long, which onDownloadFinished unboxes by casting.
		task.put("KEY_DOWNLOAD_ID", downloadId);
		task.put("KEY_PACKAGE_NAME", packageName);
		task.put("KEY_CALLBACK", callback);
		task.put("KEY_EXTEND", extend);
		getTaskList().add(task);
	}
	
	private void removeTask(HashMap<String, Object> task) {
		getTaskList().remove(task);
	}
	
	private ArrayList<HashMap<String, Object>> getTaskList() {
		if(tasks == null) {
			tasks = new ArrayList<HashMap<String, Object>>();
		}
		return tasks;
	}

	/**
	 * Returns false when the path exists as a plain file or when mkdirs fails; the caller then
	 * leaves the destination unset.
	 */
	private boolean ensurePublicDirectory(String directoryType) {
		File dir = Environment.getExternalStoragePublicDirectory(directoryType);
		if(dir.exists() && dir.isDirectory()) {
			return true;
		}
		return dir.mkdirs();
	}
	
	/**
	 * 开始一项新的下载任务，外部存储可用时下载到公共目录 <i>“appX.DownloadApp.hiyo”</i>下，
	 * 以(包名.apk)的形式对文件进行命名。
	 * @param context 下载文件的上下文环境
	 * @param url 下载文件的网址链接
	 * @param packageName 下载文件安装完毕后的包名，用于安装完成时检测是否安装成功，是否执行回调
	 * @param callback 定制的下载回调对象，将在下载完成和安装完成的时候被执行
	 * @param extend 一个扩展对象，用于保存扩展信息，会传递至对应的回调中
	 */
	public void startDownload(Context context, String url,
			String packageName, DownloadCallback callback, Object extend) {
		DownloadManager dm = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// When storage or the folder is unavailable, no destination is set and DownloadManager
		// picks its own location, so the file is not named after the package.
		if(StorageUtils.hasExternalStorage() && ensurePublicDirectory("appX.DownloadApp.hiyo")) {
			request.setDestinationInExternalPublicDir("appX.DownloadApp.hiyo",packageName + ".apk");
		}
		request.setVisibleInDownloadsUi(true);
		long downloadId = dm.enqueue(request);
		
		// The task is recorded after enqueue because the download id is known only then.
		addTask(downloadId, packageName, callback, extend);
	}
	
	public boolean onDownloadFinished(long downloadId) {
		boolean hasCallback = false;

		int count = getTaskList().size();
		// Linear scan: with duplicate ids, only the first task is used, and it stays in the list.
		for(int i = 0; i < count; i++) {
			HashMap<String, Object> task  = getTaskList().get(i);

			long curTaskId = (Long)task.get("KEY_DOWNLOAD_ID");
			if(curTaskId == downloadId) {
				DownloadCallback callback = (DownloadCallback)task.get("KEY_CALLBACK");
				if(callback != null) {
					callback.onDownloadComplete(task.get("KEY_EXTEND"));
				}
				// Returns true even when the callback is null, because the caller only needs to
				// know that the download is tracked.
				hasCallback = true;
				
				break;
			}
		}
		
		return hasCallback;
	}
	
	public boolean onPackageAdded(String packageName) {
		boolean hasCallback = false;

		// Declared outside the loop so the matched task can be removed afterwards. With no match,
		// the last task scanned is left in place, because removal runs only when hasCallback is
		// true.
		HashMap<String, Object> task = null;
		int count = getTaskList().size();
		for(int i = 0; i < count; i++) {
			task  = getTaskList().get(i);

			String curPackageName = (String)task.get("KEY_PACKAGE_NAME"); 
			if(curPackageName.equals(packageName)) {
				DownloadCallback callback = (DownloadCallback)task.get("KEY_CALLBACK");
				if(callback != null) {
					Object extend = task.get("KEY_EXTEND");
					callback.onPackageInstalled(extend);
					// Both install callbacks fire back to back with the same extra object,
					// onPackageInstalled first.
					callback.onInstallFinished(extend);
				}
				hasCallback = true;
				break;
			}
		}
		
		// 只移除匹配到的任务
		if(hasCallback) {
			removeTask(task);
		}
		
		return hasCallback;
	}

}
