/*
 * Opens a chat with the author of a tapped comment on ActivityProAsk. The comment is read from the
 * list at the tapped position. A logged-in user tapping someone else's comment starts
 * ActivityAskExpert with that author's id as expertId. A user who is not logged in is sent to
 * ActivityLogIn. A user tapping their own comment gets a toast instead.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.QuestionCommentModel;
import com.talriza.kit.utils.ui.AlertHelper;

class ExpertChatItemClickListener implements AdapterView.OnItemClickListener {
	
	
	final ActivityProAsk activity;
	
	ExpertChatItemClickListener(ActivityProAsk pActivity) {
		activity = pActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		QuestionCommentModel comment = (QuestionCommentModel) activity.commentList
				.getItemAtPosition(position);
		Intent intent = new Intent(ActivityProAsk.instance,
				ActivityAskExpert.class);

		if (MApplication.getCurrentUser() != null
				&& !comment.getCreateMan().equals(
						MApplication.getCurrentUser().getId())) {// 联系专家
			intent.putExtra("expertId", comment.getCreateMan());
			activity.startActivity(intent);
		} else if (MApplication.getCurrentUser() == null) {
			activity.startActivity(new Intent(ActivityProAsk.instance,
					ActivityLogIn.class));
		} else if (comment.getCreateMan().equals(
				MApplication.getCurrentUser().getId())) {
			AlertHelper.showToast(ActivityProAsk.instance, "不能和自己聊天哦");
		}

	}
}
