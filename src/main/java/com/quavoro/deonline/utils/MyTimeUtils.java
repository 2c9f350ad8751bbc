/*
 * All six getters share format, which pulls the milliseconds out with one pattern and builds a new
 * SimpleDateFormat on each call, so the class holds no mutable state and needs no locking.
 */
package com.quavoro.deonline.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the server's times. The server sends a time as "/Date(1400000000000)/" (milliseconds
 * since 1970, an optional zone offset such as "+0800" after them); bare milliseconds are read
 * too. Each form is shown in the device's time zone. A text that is no such time, such
 * as "", is shown as given.
 */
public class MyTimeUtils {

	/**
	 * Group 1 is the signed millisecond count. The offset digits are matched but ignored, so
	 * "/Date(0+0800)/" and "0" give the same instant; blanks around the text are allowed.
	 */
	private static final Pattern TIME = Pattern
			.compile("^\\s*(?:/Date\\()?(-?\\d+)(?:[+-]\\d{4})?(?:\\)/)?\\s*$");

	private static String format(String time, String pattern) {
		if (time == null) {
			// null gives "", while any other text that is no time comes back unchanged.
			return "";
		}
		Matcher m = TIME.matcher(time);
		if (!m.matches()) {
			return time;
		}
		// More than 19 digits overflows long and throws NumberFormatException.
		long millis = Long.parseLong(m.group(1));
		// Locale.CHINA sets the language of names such as the weekday, and the zone is the
		// device's default. For example, 0 in a +8 zone gives "1970-01-01 08:00".
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}

	/** The day, "yyyy-MM-dd": news are grouped and labelled by it. */
	public static String getDate(String time) {
		return format(time, "yyyy-MM-dd");
	}

	/** Day and minute, "yyyy-MM-dd HH:mm", for messages, questions and products. */
	public static String getDateTime(String time) {
		return format(time, "yyyy-MM-dd HH:mm");
	}

	/** Month, day and minute, "MM-dd HH:mm", for comments and evaluations. */
	public static String getShortDateTime(String time) {
		return format(time, "MM-dd HH:mm");
	}

	/** The time of day, "HH:mm", for a news item under its day's heading. */
	public static String getClockTime(String time) {
		return format(time, "HH:mm");
	}

	/** The day of the week, such as "星期一", beside the day's heading. */
	public static String getWeekday(String time) {
		return format(time, "EEEE");
	}

	/** The date of an experience's begin or end, "yyyy年MM月dd日". */
	public static String getChineseDate(String time) {
		return format(time, "yyyy年MM月dd日");
	}
}
