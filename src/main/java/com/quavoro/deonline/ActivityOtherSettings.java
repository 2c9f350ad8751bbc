/*
 * Settings screen that links to password change, feedback, the guide and an about page, and also
 * handles the update check and logout. Every onResume asks the server for the latest version, and
 * showVersionResult compares it with the installed one. It then marks the update row, or, after
 * the user has tapped update, opens the download URL. Logout posts an offline status, clears the
 * stored token, user and saved credentials, resets the JPush alias and opens the login screen.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.bean.VersionModel;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.AppUtil;
import com.quavoro.deonline.utils.ConstantsUtil;
import com.quavoro.deonline.utils.HttpUtil;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class ActivityOtherSettings extends BaseActivity implements View.OnClickListener
{
	static ActivityOtherSettings instance;
	TitleBar titleBar;
	LinearLayout changePasswordLayout, feedbackLayout, updateLayout, guideLayout, aboutUsLayout;
	Button cancelButton;
	TextView versionText;
	/**
	 * Decides whether a found update is acted on at once or only hinted at in versionText.
	 */
	boolean manualUpdate = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_othersettings);
		initViews();
		instance = this;
		// 显示左侧按钮
		this.titleBar = new TitleBar(this);
		this.titleBar.setTitle("其他设置");
		this.titleBar.hideRight();
		this.titleBar.setLeftIcon(R.drawable.btn_bg_back);
		this.titleBar.setLeftListener(new OtherSettingsCloseListener(this));
	}

	/**
	 * Neither argument is read. The request always sends the stored token with IsOnline "0", waits
	 * up to 5000 ms, and hands the result to UserInfoCallback.
	 */
	private void updateOnlineStatus(UserModel user, String state)
	{
		AjaxParams params = new AjaxParams();
		params.put("token", MApplication.getToken());
		params.put("IsOnline", "0");
		FinalHttp http = new FinalHttp();
		http.configTimeout(5000);
		http.post("http://www.app-service.example/Service/User/UpdateInfo", params, new UserInfoCallback(this));

	}

	/**
	 * Version codes are compared as strings with equals. So any difference, whether "12" against
	 * "13" or "13" against "12", counts as an update. A null version does nothing.
	 */
	void showVersionResult(VersionModel version)
	{
		String currentVersion = AppUtil.getVersionCode(instance);
		if (version != null)
		{
			String newVersion = version.getVersionCode();
			if (!newVersion.equals(currentVersion))
			{
				// Appending "" turns a null file URL into the text "null" instead of throwing.
				String url = version.getFileUrl() + "";
				Out.error("TKINFO", url);
				if (manualUpdate)
				{
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startActivity(intent);
				}
				else
				{
					versionText.setText("有最新的版本可供下载");
				}
			}
			else
			{
				// The "already latest" toast appears only for a manual check, so the automatic
				// check from onResume stays silent.
				if (manualUpdate)
				{
					AlertHelper.showToast(ActivityOtherSettings.this, "已经是最新的版本");
				}
			}
		}
	}

	private void initViews()
	{
		changePasswordLayout = (LinearLayout) findViewById(R.id.change_password);
		feedbackLayout = (LinearLayout) findViewById(R.id.feedback);
		updateLayout = (LinearLayout) findViewById(R.id.update);
		guideLayout = (LinearLayout) findViewById(R.id.guide);
		aboutUsLayout = (LinearLayout) findViewById(R.id.about_us);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		versionText = (TextView) findViewById(R.id.tv_version);

		changePasswordLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		guideLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	private void requestVersion()
	{
		AjaxParams params = new AjaxParams();
		HttpUtil.getInstance().getRespon("http://www.app-service.example/Service/Update/Index", params, new VersionCheckCallback(this));
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.change_password:
			Intent i = new Intent(ActivityOtherSettings.this, ActivityChangePass.class);
			startActivity(i);
			break;
		case R.id.feedback:
			Intent j = new Intent(ActivityOtherSettings.this, ActivityFeedback.class);
			startActivity(j);
			break;
		case R.id.update:
			// Nothing in this class resets the flag. After one tap, later checks from onResume
			// also open the download URL directly.
			manualUpdate = true;
			requestVersion();
			break;
		case R.id.guide:
			Intent m = new Intent(instance, ActivityGuide.class);
			startActivity(m);
			break;
		case R.id.about_us:

			Intent l = new Intent(instance, ActivityNewsDetail.class);
			l.putExtra("url", ConstantsUtil.url_USER_OTHERSETTING);
			startActivity(l);
			break;
		case R.id.btn_cancel:
			// The status request goes first because it reads the token while building its params,
			// and the next line clears that token.
			updateOnlineStatus(new UserModel(), "0");
			MApplication.setToken("");
			MApplication.setCurrentUser(null);
			MApplication.saveLoginMobile("");
			MApplication.saveLoginPass("");
			// Sets the JPush alias to an empty string, with null tags.
			JPushInterface.setAliasAndTags(ActivityOtherSettings.this, "", null);
			Intent k = new Intent(instance, ActivityLogIn.class);
			startActivity(k);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every return to the foreground, including the first start after onCreate.
		requestVersion();
	}

}
