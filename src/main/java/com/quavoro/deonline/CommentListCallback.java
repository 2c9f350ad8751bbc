/*
 * Loads the comment list for ActivityProAsk. The response is parsed into a ResponseEntity of
 * QuestionCommentModel, and on an OK reply its list is wrapped in a new QuestionCommentAdapter
 * that is set on the comment list. Success and failure both stop the title bar's loading
 * indicator. A failure shows nothing to the user and is only logged.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.adapter.QuestionCommentAdapter;
import com.quavoro.deonline.bean.QuestionCommentModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.util.Out;

import java.util.List;

class CommentListCallback extends ResponseCallback {

	final ActivityProAsk activity;

	CommentListCallback(ActivityProAsk pActivity) {
		activity = pActivity;
	}

	@Override
	public void onSuccess(Object pRObject) {
		Out.info("response", pRObject.toString());
		CommentListTypeToken typeToken = new CommentListTypeToken(this);
		ResponseEntity<QuestionCommentModel> model = GsonUtils
				.ConvertResponseEntity(pRObject.toString(), typeToken);

		if (model.isOk()) {
			List<QuestionCommentModel> comments = model.getDatas();
			// A new adapter is built on each load rather than updating the old one, so the whole
			// list is replaced.
			activity.commentAdapter = new QuestionCommentAdapter(
					ActivityProAsk.instance, comments);
			activity.commentList.setAdapter(activity.commentAdapter);
		}

		activity.titleBar.finishLoad();
		super.onSuccess(pRObject);
	}

	@Override
	public void onFailure(Throwable error, String strMsg) {
		super.onFailure(error, strMsg);
		Out.info("response", strMsg.toString());
		activity.titleBar.finishLoad();
	}
}
