// Stand-in for the ZBar QR code scanner screen (com.zbar.lib): no camera. With the system property
// zbar.result set, it "reads" that text at once, hands it to the app's scan result screen
// (ActivityZbarResult, extra "INFO") and closes; without it the screen stays empty until closed.
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Opens no camera and decodes nothing; only onCreate acts, forwarding the property text, then
 * finishing.
 */
public class ZbarActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout preview = new FrameLayout(this);
		preview.setBackgroundColor(Color.BLACK);
		setContentView(preview);
		String text = System.getProperty("zbar.result");
		if (text != null) {
			Intent intent = new Intent();
			intent.setClassName(this, getPackageName() + ".ActivityZbarResult");
			intent.putExtra("INFO", text);
			startActivity(intent);
			finish();
		}
	}
}
