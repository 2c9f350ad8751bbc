/*
 * Response callback for sending feedback. When isOk is true it toasts the upload-success string
 * resource and closes the feedback activity; otherwise it toasts the server's info.
 */
package com.quavoro.deonline;

import android.widget.Toast;

import com.quavoro.deonline.callback.ResponseCallback;

import org.json.JSONObject;

class FeedbackCallback extends ResponseCallback {

	final ActivityFeedback activity;

	FeedbackCallback(ActivityFeedback activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		try {
			JSONObject object = new JSONObject(t.toString());
			if (object.getBoolean("isOk")) {
				Toast.makeText(activity,
						activity.getResources().getString(R.string.uploadsussess),
						Toast.LENGTH_LONG).show();
				activity.finish();
			} else {
				Toast.makeText(activity, object.getString("info"),
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Any exception here, including a body that is not JSON, is only printed, so the
			// screen stays open with no message.
			e.printStackTrace();
		}
		super.onSuccess(t);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// The failure message is toasted as it comes, with no empty check.
		Toast.makeText(activity, strMsg, Toast.LENGTH_LONG).show();
		super.onFailure(t, strMsg);
	}

}
