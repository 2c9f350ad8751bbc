/*
 * Application class holding process-wide login state. The token, current user, address and filter
 * lists live in static fields. The token, user JSON, login mobile and password are also written to
 * preferences, so getters can fall back to them after the process restarts. onCreate installs the
 * crash handler, configures the networking kit, creates the preference store, and starts the image
 * loader and push service. Every static preference accessor depends on kvStore, which exists only
 * after onCreate has run.
 */
package com.quavoro.deonline.base;

import android.app.Application;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.quavoro.deonline.bean.FilterModel;
import com.quavoro.deonline.bean.UserAddressModel;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.utils.ErrorReportPoster;
import com.quavoro.deonline.utils.GsonUtils;
import com.quavoro.deonline.utils.MImageLoader;
import com.talriza.kit.KitConfig;
import com.talriza.kit.KitServices;
import com.talriza.kit.exception.CrashHandler;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.PreferenceUtil;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import java.util.List;

public class MApplication extends Application {

	public static UserAddressModel userAddress;
	public static String token;
	public static List<FilterModel> filters;
	public static List<FilterModel> secondaryFilters;
	private static MApplication instance = null;
	public static KitServices kitInstance = KitServices.getInstance();
	static PreferenceUtil kvStore = null;
	public static UserModel currentUser = null;
	private static String lastToken = "";

	/**
	 * Returns the cached user if one is set. Otherwise it parses the stored JSON on every call,
	 * without caching the result in currentUser, and returns null when nothing was saved.
	 */
	public static UserModel getCurrentUser() {
		if (currentUser != null)
			return currentUser;
		String linfo = kvStore.getPreference("KEY_USER_MODEL");
		if (UrlEncodeUtil.isEmpty(linfo))
			return null;

		UserModel u = (UserModel) GsonUtils.parseJson(linfo,
				new UserModelTypeToken().getType());
		return u;
	}

	public static void setUserAddress(UserAddressModel addressModel) {
		userAddress = addressModel;
	}

	public static void setCurrentUser(UserModel user) {
		currentUser = user;
		kvStore.savePreference("KEY_USER_MODEL", GsonUtils.toJSON(user));
	}

	/**
	 * Stores the token under TOKEN, the same key getToken falls back to.
	 */
	public static void setToken(String Token) {
		token = Token;
		kvStore.savePreference("TOKEN", Token);
	}

	public static void setFilters(List<FilterModel> f) {
		filters = f;
	}

	public static List<FilterModel> getFilters() {
		return filters;
	}

	public static void saveLoginMobile(String loginmobile) {
		kvStore.savePreference("LOGINMOBILE", loginmobile);
	}

	public static void setSecondaryFilters(List<FilterModel> f) {
		secondaryFilters = f;
	}

	public static List<FilterModel> getSecondaryFilters() {
		return secondaryFilters;
	}

	public static void saveLoginPass(String loginpassword) {
		kvStore.savePreference("LOGINPASS", loginpassword);
	}

	/**
	 * A null or empty static token falls through to the stored value. For example, after a restart
	 * token is null, so the saved TOKEN is returned.
	 */
	public static String getToken() {
		if (!TextUtils.isEmpty(token))
			return token;
		return kvStore.getPreference("TOKEN");
	}

	public static String getLoginMobile() {
		return kvStore.getPreference("LOGINMOBILE");
	}

	public static String getLoginPass() {
		return kvStore.getPreference("LOGINPASS");
	}

	public static UserAddressModel getUserAddress() {
		return userAddress;
	}

	CrashHandler exceptionHandler = CrashHandler.getInstance();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		exceptionHandler.init(this, new ErrorReportPoster());
		new net.tsz.afinal.g();
		Out.warn("MApplication onCreate.........................");
		kitInstance.config.set(KitConfig.CONFIG.CHARSET_RESPONSE, "UTF-8");
		kitInstance.config.set(KitConfig.CONFIG.CHARSET_URL, "UTF-8");
		kitInstance.config.set(KitConfig.CONFIG.HTTP_TIME_OUT, 60000);
		kitInstance.config.set(KitConfig.CONFIG.ISLOG, true);
		kvStore = new PreferenceUtil(instance);

		MImageLoader.initImageLoader(this);
		
		JPushInterface.setDebugMode(false); 
		JPushInterface.init(this); 
	}
}
