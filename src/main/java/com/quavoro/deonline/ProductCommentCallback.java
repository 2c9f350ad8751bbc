/*
 * Finishes a comment post on the product screen. After an OK ResponseEntity<ProductModel> reply it
 * closes the soft keyboard and input area, clears the text, asks the activity to load comments
 * again, and resets commentMode and replyComment. It then adds one to commentCount on the comment
 * button. Server info and failure text are toasted, and the title bar's loading state ends on both
 * paths; no busy flag is reset here.
 */
package com.quavoro.deonline;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

class ProductCommentCallback extends ResponseCallback {
	final ActivityProduct activity;

	ProductCommentCallback(ActivityProduct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info("response", t.toString());
		ProductCommentTypeToken typeToken = new ProductCommentTypeToken(this);
		ResponseEntity<ProductModel> response = GsonUtils
				.ConvertResponseEntity(t.toString(), typeToken);
		if (response.isOk()) {
			// 隐藏软键盘
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			// 隐藏输入框区域
			activity.inputLayout.setVisibility(View.GONE);
			// 清空评论框
			activity.inputEdit.setText("");
			// 重新加载评论
			activity.loadComments();
			// The mode and replyComment are reset together, so no reply target carries over to the
			// next post.
			activity.commentMode = "comment";
			// 清空
			activity.replyComment = null;

			// The count rises by one locally; the reply's data is not used for it, so 12 comments
			// become 13 on the button.
			activity.commentCount++;
			activity.commentButton.setText(activity.commentCount + "");
		}
		// 评论结果文字提示
		String info = response.getInfo();
		if (UrlEncodeUtil.isNotEmpty(info)) {
			AlertHelper.showToast(ActivityProduct.instance, info);
		}
		activity.titleBar.finishLoad();
		super.onSuccess(t);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// On failure the input text, mode and reply target are kept, so the same comment can be
		// sent again.
		super.onFailure(t, strMsg);
		if (UrlEncodeUtil.isNotEmpty(strMsg)) {
			AlertHelper.showToast(ActivityProduct.instance, strMsg);
		}
		activity.titleBar.finishLoad();
	}
}
