/*
 * Shows a one-field edit screen, reusing the nickname layout, prefilled with the "type" string
 * from the launching Intent, and builds a title bar whose back and save actions go to listener
 * objects that receive this activity.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.LogUtil;

public class ActivityEditBussinessType extends BaseActivity {
    static ActivityEditBussinessType instance;
    TitleBar titleBar;
	EditText editText;
	
	
	
	/**
	 * Needs the content view already set, since the field is looked up in the inflated layout.
	 */
	private void showBusinessType()
	{
		Intent it = this.getIntent();
		String type = it.getStringExtra("type");
		LogUtil.d("data", type+"");
		editText = (EditText)this.findViewById(R.id.et_nickname);
		editText.setText(type.toString());
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_nickname);
		this.showBusinessType();
		instance = this;
		titleBar = new TitleBar(this);
		titleBar.setTitle("编辑公司产品类型");
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new EditBusinessTypeBackListener(this));
		titleBar.tv_right.setText("保存");
		titleBar.setRightListener(new EditBusinessTypeSaveListener(this));
	}	

}
