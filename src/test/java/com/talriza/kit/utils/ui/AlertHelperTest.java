/*
 * Checks AlertHelper's feedback under Robolectric. A plain toast shows the given text, and the
 * warning toast puts it in the kit's own layout. The confirm dialog calls the first listener for
 * its positive button and the second for its negative one.
 */
package com.talriza.kit.utils.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.talriza.kit.IdRes;
import com.talriza.kit.utils.type.AlertT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertHelperTest {

	@Test
	public void toastsShowTheMessage() {
		Application context = RuntimeEnvironment.getApplication();
		AlertHelper.showToast(context, "已清除缓存");
		assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());

		// the warning toast inflates the kit's own layout and animation; silent, it makes no player
		// (the host has no media to prepare one from)
		AlertHelper.showAlert(context, "网络错误", AlertT.Show_Worn);
		// The toast's custom view is searched for IdRes.tv_msg, the view that holds the message.
		TextView message = ShadowToast.getLatestToast().getView().findViewById(IdRes.tv_msg);
		assertEquals("网络错误", message.getText().toString());
	}

	@Test
	public void confirmRunsTheFirstListenerAndCancelTheSecond() {
		List<String> heard = new ArrayList<String>();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AlertHelper.showConfirmDialog(activity, "确认清理缓存?", "提示",
				(dialog, which) -> heard.add("ok"), (dialog, which) -> heard.add("cancel"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		for (int button : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
			Button shown = dialog.getButton(button);
			shown.performClick();
			// The dialog delivers button clicks through the main looper, which Robolectric keeps
			// paused, so the looper is run to idle before the list is read.
			shadowOf(Looper.getMainLooper()).idle();
			// The expected entry follows the button's label: 确定 marks the button that should reach
			// the first listener.
			assertEquals("确定".contentEquals(shown.getText()) ? "ok" : "cancel",
					heard.get(heard.size() - 1));
		}
		assertEquals(2, heard.size());
	}
}
