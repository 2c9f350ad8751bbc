/*
 * Reports the add-animal request back to ActivityAddAnimal. Progress is logged as current/total.
 * The activity's timed loading display is then called with true on success and false on failure.
 */
package com.quavoro.deonline;

import com.talriza.kit.utils.util.Out;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 添加动物回调
 */
class AddAnimalCallback extends AjaxCallBack<String> {
	
	final ActivityAddAnimal activity;
	
	AddAnimalCallback(ActivityAddAnimal pActivity) {
		activity = pActivity;
	}

	@Override
	public void onLoading(long count, long current) {
		Out.debug("response", current + "/" + count);
	}

	@Override
	public void onSuccess(String t) {
		Out.debug("response", t == null ? "null" : t);
		activity.showLoadingTimed(true);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.showLoadingTimed(false);
	}

}
