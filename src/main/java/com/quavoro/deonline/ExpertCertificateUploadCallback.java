/*
 * Receives the certificate upload outcome through afinal's AjaxCallBack. Progress is logged, and
 * the reply is parsed using UserModelResponseType. On success, the returned user becomes the
 * current user held by MApplication before the screen finishes. All UI calls go through the static
 * ActivityExpertCertificate.instance, not the held activity field.
 */
package com.quavoro.deonline;

import android.widget.Toast;

import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Handles the certificate upload reply, parsed as ResponseEntity<UserModel>.
 */
class ExpertCertificateUploadCallback extends AjaxCallBack<String> {

	final ActivityExpertCertificate activity;

	ExpertCertificateUploadCallback(final ActivityExpertCertificate activity) {
		this.activity = activity;
	}

	@Override
	public void onLoading(long count, long current) {
		// Logs progress as current/count, for example "512/2048".
		Out.debug("response", current + "/" + count);
	}

	@Override
	public void onSuccess(String t) {
		Out.debug("response", t == null ? "null" : t);
		ResponseEntity<UserModel> responseEntity = GsonUtils
				.ConvertResponseEntity(t, new UserModelResponseType(this));

		// Only on success does the returned user replace the current user and the screen close;
		// otherwise the server's reason is shown.
		if (responseEntity.isOk()) {
			Toast.makeText(ActivityExpertCertificate.instance, "上传成功", Toast.LENGTH_SHORT)
					.show();
			// The user is set before finish, so whatever shows next already sees the certified
			// user.
			MApplication.setCurrentUser(responseEntity.getData());
			ActivityExpertCertificate.instance.finish();
		} else if (UrlEncodeUtil.isNotEmpty(responseEntity.getInfo())) {
			// A failed reply with empty info shows nothing, and the screen stays open.
			AlertHelper.showToast(ActivityExpertCertificate.instance, responseEntity.getInfo());
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// A network failure only reaches the base class: no toast appears, the current user is
		// unchanged and the screen stays open.
		super.onFailure(t, strMsg);
	}
}
