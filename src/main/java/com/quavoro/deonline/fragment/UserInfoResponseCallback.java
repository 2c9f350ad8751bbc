/*
 * Handles the reply to UserCenterFragment.loadUserById. It parses the result string through
 * UserInfoResponseType into a ResponseEntity of UserModel. On an ok status with data, it updates
 * the three count views and makes that user MApplication's current user.
 */
package com.quavoro.deonline.fragment;

import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.util.Out;

class UserInfoResponseCallback extends ResponseCallback
{
	UserCenterFragment fragment;
	UserInfoResponseCallback(UserCenterFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(Object t)
	{
		Out.info("response", t.toString()) ;
		UserInfoResponseType type = new UserInfoResponseType(this);
		ResponseEntity<UserModel> entity = GsonUtils.ConvertResponseEntity(t.toString(), type);
		// A failed status or missing data changes nothing. super.onSuccess runs in every case.
		if(entity.isOk())
		{
			UserModel user = entity.getData() ;
			if(user != null)
			{
				fragment.productNumView.setText(user.getProductNum());
				fragment.fansNumView.setText(user.getFansNum());
				fragment.collectNumView.setText(user.getCollectNum());
				// Storing the server copy means the next refreshUserInfo and refreshUserView read
				// these values.
				MApplication.setCurrentUser(user);
			}
		}
		super.onSuccess(t);
	}
	@Override
	public void onFailure(Throwable t, String strMsg)
	{
		super.onFailure(t, strMsg);
	}
}
