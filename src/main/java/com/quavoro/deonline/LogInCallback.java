/*
 * Receives the login reply for two callers, ActivityLogIn and the splash screen's silent login,
 * told apart by which of activity and splash is non-null. The JSON reply is parsed into a
 * ResponseEntity<UserModel>, and an OK reply saves the user, login name, password and token
 * through MApplication. For the login screen, an OK reply also sets the push alias to the user id
 * and closes the screen. After that, any server info text is shown, the title bar loading ends and
 * the login button is enabled again.
 */
package com.quavoro.deonline;

import cn.jpush.android.api.JPushInterface;

import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.http.AjaxCallBack;

// 登录回调
class LogInCallback extends AjaxCallBack<String> {
	
	/**
	 * Exactly one of activity and splash is set, depending on the constructor used; the other
	 * stays null.
	 */
	final ActivityLogIn activity;
	/** Set instead of activity for the splash screen's silent login. */
	final ActivitySplash splash;
	
	LogInCallback(ActivityLogIn activityLogIn) {
		this.activity = activityLogIn;
		this.splash = null;
	}

	LogInCallback(ActivitySplash activitySplash) {
		this.activity = null;
		this.splash = activitySplash;
	}

	@Override
	public void onLoading(long count, long current) {
		// Only logs progress as current/count, for example 512/2048.
		Out.debug("response", current + "/" + count);
	}

	@Override
	public void onSuccess(String t) {
		Out.debug("response", t);
		TypeToken<ResponseEntity<UserModel>> typeToken = new LogInTypeToken(this);
		ResponseEntity<UserModel> responseEntity =  GsonUtils.ConvertResponseEntity(
				t,typeToken);
		// On the splash screen user, account, password and token are stored only when isOk is
		// true, and nothing is shown.
		if (splash != null) {
			if (responseEntity.isOk()) {
				UserModel userinfo = responseEntity.getData();
				MApplication.setCurrentUser(userinfo);
				MApplication.saveLoginMobile(splash.loginName);
				MApplication.saveLoginPass(splash.password);
				MApplication.setToken(userinfo.getToken());
			}
			return;
		}
		if (responseEntity.isOk()) {
			UserModel userModel = responseEntity.getData();
			MApplication.setCurrentUser(userModel);
			MApplication.saveLoginMobile(activity.phone);
			MApplication.saveLoginPass(activity.code);
			MApplication.setToken(userModel.getToken());
			JPushInterface.setAliasAndTags(ActivityLogIn.instance, userModel.getId(),
					null);
			ActivityLogIn.instance.finish();
		}
		
		// The info text is shown whether or not the login succeeded, so a server error message
		// also reaches the user.
		String info = responseEntity.getInfo();
		if (UrlEncodeUtil.isNotEmpty(info)) {
			AlertHelper.showToast(ActivityLogIn.instance, info);
		}
		
		activity.titleBar.finishLoad();
		activity.loginButton.setEnabled(true);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// Splash login failures are dropped and nothing is stored.
		if (splash != null) {
			return;
		}
		super.onFailure(t, strMsg);
		Out.debug("response", strMsg);
		activity.titleBar.finishLoad();
		activity.loginButton.setEnabled(true);
	}
}
