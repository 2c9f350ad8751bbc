/*
 * Sets up a question-answer screen with a back icon that closes it through
 * CloseDetailClickListener and no right button; the item-click handler takes no action.
 */
package com.quavoro.deonline;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.ui.TitleBar;

public class ActivityAnswerDetail extends BaseActivity implements AdapterView.OnItemClickListener{
	
	static ActivityAnswerDetail instance;
	private boolean hasData = false;
	TitleBar titleBar;
	int pageIndex = 1,pageStep = 1,pageLimit = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		instance = this;	
		titleBar = new TitleBar(this);
		titleBar.setTitle("问题解答");
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new CloseDetailClickListener(this));
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
