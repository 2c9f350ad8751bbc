/*
 * Checks that KitServices.initServices creates the HTTP client and the file loader only when their
 * KitConfig flags are on. It also checks that a time-out set in the config reaches a WebRequest
 * made afterwards.
 */
package com.talriza.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.talriza.kit.utils.file.ImageLoader;
import com.talriza.kit.utils.http.HttpClient;
import com.talriza.kit.utils.http.WebRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KitServicesTest {

	@Test
	public void servicesFollowTheConfig() {
		KitServices services = KitServices.getInstance();
		// initServices follows the flags as they stand at each call, so the same object is run
		// twice with opposite settings.
		services.config.set(KitConfig.CONFIG.HTTP_INIT, false);
		services.config.set(KitConfig.CONFIG.FILELODER_INIT, false);
		services.initServices();
		assertNull(services.httpClient);
		assertNull(services.fileLoader);

		services.config.set(KitConfig.CONFIG.HTTP_INIT, true);
		services.config.set(KitConfig.CONFIG.FILELODER_INIT, true);
		services.initServices();
		// assertSame shows that initServices hands out the client and loader singletons rather
		// than making new objects.
		assertSame(HttpClient.getInstance(), services.httpClient);
		assertSame(ImageLoader.getInstance(), services.fileLoader);

		// MApplication sets the time-out that every new request takes
		services.config.set(KitConfig.CONFIG.HTTP_TIME_OUT, 60000);
		assertEquals(60000, new WebRequest().getTimeOut());
	}
}
