/*
 * Response callback for removing a favorite on the expert screen. It parses the body as JSON,
 * toasts the server's info whatever the result, and resets the collect button label only when isOk
 * is true.
 */
package com.quavoro.deonline;

import android.widget.Toast;

import com.quavoro.deonline.callback.ResponseCallback;
import com.talriza.kit.utils.util.Out;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteRemoveCallback extends ResponseCallback {

	final ActivityExpert activity;

	FavoriteRemoveCallback(ActivityExpert activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info("删除收藏    " + t.toString());
		try {
			JSONObject object = new JSONObject(t.toString());
			// info is read before isOk, so a body without info throws JSONException before any
			// toast; the exception is only printed.
			String info = object.getString("info");
			if (object.getBoolean("isOk")) {
				Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
				activity.collectButton.setText("+ 收藏");
			} else {
				Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		super.onSuccess(t);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Out.info("删除收藏    " + strMsg.toString());
		// A network failure shows a fixed message, and the base handler runs last.
		Toast.makeText(activity, "删除收藏失败", Toast.LENGTH_LONG).show();
		super.onFailure(t, strMsg);
	}

}
