/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it writes
 * device details and the stack traces as one JSON text to a timestamped log file, then kills the
 * process. init must run first, because it captures the Context and the previously installed
 * handler. The single shared instance accumulates device fields and the trace in infos, which
 * getLog turns into a JSONObject.
 */
package com.quavoro.deonline.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录发送错误报告.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Set only by init and read on the crash path to reach package and device data, so init must
	 * have run before any crash is handled.
	 */
	Context mContext;
	// 程序的Context对象

	private Thread.UncaughtExceptionHandler mDefaultHandler;
	// 系统默认的UncaughtException处理类 
	private static CrashHandler INSTANCE = new CrashHandler();
	// CrashHandler实例
	public static final String TAG = "CrashHandler";
	// 保证只有一个CrashHandler实例
	private CrashHandler() {
	}

	/**
	 * 获取CrashHandler实例 ,单例模式
	 * @return
	 */
	public static CrashHandler getInstance() {
		// Created eagerly when the class loads, so every caller shares one handler and one infos
		// map.
		return INSTANCE;
	}

	/**
	 * 初始化
	 * @param mContext
	 */
	public void init(Context mContext) {
		this.mContext = mContext;
		// Keeps the earlier handler as a fallback; calling init a second time would store this
		// handler itself as that fallback.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		// 设置该CrashHandler为程序的默认处理器
	}

	/**
	 * 当UncaughtException发生时会转入该重写的方法来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false only for a null Throwable, so every real crash takes the
		// else branch and the earlier handler is not invoked for it.
		if (!handleException(ex) && mDefaultHandler != null) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// Keeps the process alive for three seconds after the log file is written, during
				// which the thread started in handleException can still run.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Log.e(TAG, "error : ", e);
			}
			// 退出程序
			android.os.Process.killProcess(android.os.Process.myPid());
			// Reached only if killProcess has not already ended the process.
			System.exit(1);
		}
	}
	/**
	 * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
	 *
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		// Started before device data and the trace are gathered, so it runs alongside the steps
		// below.
		new CrashHandlerThread(this).start();
		collectDeviceInfo(mContext);
		// getLog adds the trace to infos and converts the whole map, so the file holds device
		// fields and stacktrace together as one JSON object.
		saveCrashInfo2File(getLog(ex).toString());
		return true;
	}

	/**
	 * 用来存储设备信息和异常信息
	 */
	private Map<String, String> infos = new HashMap<String, String>();
	/**
	 * 用于格式化日期,作为日志文件名的一部分
	 */
	private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	/**
	 * 保存错误信息到文件中
	 * @param ex
	 * @return 返回文件名称,写入失败时返回null
	 */
	private String saveCrashInfo2File(String ex) {

		String fileName =null;
		try {
			// Second-resolution name in the form crash-yyyy-MM-dd-HH-mm-ss.log, so a later crash
			// in the same second overwrites the earlier file.
			fileName = "crash-" + formatter.format(new Date()) + ".log";
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// The path and the file name are joined with no separator, so PATH_LOG_FILE must
				// end with a slash.
				String path = Constants.PATH_LOG_FILE;
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(path + fileName);
				fos.write(ex.getBytes());
				fos.close();
			} else {
				Log.w("CrashHandler", "save log file failed, sdcard is not exist");
			}

		} catch (Exception e) {
			Log.e("CrashHandler", "an error occured while writing file...", e);
			// Null marks a failed write; the name is also null when no external storage is
			// mounted.
			fileName = null;
		}
		return fileName;
	}

	/**
	 * 收集设备信息
	 * @param ctx
	 */
	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				infos.put("device", "Phone");

				String androidId = Settings.Secure.getString(
						mContext.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				infos.put("deviceid", androidId);

				// versionName
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				infos.put("apk_version", versionName);

				// The integer versionCode is stored as text because infos only holds strings.
				String versionCode = pi.versionCode + "";
				infos.put("version", versionCode);

				String SDKint = Build.VERSION.SDK_INT + "";
				infos.put("sdk_int", SDKint);

				String model = Build.FINGERPRINT;
				infos.put("fingerprint", model);

				// 收集Build类的所有字段
				Field[] fields = Build.class.getDeclaredFields();
				StringBuffer sb = new StringBuffer();
				for (Field field : fields) {
					try {
						// Each Build field is read statically through get(null); a field whose
						// read or toString fails is logged and skipped, and the rest of the string
						// is kept.
						field.setAccessible(true);
						sb.append("[" + field.getName() + ":"
								+ field.get(null).toString() + "]");
					} catch (Exception e) {
						Log.e(TAG,"an error occured when collect crash info", e);
					}
				}
				// Produces one concatenated string such as [MODEL:value][BRAND:value], one bracket
				// per field that was read successfully.
				String acv = sb.toString();
				infos.put("android_version", acv);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "an error occured when collect package info", e);
		}
	}


	public JSONObject getLog(Throwable ex){
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		// The loop below then appends the full trace of each cause in the chain as its own block
		// after this one.
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}

		// Closing flushes the PrintWriter into the StringWriter before toString reads it.
		printWriter.close();
		String result = writer.toString();
		// 保存了堆栈信息
		infos.put("stacktrace", result);
		// infos is a HashMap, so the key order in the JSON is not fixed; a put that fails is
		// printed and that entry is left out.
		JSONObject o = new JSONObject();
		// 转换为JSON
		for (Map.Entry<String, String> entry : infos.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			try {
				o.put(key, value);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			Log.d(TAG, key+"--->"+value);
		}
		return o;
	}
}
