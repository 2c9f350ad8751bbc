/*
 * Checks both uncaught-exception handlers. The first test relies on the application start having
 * installed the kit's CrashHandler as the default handler. It expects one saved .cr file, one new
 * ErrorLog row on the backend, that file's deletion, a toast with the message, and a killed
 * process. The second test calls the app's own handler directly and expects a wait of at least 3 s
 * and then exit status 1. Both block System.exit through blockExit and put the earlier security
 * manager back in finally, even on failure.
 */
package com.quavoro.deonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.quavoro.deonline.backend.Backend;
import com.talriza.kit.exception.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The app's start registers the kit's crash handler: a crash is saved, posted, told of. The app's
 * own handler ends the process as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	@Test
	public void anUncaughtExceptionIsSavedPostedAndToldOfBeforeTheAppEnds() throws Exception {
		Backend backend = AppTestSupport.backend();
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		// Counted before the crash, because the shared backend may already hold rows from earlier
		// tests.
		int posted = backend.rows("ErrorLog").size();

		// the handler ends the process: keep this JVM alive through its System.exit
		SecurityManager before = AppTestSupport.blockExit();
		try {
			Thread crashing = new Thread(() -> {
				throw new IllegalStateException("no pet list");
			});
			crashing.start();
			// the reply that deletes the report runs on the main looper, which waits for this thread
			File report = null;
			// Polls the files directory with plain sleeps instead of idling the looper, up to 1000
			// × 10 ms, about 10 s; exactly one .cr file must be present.
			for (int i = 0; i < 1000 && report == null; i++) {
				File[] files = app.getFilesDir().listFiles((dir, name) -> name.endsWith(".cr"));
				report = files != null && files.length == 1 ? files[0] : null;
				Thread.sleep(10);
			}
			assertTrue(report != null);
			AppTestSupport.idleUntil(() -> backend.rows("ErrorLog").size() > posted);
			// the report the service took is deleted, so the next crash does not send it again
			File saved = report;
			AppTestSupport.idleUntil(() -> !saved.exists());
			AppTestSupport.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast())
					.contains("错误信息:no pet list"));
			// Waits up to 10 s for the crashing thread to end before the kill is checked.
			crashing.join(10000);
			assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		} finally {
			System.setSecurityManager(before);
		}

		List<JsonObject> logs = backend.rows("ErrorLog");
		// The newest row's "file" value is a path on the service host. The report is read back
		// from there as ISO-8859-1, so every byte maps to one char.
		String upload = logs.get(logs.size() - 1).get("file").getAsString();
		try (InputStream in = new URL("http://www.service.example" + upload).openStream()) {
			String report = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
			assertTrue(report.contains("EXEPTION=no pet list"));
			assertTrue(report.contains("java.lang.IllegalStateException"));
			assertTrue(report.contains("versionName=1.0"));
		}
		// Exactly one row was posted for the one crash.
		assertEquals(1, logs.size() - posted);
	}

	@Test
	public void theAppsOwnHandlerWaitsThenEndsTheProcessAsFailed() {
		Thread.UncaughtExceptionHandler kit = Thread.getDefaultUncaughtExceptionHandler();
		com.quavoro.deonline.utils.CrashHandler handler = com.quavoro.deonline.utils.CrashHandler.getInstance();
		// The kit handler is kept above and restored in finally, so later tests in this JVM see it
		// again as the default.
		handler.init(RuntimeEnvironment.getApplication());
		long start = System.currentTimeMillis();
		SecurityManager before = AppTestSupport.blockExit();
		try {
			handler.uncaughtException(Thread.currentThread(), new IllegalStateException("no pet list"));
			// Reached only if uncaughtException returns instead of exiting.
			throw new AssertionError("the process went on");
		} catch (SecurityException e) {
			assertEquals("exit 1", e.getMessage());
		} finally {
			System.setSecurityManager(before);
			Thread.setDefaultUncaughtExceptionHandler(kit);
		}
		// the toast had its 3 s, then the process was killed before the exit
		assertTrue(System.currentTimeMillis() - start >= 3000);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
