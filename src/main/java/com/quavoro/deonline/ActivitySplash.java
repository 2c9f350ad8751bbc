/*
 * Shows the splash layout and, if a mobile number and password are saved, posts a login whose
 * reply goes to LogInCallback. A three-second countdown timer always starts. openMain uses the
 * static instance to open MainActivity and close the splash.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class ActivitySplash extends BaseActivity {
	/**
	 * Set in onCreate; openMain depends on it being set.
	 */
	private static ActivitySplash instance;
	String loginName;
	String password;

	private void login(String Password, String LoginName) {
		AjaxParams params = new AjaxParams();
		params.put("LoginName", LoginName);
		params.put("Password", Password);

		FinalHttp fh = new FinalHttp();
		fh.post("http://www.agri-service.example/Service/User/Login", params, new LogInCallback(this));
	}

	/**
	 * Static so it can be called without a reference to the activity, but only after onCreate has
	 * stored instance.
	 */
	static void openMain() {

		Intent mIntent = new Intent(instance, MainActivity.class);
		instance.startActivity(mIntent);
		// 结束掉当前的activity
		instance.finish();
	}

	static Handler handler = new SplashHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		instance = this;

		loginName = MApplication.getLoginMobile();
		password = MApplication.getLoginPass();
		// Both values must be non-empty or no login is sent; the timer below starts either way.
		if (UrlEncodeUtil.isNotEmpty(loginName) && UrlEncodeUtil.isNotEmpty(password)) {
			login(password, loginName);
		}
		// 3000 ms total with 1000 ms ticks.
		SplashCountDownTimer timer = new SplashCountDownTimer(this, 3000L, 1000L);
		timer.start();
	}
}
