package com.talriza.kit.utils.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.talriza.kit.IdRes;
import com.talriza.kit.utils.type.AlertT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertHelperTest {

	@Test
	public void toastsShowTheMessage() {
		Application context = RuntimeEnvironment.getApplication();
		AlertHelper.showToast(context, "已清除缓存");
		assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());

		// the warning toast inflates the kit's own layout, animation and sound
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		AlertHelper.showAlert(context, "网络错误", AlertT.Show_Worn);
		TextView message = ShadowToast.getLatestToast().getView().findViewById(IdRes.tv_msg);
		assertEquals("网络错误", message.getText().toString());
	}
}
