/*
 * Opens the camera app once, on first creation, with a fresh file under tempImage on external
 * storage as its output. The path survives recreation through the saved state, and the camera's
 * answer ends this activity with either that path or a cancel.
 */
package com.quavoro.deonline.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes one picture with the device's camera app and hands its file back: the result is RESULT_OK
 * with the path in the "image_path" extra, or RESULT_CANCELED when no picture was taken. The
 * screens start it for request code 11 and read the rotation and the picture from that path.
 */
public class UseCameraActivity extends Activity {

	private static final int TAKE_PICTURE = 1;
	private static final String KEY_PATH = "image_path";

	/** Where the camera app writes the picture. */
	private String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// the camera app is already open; its answer comes to onActivityResult
			imagePath = savedInstanceState.getString(KEY_PATH);
			return;
		}
		File dir = new File(Environment.getExternalStorageDirectory(), "tempImage");
		dir.mkdirs();
		// The millisecond clock names the file, so each picture gets a new one.
		File picture = new File(dir, System.currentTimeMillis() + ".JPEG");
		imagePath = picture.getPath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture));
		startActivityForResult(intent, TAKE_PICTURE);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The process may be recreated while the camera app is in front; without this, imagePath
		// would be null when the answer arrives.
		outState.putString(KEY_PATH, imagePath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != TAKE_PICTURE) {
			return;
		}
		// The isFile check turns a RESULT_OK that left no written file into a cancel.
		if (resultCode == RESULT_OK && new File(imagePath).isFile()) {
			Intent result = new Intent();
			result.putExtra(KEY_PATH, imagePath);
			setResult(RESULT_OK, result);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
