/*
 * Shows the company name passed in the "company" extra in an editable field, and sets up a title
 * bar whose back and save actions are handled by EditBusinessNameBackListener and
 * EditBusinessNameSaveListener.
 */
package com.quavoro.deonline;

import android.os.Bundle;
import android.widget.EditText;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.LogUtil;

/**
 * Description：编辑公司名称<br>
 */
public class ActivityEditBussinessName extends BaseActivity{

	TitleBar titleBar;//标题栏
	EditText nameEdit;
	static ActivityEditBussinessName instance;
	
	//读取前一页传递的公司名称并显示
	private void showCompanyName(){
		// Called after setContentView because findViewById needs the layout; nameEdit is bound
		// only here, so anything that reads it relies on this call in onCreate.
		String data = getIntent().getStringExtra("company");
		LogUtil.d("data",""+data);
		nameEdit = (EditText) findViewById(R.id.et_nickname);
		nameEdit.setText(data.toString());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_edit_nickname);

		showCompanyName();
		instance = this;
		titleBar = new TitleBar(this);//标题栏
		titleBar.setTitle("编辑公司名称");//标题
		titleBar.setLeftIcon(R.drawable.btn_bg_back);// 标题栏左侧图标
		titleBar.setLeftListener(new EditBusinessNameBackListener(this));// 标题栏左侧返回监听
		titleBar.tv_right.setText("保存");
		titleBar.setRightListener(new EditBusinessNameSaveListener(this));//标题栏右侧保存监听

	}
}
