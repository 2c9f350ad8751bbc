/*
 * Closes the my-questions screen on click by finishing the static ActivityMyQuestions.instance,
 * not the stored activity field.
 */
package com.quavoro.deonline;

import android.view.View;

/**
 * 点击后关闭页面的侦听器
 */
class MyQuestionsCloseListener implements View.OnClickListener {

	final ActivityMyQuestions activity;
	
	/**
	 * @param pActivity 活动
	 */
	MyQuestionsCloseListener(ActivityMyQuestions pActivity) {
		activity = pActivity;
	}

	@Override
	public void onClick(View v) {
		ActivityMyQuestions.instance.finish();
	}

}
