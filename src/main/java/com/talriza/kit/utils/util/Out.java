/*
 * Central logging wrapper over Android Log: each public method picks a level and forwards to one
 * of two private log methods, which check the ISLOG config flag on every call and print nothing
 * when it is off. The extra level o prints to standard output instead of Log. Calls without a tag
 * use an empty tag.
 */
package com.talriza.kit.utils.util;

import android.util.Log;

import com.talriza.kit.KitConfig.CONFIG;
import com.talriza.kit.KitServices;

import java.util.Map;

public class Out {
    public enum TAG {
        i, d, w, v, e, o
    }

    /**
     * 打印当前线程的调用栈，并返回栈最底层的类名称
     * 
     * @return 栈最底层的类名称
     */
    public static String logCallStack() {

        // Looks up the current thread's frames through the all-threads map; each frame is then
        // logged at verbose level.
        Map<Thread, StackTraceElement[]> stackTrace = Thread.getAllStackTraces();
        Thread currentThread = Thread.currentThread();

        StackTraceElement[] frames = stackTrace.get(currentThread);
        // Frames run from innermost to outermost, so the last one is the bottom of the stack, the
        // thread's entry point.
        StackTraceElement e = frames[(frames.length - 1)];
        String className = e.getClassName();
        for (StackTraceElement e1 : frames) {

            Out.verbose("StackTrace", ">>" + e1.getClassName() + "." + e1.getMethodName());
        }
        return className;
    }

    private static void log(Out.TAG level, String tag, String message) {
        // Null or empty tag and message become empty strings before logging.
        if (UrlEncodeUtil.isEmpty(message)) {
            message = "";
        }
        if (UrlEncodeUtil.isEmpty(tag)) {
            tag = "";
        }
        // The flag is read from shared config each time, so a change takes effect on the next
        // call.
        boolean logEnabled = KitServices.getInstance().config.getBoolean(CONFIG.ISLOG);

        if (logEnabled) {
            switch (level) {
                case i:
                    Log.i(tag, message);
                    break;
                case d:
                    Log.d(tag, message);
                    break;
                case w:
                    Log.w(tag, message);
                    break;
                case v:
                    Log.v(tag, message);
                    break;
                case e:
                    Log.e(tag, message);
                    break;
                case o:
                    System.out.println(tag + "," + message);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Unlike the three-argument form, tag and message are passed as given; the o level prints them
     * but not the throwable.
     */
    private static void log(Out.TAG level, String tag, String message, Throwable throwable) {
        boolean logEnabled = KitServices.getInstance().config.getBoolean(CONFIG.ISLOG);

        if (logEnabled) {
            switch (level) {
                case i:
                    Log.i(tag, message, throwable);
                    break;
                case d:
                    Log.d(tag, message, throwable);
                    break;
                case w:
                    Log.w(tag, message, throwable);
                    break;
                case v:
                    Log.v(tag, message, throwable);
                    break;
                case e:
                    Log.e(tag, message, throwable);
                    break;
                case o:
                    System.out.println(tag + "," + message);
                    break;
                default:
                    break;
            }
        }
    }

    public static void info(String message) {
        log(Out.TAG.i, "", message);
    }

    public static void info(String tag, String message) {
        log(Out.TAG.i, tag, message);
    }

    public static void error(String message) {
        log(Out.TAG.e, "", message);
    }

    public static void error(String tag, String message) {
        log(Out.TAG.e, tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        log(Out.TAG.e, tag, message, throwable);
    }

    public static void warn(String message) {
        log(Out.TAG.w, "", message);
    }

    public static void warn(String tag, String message) {
        log(Out.TAG.w, tag, message);
    }

    public static void debug(String message) {
        log(Out.TAG.d, "", message);
    }

    public static void debug(String tag, String message) {
        log(Out.TAG.d, tag, message);
    }

    public static void verbose(String tag, String message) {
        log(Out.TAG.v, tag, message);
    }

    /**
     * Logs a header, then each entry at debug level with the key as tag; adding an empty string
     * turns a null key or value into the text null.
     */
    public static void logMap(String tag, Map<String, String> params) {

        debug(tag, "map values:");
        for (Map.Entry<String, String> param : params.entrySet()) {
            String prefix = param.getKey();
            String value = param.getValue();
            debug(prefix + "", value + "");
        }
    }
}
