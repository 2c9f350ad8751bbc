package com.quavoro.deonline.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilTest {

	/** The version check compares the server's VersionCode text with this one. */
	@Test
	public void versionCodeIsTheManifestsAsText() {
		assertEquals("1", AppUtil.getVersionCode(RuntimeEnvironment.getApplication()));
	}
}
