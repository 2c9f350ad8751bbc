/*
 * Shows the activity_qr_code layout under a title bar whose back icon is handled by
 * QrCodeCloseListener, which is given this activity; inst holds the latest instance.
 */
package com.quavoro.deonline;

import android.os.Bundle;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.ui.TitleBar;

/**
 * 二维码
 */
public class ActivityQRCode extends BaseActivity {
	static ActivityQRCode inst;

	TitleBar		titleBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_code);
		inst	= this;
		titleBar	= new TitleBar(this);
		titleBar.setTitle("二维码");
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new QrCodeCloseListener(this));
	}
}
