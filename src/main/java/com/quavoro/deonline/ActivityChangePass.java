/*
 * Changes the login password. Tapping the finish button runs validateInput, which first copies all
 * three fields into shared strings. If the checks pass, the title bar shows loading and
 * updatePassword posts the old and new password with the app token; ChangePassCallback handles the
 * reply.
 */
package com.quavoro.deonline;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.ui.TitleBar;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.UrlEncodeUtil;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class ActivityChangePass extends BaseActivity implements View.OnClickListener{
	TitleBar titleBar;//标题栏
	static ActivityChangePass instance;
	EditText oldPassEdit;
	EditText passwordEdit;
	EditText rePasswordEdit;
	Button finishButton;
	String newPassword,oldPassword,confirmPassword;
	
	/**
	 * 修改登录密码
	 */
	private void updatePassword(String oldPass,String newPass){
		FinalHttp http = new FinalHttp();
		String url = com.quavoro.deonline.utils.ConstantsUtil.UPDATEPASSWORD;
		AjaxParams params = new AjaxParams();
		params.put("oldPassword", oldPass);
		params.put("newPassword", newPass);
		// The token from MApplication is sent with the form fields in the same post.
		params.put("token", MApplication.getToken());
		http.post(url, params,new ChangePassCallback(this));
	}

	/**
	 * 控件初始化
	 */
	private void initViews() {
		oldPassEdit = (EditText) findViewById(R.id.et_oldpass);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		rePasswordEdit = (EditText) findViewById(R.id.et_repassword);
		finishButton = (Button) findViewById(R.id.btn_finish);
		
		finishButton.setOnClickListener(this);
	}
	
	
	//读取输入框内容
	private void readInputs(){
		oldPassword = oldPassEdit.getText().toString();
		newPassword = passwordEdit.getText().toString();
		confirmPassword = rePasswordEdit.getText().toString();
	}

	//输入框检验
	private boolean validateInput(){
		// Must run first, because every check below reads the strings that readInputs fills.
		readInputs();
		//新密码验证
		if (UrlEncodeUtil.isEmpty(newPassword)) {
			AlertHelper.showToast(instance, "请输入密码");
			return false;
		}else if (newPassword.length()<6||newPassword.length()>16) {
			AlertHelper.showToast(instance, "请输入6--16位密码");
			return false;
		}
		//确认密码验证
		if (UrlEncodeUtil.isEmpty(confirmPassword)) {
			AlertHelper.showToast(instance, "请再次输入密码");
			return false;
		}else if(!newPassword.equals(confirmPassword)){
			AlertHelper.showToast(instance, "密码两次输入不一致");
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View arg0) {
		if (arg0 == finishButton) {
			if (validateInput()) {
				// Loading starts before the asynchronous post so the user sees progress while the
				// request runs.
				titleBar.loading();
				updatePassword(oldPassword,newPassword);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepass);
		instance = this;
		titleBar = new TitleBar(instance);//标题栏
		titleBar.setTitle("修改密码");//标题
		titleBar.setLeftIcon(R.drawable.btn_bg_back);// 标题栏左侧图标
		titleBar.setLeftListener(new ChangePassBackListener(this));// 标题栏左侧返回监听
		initViews();
	}
}
