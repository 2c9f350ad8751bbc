/*
 * Handles the app version check for ActivityOtherSettings. An OK reply passes its VersionModel to
 * showVersionResult. The server message is shown as a toast only when manualUpdate is set, so a
 * check with the flag false stays silent. manualUpdate is cleared after every successful reply, so
 * each manual check has to set it again.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.VersionModel;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

/**
 * 版本检测回调
 */
class VersionCheckCallback extends ResponseCallback {
	
	final ActivityOtherSettings activity;

	VersionCheckCallback(ActivityOtherSettings pActivity) {
		activity = pActivity;
	}

	@Override
	public void onSuccess(Object pRObject) {
		Out.info("response", pRObject.toString());

		VersionTypeToken typeToken = new VersionTypeToken(this);
		ResponseEntity<VersionModel> obj = GsonUtils
				.ConvertResponseEntity(pRObject.toString(), typeToken);

		if (obj.isOk()) {
			VersionModel model = obj.getData();
			activity.showVersionResult(model);
		}

		//如果是手动更新检测，需要给用户提示结果
		if (activity.manualUpdate) {
			if(UrlEncodeUtil.isNotEmpty(obj.getInfo())){
				AlertHelper.showToast(ActivityOtherSettings.instance,
						obj.getInfo());
			}
		}
		
		activity.manualUpdate = false;
		super.onSuccess(pRObject);
	}
}
