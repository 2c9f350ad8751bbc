/*
 * Feedback screen: the commit button reads the text box and posts it with the session token, and
 * FeedbackCallback receives the reply. Empty text shows a toast and sends nothing. instance is set
 * before initViews and is the context used for that toast.
 */
package com.quavoro.deonline;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.HttpUtil;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.List;

public class ActivityFeedback extends BaseActivity implements OnClickListener {

	ListView listView = null;
	List<QuestionModel> questions = new ArrayList<QuestionModel>();
	TitleBar titleBar;
	static ActivityFeedback instance;
	EditText feedbackInput;
	Button commitButton;

	/**
	 * Sends the text as "info" together with the token through HttpUtil's shared instance.
	 */
	private void submitFeedback(String content, String token) {

		AjaxParams params = new AjaxParams();
		params.put("info", content);
		params.put("token", token);
		HttpUtil.getInstance().getRespon(
				"http://www.backend.example/Service/Opintion/Index", params,
				new FeedbackCallback(this));
	}

	private void initViews() {
		feedbackInput = (EditText) findViewById(R.id.et_feedback);
		commitButton = (Button) findViewById(R.id.btn_commit);

		commitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_commit:
			String token = MApplication.getToken();
			String content = feedbackInput.getText().toString();
			// Only non-empty text is sent; the token is passed as MApplication returns it, without
			// a check.
			if (UrlEncodeUtil.isNotEmpty(content)) {
				submitFeedback(content, token);
			} else {
				Toast.makeText(ActivityFeedback.instance, "内容不能为空", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		listView = (ListView) findViewById(R.id.list);
		instance = this;
		initViews();
		titleBar = new TitleBar(this);
		titleBar.setTitle("意见反馈");
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new FeedbackBackClick(this));

	}

}
