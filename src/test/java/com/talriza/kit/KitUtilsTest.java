/*
 * Exercises the kit's small helpers under Robolectric: URL building, preferences, shifting a date
 * by hours, cache-folder sizes and size texts, file checks and clean-up, bitmap loading that
 * depends on external storage, and DesCipher compared with the JDK's triple DES.
 */
package com.talriza.kit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import com.talriza.kit.net.DesCipher;
import com.talriza.kit.utils.http.UrlBuilder;
import com.talriza.kit.utils.http.WebRequest;
import com.talriza.kit.utils.util.BitmapUtil;
import com.talriza.kit.utils.util.DateUtil;
import com.talriza.kit.utils.util.FileUtil;
import com.talriza.kit.utils.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KitUtilsTest {

	@Test
	public void requestUrlsCarryTheirParamsEncoded() {
		WebRequest get = new WebRequest();
		get.setUrl("http://www.service.example/Service/News/List?page=1");
		// The null token is left out. The title is UTF-8 percent-encoded with its space as +, and
		// it is joined with & because the URL already has a query.
		get.addParam("title", "牛 羊").addParam("token", null);
		assertEquals("http://www.service.example/Service/News/List?page=1&title=%E7%89%9B+%E7%BE%8A",
				UrlBuilder.buildGetUrl(get));
		get.getParam().clear();
		assertEquals("http://www.service.example/Service/News/List?page=1", UrlBuilder.buildGetUrl(get));

		WebRequest path = new WebRequest();
		path.setUrl("http://www.service.example/api");
		path.setMethod("list");
		path.setParam_list(Arrays.asList("a b", "c/d"));
		// Path values are encoded as segments instead: the space becomes %20 and the slash %2F, so
		// c/d stays one segment.
		assertEquals("http://www.service.example/api/list/a%20b/c%2Fd", UrlBuilder.buildPathUrl(path));
	}

	@Test
	public void preferencesDatesAndFilesKeepTheirRules() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		new PreferenceUtil(app).savePreference("LOGINMOBILE", "13800000001");
		assertEquals("13800000001", new PreferenceUtil(app).getPreference("LOGINMOBILE"));
		assertEquals("", new PreferenceUtil(app).getPreference("TOKEN"));

		// the hours are taken off the time of day, into the day before when they must
		Calendar time = Calendar.getInstance();
		time.set(2024, Calendar.MARCH, 1, 2, 30);
		// Worked case: 2024-03-01 02:30 less 3 hours is 2024-02-29 23:30, which crosses midnight
		// and lands on a leap day.
		assertEquals("2024-02-29 23:30", DateUtil.formatDate(time.getTimeInMillis(), "yyyy-MM-dd HH:mm", 3));

		File cache = new File(app.getCacheDir(), "imagecache");
		File small = write(new File(cache, "a.jpg"), 100);
		write(new File(cache, "old/b.jpg"), 1948);
		// 100 bytes, plus 1948 in the subfolder, give 2048, so files in nested folders count.
		assertEquals(2048, FileUtil.getFolderSize(cache));
		// Units step by 1024: 2048 is 2.00K, and 1572864 is 1.5 × 1048576, so 1.50M. 512 stays in
		// B, and zero gives the fallback text passed as the second argument.
		assertEquals("2.00K", FileUtil.formatFileSize(2048, "0k"));
		assertEquals("512.00B", FileUtil.formatFileSize(512, "0k"));
		assertEquals("1.50M", FileUtil.formatFileSize(1572864, "0k"));
		assertEquals("0k", FileUtil.formatFileSize(0, "0k"));
		// The limit is strict: 100 bytes is not over 100 but is over 99, and a missing file counts
		// as big.
		assertFalse(FileUtil.isBigFile(small.getPath(), 100));
		assertTrue(FileUtil.isBigFile(small.getPath(), 99));
		assertTrue(FileUtil.isBigFile(new File(cache, "none").getPath(), 100));
		// each check closes the file it opened
		int open = new File("/proc/self/fd").list().length;
		// /proc/self/fd lists this process's open descriptors. At most 24 new ones may remain
		// after 50 checks, so a stream left open by every check would fail the test.
		for (int i = 0; i < 50; i++) {
			FileUtil.isBigFile(small.getPath(), 100);
		}
		assertTrue(new File("/proc/self/fd").list().length < open + 25);
		// a plain file or a missing folder holds nothing
		assertEquals(0, FileUtil.getFolderSize(small));
		assertEquals(0, FileUtil.getFolderSize(new File(cache, "none")));
		assertTrue(FileUtil.deleteRecursively(cache));
		assertFalse(cache.exists());

		// BitmapUtil is expected to read only while external storage is mounted. Once storage is
		// removed, even the existing PNG loads as null.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File picture = new File(app.getExternalFilesDir(null), "pet.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		assertEquals(30, BitmapUtil.loadBitmap(picture).getWidth());
		assertNull(BitmapUtil.loadBitmap(new File(picture.getParent(), "none.png")));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertNull(BitmapUtil.loadBitmap(picture));
	}

	@Test
	public void desCipherIsTwoKeyTripleDesAndOpensTokens() throws Exception {
		byte[] key = "0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII);
		byte[] data = "DEOnline!".getBytes(StandardCharsets.US_ASCII);
		DesCipher des = new DesCipher();
		byte[] sealed = des.encryptBlocks(key, data, 0, data.length);

		// the JDK's triple DES with keys 1, 2, 1 over the message padded with 0x80 and zeros
		byte[] padded = Arrays.copyOf(data, 16);
		// copyOf gives 16 bytes, the 9 of the message followed by zeros. So 0x80 lands at index 9,
		// and the data fills two 8-byte blocks.
		padded[data.length] = (byte) 0x80;
		byte[] key121 = Arrays.copyOf(key, 24);
		// This makes a 24-byte DESede key of parts 1, 2, 1: the 16 key bytes, then their first 8
		// again.
		System.arraycopy(key, 0, key121, 16, 8);
		Cipher jdk = Cipher.getInstance("DESede/ECB/NoPadding");
		jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key121, "DESede"));
		assertArrayEquals(jdk.doFinal(padded), sealed);
		assertArrayEquals(data, des.decryptBlocks(key, sealed, 0, sealed.length));

		// a token: 10 characters, the Base64 message sealed with a key made from the text, 8 more
		byte[] text = des.padMessage("pw".getBytes(StandardCharsets.UTF_8));
		// The text key is the retail MAC of the padded password under DesCipher.iv, the same key
		// decryptText must derive from "pw" for the assertion to hold.
		byte[] textKey = DesCipher.retailMac(DesCipher.iv, text, 0, text.length);
		byte[] message = "宠物".getBytes(StandardCharsets.UTF_8);
		String token = "0123456789" + Base64.encodeToString(
				des.encryptBlocks(textKey, message, 0, message.length), Base64.DEFAULT) + "abcdefgh";
		assertEquals("宠物", DesCipher.decryptText("pw", token));
	}

	private static File write(File file, int size) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[size]);
		out.close();
		return file;
	}
}
