/*
 * Shows the crash message as a long, centered toast, using the context stored in CrashHandler. The
 * thread prepares its own Looper so the Toast can be made off the main thread, then loops with
 * nothing to quit it.
 */
package com.talriza.kit.exception;

import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

class ErrorToastThread extends Thread {
	private final String errorMessage;
	final CrashHandler crashHandler;

	/**
	 * Constructor.
	 * 
	 * @param crashHandler
	 *            crash handler holding the context.
	 * @param errorMessage
	 *            String error message.
	 */
	ErrorToastThread(CrashHandler crashHandler, final String errorMessage) {
		this.crashHandler = crashHandler;
		this.errorMessage = errorMessage;
	}

	public void run() {
		Looper.prepare();
		final Toast toast = Toast
				.makeText(
						this.crashHandler.context,
						"非常抱歉,程序错误,我们会尽快解决:\r\n" + "   错误信息:" + errorMessage
								+ "\r\n     正在发送错误...",
						Toast.LENGTH_LONG);

		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		Looper.loop();
	}
}
