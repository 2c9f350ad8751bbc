/*
 * Tests MyTimeUtils' formatters on server times of the form /Date(millis)/. The default time zone
 * is fixed to Asia/Shanghai around each test, so the expected wall-clock texts hold on any
 * machine.
 */
package com.quavoro.deonline.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

public class MyTimeUtilsTest {

	private TimeZone saved;

	@Before
	public void inBeijingTime() {
		// The zone in force is saved before it is replaced and is put back after each test,
		// because TimeZone.setDefault changes every later test in the same JVM.
		saved = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	@After
	public void restore() {
		TimeZone.setDefault(saved);
	}

	/** 1400000000000 ms is 2014-05-14 00:53:20 in Beijing, a Wednesday. */
	@Test
	public void serverTimeInEachForm() {
		String time = "/Date(1400000000000)/";
		assertEquals("2014-05-14", MyTimeUtils.getDate(time));
		assertEquals("2014-05-14 00:53", MyTimeUtils.getDateTime(time));
		assertEquals("05-14 00:53", MyTimeUtils.getShortDateTime(time));
		assertEquals("00:53", MyTimeUtils.getClockTime(time));
		assertEquals("星期三", MyTimeUtils.getWeekday(time));
		assertEquals("2014年05月14日", MyTimeUtils.getChineseDate(time));
	}

	@Test
	public void zoneSuffixBareMillisAndNoTime() {
		assertEquals("2014-05-14", MyTimeUtils.getDate("/Date(1400000000000+0800)/"));
		assertEquals("2014-05-14 00:53", MyTimeUtils.getDateTime("1400000000000"));
		assertEquals("", MyTimeUtils.getClockTime(""));
		assertEquals("", MyTimeUtils.getChineseDate(null));
	}
}
