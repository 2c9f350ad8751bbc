/*
 * Requests user info for ActivityOtherSettings. Loading progress is logged as current/total. A
 * successful body is logged and parsed into a ResponseEntity of UserModel. A failure message is
 * logged and shown as a toast.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;

import net.tsz.afinal.http.AjaxCallBack;

class UserInfoCallback extends AjaxCallBack<String> {
	
	final ActivityOtherSettings activity;
	
	UserInfoCallback(ActivityOtherSettings pActivity) {
		activity = pActivity;
	}

	@Override
	public void onLoading(long count, long current) {
		Out.debug("response", current + "/" + count);
	}

	@Override
	public void onSuccess(String str) {
		Out.debug("response", str);
		
		UserInfoTypeToken typeToken = new UserInfoTypeToken(this);
		ResponseEntity<UserModel> obj = GsonUtils.ConvertResponseEntity(str, typeToken);

		obj.isOk();
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		Out.debug("response", strMsg);
		AlertHelper.showToast(ActivityOtherSettings.instance, strMsg);
	}

}
