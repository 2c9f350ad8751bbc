/*
 * Callback for an HTTP request. On success, it parses the body as ResponseEntity<UserModel> and,
 * when the entity reports ok, stores its data as the application's current user. On failure, it
 * logs the message and shows it as a toast.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;

import net.tsz.afinal.http.AjaxCallBack;

class LocationUploadCallback extends AjaxCallBack<String>
{
	final MainActivity activity;
	LocationUploadCallback(MainActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onLoading(long count, long current)
	{
		Out.debug("response", current + "/" + count);
	}

	@Override
	public void onSuccess(String t)
	{
		Out.debug("response", t);
		// UserResponseType supplies the full generic type that Gson needs in order to build
		// ResponseEntity<UserModel>.
		ResponseEntity<UserModel> entity = GsonUtils.ConvertResponseEntity(t, new UserResponseType(this));
		if (entity.isOk())
		{
			Out.debug("经纬度上传成功");
			MApplication.setCurrentUser(entity.getData());
		}

	}

	@Override
	public void onFailure(Throwable t, String strMsg)
	{
		super.onFailure(t, strMsg);
		Out.debug("response", strMsg);
		// The toast is shown on the static MainActivity.instance, not on the activity held in the
		// field.
		AlertHelper.showToast(MainActivity.instance, strMsg);
	}

}
