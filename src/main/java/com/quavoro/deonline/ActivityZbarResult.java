/*
 * Shows the scanned text passed in the INFO extra. When that text is an http or https link, a tap
 * asks for confirmation before OpenUrlDialogListener is given the link.
 */
package com.quavoro.deonline;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.ui.TitleBar;

public class ActivityZbarResult extends BaseActivity implements
		View.OnClickListener {
	static ActivityZbarResult instance;
	TitleBar titleBar;
	TextView resultText;
	String resultInfo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zbarresulat);
		instance = this;
		titleBar = new TitleBar(this);
		titleBar.setTitle("扫描结果");
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new ZbarResultCloseListener(this));
		// getExtras() must be non-null, so this screen must be started with an INFO extra.
		resultInfo = getIntent().getExtras().getString("INFO");
		showResult();
	}

	private void showResult() {
		resultText = (TextView) findViewById(R.id.et_result);
		resultText.setText(resultInfo);
		resultText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_result:
			String url = resultText.getText().toString();
			if (url.startsWith("http://") || url.startsWith("https://")) {

				AlertDialog.Builder builder = new AlertDialog.Builder(instance);
				builder.create();
				builder.setTitle("提示");
				builder.setMessage("是否跳转到浏览器？");
				builder.setNegativeButton("取消",
						new DismissDialogListener(this));
				builder.setPositiveButton("确认", new OpenUrlDialogListener(this,
						url));
				builder.show();

			}
			break;

		default:
			break;
		}
	}
}
