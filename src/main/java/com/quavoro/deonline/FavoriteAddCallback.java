/*
 * Response callback for adding a favorite on the expert screen. It parses the body as JSON and,
 * when isOk is true, toasts the server's info and changes the collect button's label.
 */
package com.quavoro.deonline;

import android.widget.Toast;

import com.quavoro.deonline.callback.ResponseCallback;
import com.talriza.kit.utils.util.Out;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteAddCallback extends ResponseCallback {

	final ActivityExpert activity;

	FavoriteAddCallback(ActivityExpert activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info("添加收藏    " + t.toString());
		try {
			// A body that is not JSON, or that lacks isOk or info, throws JSONException, which is
			// only printed, and the button keeps its label. When isOk is false nothing is shown,
			// and the base onSuccess still runs afterwards in every case.
			JSONObject object = new JSONObject(t.toString());
			if (object.getBoolean("isOk")) {
				String info = object.getString("info");
				Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
				activity.collectButton.setText("已收藏");
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		super.onSuccess(t);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Out.info("添加收藏    " + strMsg.toString());
		// A network failure shows a fixed message rather than strMsg.
		Toast.makeText(activity, "收藏失败", Toast.LENGTH_LONG).show();
		super.onFailure(t, strMsg);
	}

}
