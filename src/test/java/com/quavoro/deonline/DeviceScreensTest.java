/*
 * Exercises screens that depend on device features: the QR scan and its result, the map, the
 * picture pagers, and camera and album pick. The scanner and the location read their results from
 * system properties, which tearDown clears so no other test sees them. setUp mounts external
 * storage and installs the media-store provider, so camera output can be written and indexed. Each
 * test builds the next activity from the intent the previous screen started and feeds results back
 * with receiveResult, chaining the screens the way the framework would.
 */
package com.quavoro.deonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ProductPicModel;
import com.quavoro.deonline.imgwidget.DynamicImageView;
import com.quavoro.deonline.photoutil.ImagePagerActivity;
import com.quavoro.deonline.utils.LoadLocalImgUtils;
import com.quavoro.deonline.utils.UseCameraActivity;
import com.zbar.lib.ZbarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The device screens: scan and its result, map, picture pagers, camera and album pick. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.backend();
		AppTestSupport.loggedOut();
		// Reported as mounted so the camera code has somewhere to put its output file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppTestSupport.mediaStore();
	}

	@After
	public void tearDown() {
		System.clearProperty("zbar.result");
		System.clearProperty("amap.location.latitude");
		System.clearProperty("amap.location.longitude");
	}

	@Test
	public void scanFromTheHomeTabShowsTheTextAndOpensALink() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The QR icon starts the scanner; the intent is captured instead of launched.
		main.findViewById(R.id.iv_qr_code).performClick();
		Intent scan = shadowOf(main).getNextStartedActivity();
		// Set before the scanner is built; the scanner then starts the result screen and finishes,
		// as asserted below.
		System.setProperty("zbar.result", "http://www.shop.example/p?id=7");
		ZbarActivity scanner = Robolectric.buildActivity(ZbarActivity.class, scan).setup().get();
		ActivityZbarResult result = Robolectric.buildActivity(ActivityZbarResult.class,
				shadowOf(scanner).getNextStartedActivity()).setup().get();
		assertTrue(scanner.isFinishing());

		TextView text = result.findViewById(R.id.et_result);
		assertEquals("http://www.shop.example/p?id=7", text.getText().toString());
		text.performClick();
		// Tapping an http link asks first; the positive button opens it.
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idleFor(0) runs the main looper once, so a start posted by the button has happened.
		AppTestSupport.idleFor(0);
		Intent view = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.shop.example/p?id=7", view.getDataString());

		// text that is no http link opens nothing
		text.setText("DE-2041-77");
		// Cleared so that the check below sees only a dialog raised by this click.
		ShadowDialog.reset();
		text.performClick();
		assertNull(ShadowDialog.getLatestDialog());
		// a secure link asks too
		text.setText("https://www.shop.example/p?id=7");
		text.performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void mapShowsItsMarkersAndCentresOnTheLocation() {
		System.setProperty("amap.location.latitude", "30.66");
		System.setProperty("amap.location.longitude", "104.06");
		ActivityMap map = Robolectric.buildActivity(ActivityMap.class).setup().get();
		// 50 ms lets the location answer arrive before the map is inspected.
		AppTestSupport.idleFor(50);
		MapView view = map.findViewById(R.id.map);
		// The map view is expected to hold exactly three child views once the location has
		// arrived.
		assertEquals(3, view.getChildCount());

		LatLng[] centre = new LatLng[1];
		view.getMap().setOnMapClickListener(new AMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng point) {
				centre[0] = point;
			}
		});
		// Clicking the view reports a map click at its centre, which must equal the location set
		// above; a delta of 1e-9 makes that an exact match.
		view.performClick();
		assertEquals(30.66, centre[0].latitude, 1e-9);
		assertEquals(104.06, centre[0].longitude, 1e-9);
	}

	@Test
	public void picturesOpenAtTheTappedOne() throws Exception {
		ProductModel product = new ProductModel();
		ArrayList<ProductPicModel> pics = new ArrayList<ProductPicModel>();
		for (int i = 1; i <= 3; i++) {
			ProductPicModel pic = new ProductPicModel();
			pic.setImgPic("http://www.service.example/img/p" + i + ".jpg");
			pics.add(pic);
		}
		product.setPicList(pics);
		// The product travels under the extra name that ProductModel.getserialVersionUID()
		// returns.
		Intent open = new Intent().putExtra("ID", "1")
				.putExtra(ProductModel.getserialVersionUID(), product);
		ActivityProduct detail = Robolectric.buildActivity(ActivityProduct.class, open).setup().get();
		LinearLayout thumbs = detail.findViewById(R.id.ll_product_img);
		// Child 1 is the second of the three thumbnails, so the pager opens at index 1 and its
		// counter reads index + 1 over the count, "2/3".
		thumbs.getChildAt(1).performClick();
		ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		// The pager's views are reached by position: content, then its frame, with the pager at 0
		// and the counter at 1.
		ViewGroup root = (ViewGroup) pager.findViewById(android.R.id.content);
		ViewGroup frame = (ViewGroup) root.getChildAt(0);
		assertEquals(1, ((ViewPager) frame.getChildAt(0)).getCurrentItem());
		assertEquals("2/3", ((TextView) frame.getChildAt(1)).getText().toString());

		// the photo viewer pages through the files in imagePaths, opening at "ID"
		PhotoViewerActivity.imagePaths.clear();
		for (int i = 0; i < 2; i++) {
			PhotoViewerActivity.imagePaths.add(picture(40, 20, ExifInterface.ORIENTATION_NORMAL));
		}
		PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class,
				new Intent().putExtra("ID", 1)).setup().get();
		ViewPager photos = viewer.findViewById(R.id.viewpager);
		assertEquals(2, photos.getAdapter().getCount());
		assertEquals(1, photos.getCurrentItem());
		PhotoViewerActivity.imagePaths.clear();
	}

	@Test
	public void cameraAndAlbumPicturesReachTheAskingScreen() throws Exception {
		ActivityController<ActivityAsk> controller = Robolectric.buildActivity(ActivityAsk.class).setup();
		ActivityAsk ask = controller.get();
		LinearLayout row = (LinearLayout) ((ViewGroup) ask.findViewById(R.id.ll_add_img)).getChildAt(0);
		// Before any picture is added, the row holds only the add slot.
		assertEquals(1, row.getChildCount());

		// camera: the picture comes back turned upright, as its EXIF orientation says
		((DynamicImageView) row.getChildAt(0)).getPic().performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
		Intent useCamera = shadowOf(ask).getNextStartedActivity();
		UseCameraActivity camera = Robolectric.buildActivity(UseCameraActivity.class, useCamera)
				.setup().get();
		Intent capture = shadowOf(camera).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A 40x20 picture tagged ROTATE_90 is written where the camera intent asked; turned
		// upright, it is shown as 20x40.
		copy(picture(40, 20, ExifInterface.ORIENTATION_ROTATE_90), output.getPath());
		// The camera returns no data intent, because the picture is already at EXTRA_OUTPUT.
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
		assertTrue(camera.isFinishing());
		// Hands the camera screen's result to the asking screen, as the framework would.
		shadowOf(ask).receiveResult(useCamera, shadowOf(camera).getResultCode(),
				shadowOf(camera).getResultIntent());

		// Looked up again after the result, so the new children are seen.
		row = (LinearLayout) ((ViewGroup) ask.findViewById(R.id.ll_add_img)).getChildAt(0);
		// The new picture plus the add slot: the picture at index 0, the slot moved to 1.
		assertEquals(2, row.getChildCount());
		Bitmap shown = ((BitmapDrawable) ((DynamicImageView) row.getChildAt(0)).getPic()
				.getDrawable()).getBitmap();
		assertEquals(20, shown.getWidth());
		assertEquals(40, shown.getHeight());

		// album: the picked file comes back as it is
		((DynamicImageView) row.getChildAt(1)).getPic().performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
		Intent pick = shadowOf(ask).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The album answers with a file URI to a 30x10 upright picture, which must arrive
		// unrotated at index 1 with width 30.
		shadowOf(ask).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(picture(30, 10,
						ExifInterface.ORIENTATION_NORMAL)))));
		row = (LinearLayout) ((ViewGroup) ask.findViewById(R.id.ll_add_img)).getChildAt(0);
		assertEquals(3, row.getChildCount());
		shown = ((BitmapDrawable) ((DynamicImageView) row.getChildAt(1)).getPic().getDrawable())
				.getBitmap();
		assertEquals(30, shown.getWidth());

		// the delete button takes the first picture away again
		((DynamicImageView) row.getChildAt(0)).getDel().performClick();
		row = (LinearLayout) ((ViewGroup) ask.findViewById(R.id.ll_add_img)).getChildAt(0);
		assertEquals(2, row.getChildCount());
		// Destroyed first; the compress calls below still use the activity as their context.
		controller.destroy();

		// with nowhere to write the compressed picture to, it says so
		String source = picture(30, 10, ExifInterface.ORIENTATION_NORMAL);
		// With no target path, both overloads return null; the one given an empty first argument
		// also shows the empty-address toast.
		assertNull(new LoadLocalImgUtils(ask).compressPicture(source, null, 0));
		assertNull(new LoadLocalImgUtils(ask).compressPicture("", source, null, 0));
		assertEquals("地址为空", ShadowToast.getTextOfLatestToast());
	}

	/** A JPEG of the given size with the given EXIF orientation; its path. */
	private static String picture(int width, int height, int orientation) throws Exception {
		// Each call makes a new temporary file, which is left on disk.
		File file = File.createTempFile("pic", ".jpg");
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// The EXIF tag is written after the JPEG is saved, rewriting the file in place.
		ExifInterface exif = new ExifInterface(file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
		exif.saveAttributes();
		return file.getPath();
	}

	private static void copy(String from, String to) throws Exception {
		// The camera's output path may point into a directory that does not exist yet.
		new File(to).getParentFile().mkdirs();
		java.nio.file.Files.copy(new File(from).toPath(), new File(to).toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}
}
