/*
 * Fills the product screen's comment list from the server. An OK
 * ResponseEntity<UserProductCommentModel> reply supplies getDatas, which becomes a new
 * CommentAdapter stored in activity.adapter and set on commentList. A non-OK reply leaves the
 * current list in place without a toast, and both paths end the title bar's loading state.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.adapter.CommentAdapter;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserProductCommentModel;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.util.Out;

import java.util.List;

class ProductCommentListCallback extends ResponseCallback {
	final ActivityProduct activity;

	ProductCommentListCallback(ActivityProduct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info("response", t.toString());
		ProductCommentListTypeToken typeToken = new ProductCommentListTypeToken(this);
		ResponseEntity<UserProductCommentModel> response = GsonUtils
				.ConvertResponseEntity(t.toString(), typeToken);
		if (response.isOk()) {
			// Each successful load builds a new adapter and replaces the old one, rather than
			// changing the existing adapter's data.
			List<UserProductCommentModel> datas = response.getDatas();
			activity.adapter = new CommentAdapter(ActivityProduct.instance,
					datas);
			activity.commentList.setAdapter(activity.adapter);
		}
		activity.titleBar.finishLoad();
		super.onSuccess(t);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		// Failure is only logged; the list and adapter stay as they were.
		Out.info("response", strMsg.toString());
		activity.titleBar.finishLoad();
	}

}
