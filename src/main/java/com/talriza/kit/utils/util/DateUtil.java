/*
 * Formats a millisecond time after moving it back a number of hours.
 */
package com.talriza.kit.utils.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 * 
 */
public class DateUtil {

	/**
	 * 格式化时间，先将小时数减去hours，再按指定格式输出
	 * 
	 * @param date
	 *            毫秒时间
	 * @param dateFormatStyle
	 *            显示格式
	 * @param hours
	 *            需减去的小时数
	 * @return 格式化字符串，出错时返回空串
	 */
	public static String formatDate(long date, String dateFormatStyle,
			int hours) {
		String result = "";
		try {
			Date d;
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormatStyle,
					Locale.CHINA);
			d = new Date(date);

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(d);
			int h = calendar.get(Calendar.HOUR_OF_DAY);
			// Calendar is lenient here, so a negative hour rolls into the day before: 02:00 minus
			// 5 hours sets hour -3, giving 21:00 of the previous day.
			calendar.set(Calendar.HOUR_OF_DAY, h - hours);
			result = sdf.format(calendar.getTime());

		} catch (Exception e) {
		}

		return result;
	}

}
