/*
 * Click handler that lets only a certified seller add a product. When the current user's isAuth is
 * "1", it opens ActivityPublishProType in ADD mode for a result with request code 0; otherwise it
 * shows a short toast.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.UserModel;

class MyProductAddListener implements View.OnClickListener {
	final ActivityMyProduct activity;
	
	MyProductAddListener(ActivityMyProduct activityMyProduct) {
		this.activity = activityMyProduct;
	}

	@Override
	public void onClick(View v) {
		UserModel user = MApplication.getCurrentUser();
		// The comparison is called on the constant, so a null isAuth falls through to the toast.
		if ("1".equals(user.getIsAuth())) {
			Intent intent = new Intent(ActivityMyProduct.instance, ActivityPublishProType.class);
			intent.putExtra("TYPE", "ADD");// 添加
			activity.startActivityForResult(intent,
					0);
		}else {
			Toast.makeText(ActivityMyProduct.instance, "您还不是认证商家哦!", Toast.LENGTH_SHORT).show();
		}
		
	
	}
}
