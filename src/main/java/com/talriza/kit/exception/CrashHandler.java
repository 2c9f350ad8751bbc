/*
 * Handles uncaught exceptions for the whole process. init installs this handler as the default and
 * keeps the previous one, so init must run before any crash can be caught. On a crash, a toast
 * thread starts, and device info and the stack trace are merged into one shared Properties and
 * written to a private ".cr" file. Every ".cr" file in the files directory is then handed to the
 * poster in string order. The process is killed after five seconds unless the crash was left
 * unhandled and a previous handler exists to take it.
 */
package com.talriza.kit.exception;

import android.content.Context;
import android.text.format.Time;

import com.talriza.kit.KitConfig;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.SystemInfoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.SortedSet;
import java.util.TreeSet;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final boolean debugEnabled = KitConfig.getInstance().debugMode;

	Context context;
	/**
	 * Collects device info, message and trace for each report. It is never cleared, so a later
	 * crash in the same process overwrites the same keys and keeps the rest.
	 */
	private Properties properties = new Properties();
	/** store default exceptionHandler. */
	private Thread.UncaughtExceptionHandler defaultHandler;
	/** instance of CrashHandler */
	private static CrashHandler instance;
	/** poster reporter for CrashHandler. */
	private CrashReportPoster reportPoster = null;

	private CrashHandler() {
	}

	/**
	 * Lazily creates the single shared instance on the first call.
	 */
	public static CrashHandler getInstance() {
		if (instance == null)
			instance = new CrashHandler();
		return instance;
	}

	/**
	 * Takes the uncaught exceptions of the process from now on: reports are saved in the files
	 * directory of context and handed to reportPoster. The handler that was there before gets the
	 * crashes this one leaves.
	 */
	public void init(Context context, CrashReportPoster reportPoster) {
		this.context = context;
		this.reportPoster = reportPoster;
		// Without this check, a second init would save this handler as defaultHandler, and an
		// unhandled crash would then be passed back to itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	private void sendCrashReports(final Context context) {
		String[] crFiles = listCrashFiles(context);
		// File.list returns null when the directory cannot be read; either that or no ".cr" files
		// means nothing is posted.
		if (crFiles == null || crFiles.length <= 0)
			return;
		// The TreeSet sorts the names as strings, so older reports left on disk are sent again
		// along with the new one.
		SortedSet<String> sortedFiles = new TreeSet<String>();
		sortedFiles.addAll(Arrays.asList(crFiles));

		List<File> fileslist = new ArrayList<File>();

		for (String fileName : sortedFiles) {
			Out.debug("sendCrashReportsToServer fileName：", fileName);
			File cr = new File(context.getFilesDir(), fileName);
			Out.debug("sendCrashReportsToServer FilesAbsolutePath：", cr.getAbsolutePath());
			fileslist.add(cr);
		}
		postReport(fileslist);
	}

	/**
	 * @param ex
	 * @return true:if it has handled the exception：true 已经处理，false，交给系统处理；
	 */
	private boolean handleException(Throwable ex) {
		// A null throwable counts as handled, so uncaughtException kills the app without calling
		// the previous handler.
		if (ex == null) {
			Out.warn("CrashHandler", "handleException --- ex==null");
			return true;
		}
		final String msg = ex.getLocalizedMessage();
		// With no message, nothing is shown or saved, and the crash goes to the previous handler,
		// or to killApp if there is none.
		if (msg == null) {
			return false;
		}
		// The toast runs on its own thread, while the report is written and posted here.
		new ErrorToastThread(this, msg).start();
		properties.putAll(SystemInfoUtil.getDeviceInfo(context));
		saveCrashInfo(ex);
		sendCrashReports(context);
		return true;
	}

	private String saveCrashInfo(final Throwable e) {
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		e.printStackTrace(printWriter);
		Throwable t = e.getCause();
		while (t != null) {
			t.printStackTrace(printWriter);
			t = t.getCause();
		}
		final String result = writer.toString();
		printWriter.close();

		// The message is known to be non-null here; Properties, being a Hashtable, would throw on
		// a null value.
		properties.put("EXEPTION", e.getLocalizedMessage());
		properties.put("STACK_TRACE", result);

		String fileName = null;

		try {
			Time now = new Time("GMT+8");
			now.setToNow(); // 取得系统时间。
			// Time.month is 0-based, and fields are not zero-padded; for example 9:05:07 gives
			// time 90507, and 10:00:00 gives 100000.
			int date = now.year * 10000 + now.month * 100 + now.monthDay;
			int time = now.hour * 10000 + now.minute * 100 + now.second;
			fileName = "crash-" + date + "-" + time + ".cr";

			// MODE_PRIVATE truncates an existing file, so two crashes within the same second share
			// one file name and only the last is kept.
			FileOutputStream trace = context.openFileOutput(fileName,
					Context.MODE_PRIVATE);
			properties.store(trace, "");

			trace.flush();
			trace.close();

		} catch (Exception ioe) {
			Out.error("CrashHandler", "an error occured while writing report file...", ioe);
			// handleException ignores this return value and still posts whatever ".cr" files are
			// on disk.
			fileName = null;
		}
		return fileName;
	}

	private String[] listCrashFiles(final Context context) {
		return context.getFilesDir().list(new CrashFileFilter(this));
	}

	/**
	 * @param files
	 */
	protected void postReport(List<File> files) {
		if (reportPoster != null) {
			Out.debug("postReport", "postReport");
			reportPoster.post(files);
		} else {
			Out.warn("postReport", "postReport is null");
		}

	}
	/**
	 * 退出程序
	 */
	public void killApp() {
		try {
			// The five-second wait gives the toast thread time to show its message before the
			// process dies.
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			Out.error("CrashHandler", "Error : ", e);
		}
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(10);
	}

	public void uncaughtException(final Thread thread, final Throwable ex) {
		// handleException always runs first because of short-circuit evaluation; the previous
		// handler is called only for a message-less throwable.
		if (handleException(ex) || (defaultHandler == null)) {
			killApp();
		} else
			defaultHandler.uncaughtException(thread, ex);
	}

}
