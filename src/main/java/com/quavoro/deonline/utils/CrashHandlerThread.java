/*
 * Shows the crash toast from a thread of its own, outside the main thread.
 */
package com.quavoro.deonline.utils;

import android.os.Looper;
import android.widget.Toast;

/**
 * Tells the user about the crash in a long toast on its own thread.
 */
class CrashHandlerThread extends Thread {
	final CrashHandler crashHandler;

	CrashHandlerThread(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public void run() {
		// A Toast needs a Looper on a non-main thread.
		Looper.prepare();
		// crashHandler.mContext must be set before the thread starts.
		Toast.makeText(crashHandler.mContext, "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_LONG).show();
		// loop does not return on its own, so the thread stays alive while the toast shows.
		Looper.loop();
	}
}
