/*
 * Runs a login form: it reads the phone number and password, checks that both are non-empty, and
 * posts them as LoginName and Password with FinalHttp. LogInCallback receives the activity and
 * handles the reply. The login button is disabled once a request starts. The title bar's right
 * action goes to LogInRegisterListener and the forget button opens ActivityForgetPass.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.ui.TitleBar;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class ActivityLogIn extends BaseActivity implements View.OnClickListener {
	static ActivityLogIn instance;
	TitleBar titleBar;
	EditText phoneInput;
	EditText codeInput;
	Button forgetButton;
	Button loginButton;
	public String phone;
	public String code;

	/**
	 * Takes the code first and the phone second; onClick passes them in that order.
	 */
	private void login(String code, String phone) {
		AjaxParams params = new AjaxParams();
		params.put("LoginName", phone);
		params.put("Password", code);
		// only the login name is logged, never the password
		Out.debug("response", phone);
		FinalHttp fh = new FinalHttp();
		fh.post("http://service.example/Service/User/Login", params, new LogInCallback(this));
	}

	private void initViews() {
		phoneInput = (EditText) findViewById(R.id.et_phone);
		codeInput = (EditText) findViewById(R.id.et_code);
		forgetButton = (Button) findViewById(R.id.btn_forget_password);
		loginButton = (Button) findViewById(R.id.btn_login);
		forgetButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}

	/**
	 * Copies the current field text into the public phone and code fields, which login then sends.
	 */
	private void readInputs() {
		phone = phoneInput.getText().toString();
		code = codeInput.getText().toString();
	}

	private boolean validateInputs() {
		boolean result = false;
		readInputs();
		// The phone is checked first, so only one toast shows, naming the first empty field.
		if (UrlEncodeUtil.isEmpty(phone)) {
			AlertHelper.showToast(instance, "请输入手机号");
		} else if (UrlEncodeUtil.isEmpty(code)) {
			AlertHelper.showToast(instance, "请输入密码");
		} else {
			result = true;
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		if (v == loginButton) {
			if (validateInputs()) {
				// Disabled before the request is sent, so repeated taps cannot start more logins;
				// this method never re-enables it.
				loginButton.setEnabled(false);
				login(code, phone);
				titleBar.loading();
			}
		} else if (v == forgetButton) {
			startActivity(new Intent(instance, ActivityForgetPass.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Set before the TitleBar and before any toast, since both use instance.
		instance = this;
		titleBar = new TitleBar(instance);
		titleBar.setTitle("登陆");
		titleBar.tv_right.setText("注册");
		titleBar.setRightListener(new LogInRegisterListener(this));
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new LogInCloseListener(this));
		initViews();
	}
}
