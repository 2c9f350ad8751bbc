/*
 * Shows a list screen of the user's questions under a title bar with a back button. onCreate adds
 * one empty QuestionModel to the questions list, then passes that list to SimpleQuestionAdapter on
 * the ListView. Nothing here fetches real questions, so the list starts with that single blank
 * entry.
 */
package com.quavoro.deonline;

import android.os.Bundle;
import android.widget.ListView;

import com.quavoro.deonline.adapter.SimpleQuestionAdapter;
import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ActivityMyQuestions extends BaseActivity
{
	ListView listView = null;
	static ActivityMyQuestions instance;
	TitleBar titleBar;
	SimpleQuestionAdapter adapter;
	List<QuestionModel> questions = new ArrayList<QuestionModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_questions);
		listView = (ListView) findViewById(R.id.list);
		instance = this;
		// 显示左侧按钮
		this.titleBar = new TitleBar(this);
		this.titleBar.setTitle("我的提问");
		this.titleBar.hideRight();
		this.titleBar.setLeftIcon(R.drawable.btn_bg_back);
		this.titleBar.setLeftListener(new MyQuestionsCloseListener(this));
		// The blank entry is added before the adapter is created and set on the ListView, so it is
		// in place when the list is first drawn.
		addBlankQuestion();
		adapter = new SimpleQuestionAdapter(this, questions);
		listView.setAdapter(adapter);
	}

	// 添加一条空白问题
	private void addBlankQuestion()
	{
		QuestionModel question = new QuestionModel();
		questions.add(question);
	}

}
