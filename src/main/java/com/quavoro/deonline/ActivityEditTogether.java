/*
 * Serves several profile fields from one edit screen: the "TYPE" extra picks which Intent extra
 * prefills the field and which title is shown, and the signature case swaps in a separate text
 * field. The chosen type is kept in a field, and back and save go to listener objects that receive
 * this activity.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.ui.TitleBar;

public class ActivityEditTogether extends BaseActivity {
	static ActivityEditTogether instance;
	TitleBar titleBar;
	
	EditText nicknameEdit;
	EditText signatureEdit;
	
	String type;
	
	private void showContentForType()
	{
		nicknameEdit = (EditText)findViewById(R.id.et_nickname);
		signatureEdit = (EditText)findViewById(R.id.et_qianming);
		String content="";
		Intent it = getIntent();
		type = it.getStringExtra("TYPE");
		// An unrecognised TYPE sets no title and leaves content empty, so the nickname field ends
		// up cleared.
		if(type.equals("NICKNAME")){
			content = it.getStringExtra("nickname");
			titleBar.setTitle("编辑昵称");
		}else if (type.equals("ARE")) {
			content = it.getStringExtra("area");
			titleBar.setTitle("编辑地区");
		}else if (type.equals("companyName")) {
			content = it.getStringExtra("company");
			titleBar.setTitle("编辑公司名称");
		}else if (type.equals("productType")) {
			content = it.getStringExtra("type");
			titleBar.setTitle("编辑产品类型");
		}else if (type.equals("companyPhone")) {
			content = it.getStringExtra("companyphone");
			titleBar.setTitle("编辑公司电话");
		}else if (type.equals("companyAdress")) {
			content = it.getStringExtra("companyadress");
			titleBar.setTitle("编辑公司地址");
		}else if (type.equals("QIANMING")) {
			content = it.getStringExtra("qianming");
			titleBar.setTitle("编辑个性签名");
			// Only this case fills and shows the signature field; the nickname field is hidden but
			// still receives the same text below.
			signatureEdit.setText(content);
			signatureEdit.setVisibility(View.VISIBLE);
			nicknameEdit.setVisibility(View.GONE);
		} 

		nicknameEdit.setText(content);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_nickname);
		instance = this;
		titleBar = new TitleBar(this);
		// Must come after the title bar is built, because showContentForType sets its title.
		this.showContentForType();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new EditTogetherBackListener(this));	
		titleBar.tv_right.setText("保存");	
		titleBar.setRightListener(new EditTogetherSaveListener(this));	
	}	

}
