/*
 * Runs the sign-up screen, which takes a phone number, an SMS verification code and a password
 * typed twice. The get-code button checks the phone and the device id, disables itself, shows the
 * title-bar loading state, posts the SMS request and starts a 60-second countdown. The finish
 * button validates every field in order, disables itself and posts the registration. Server
 * replies go to callback objects that receive this activity. onCreate must run first, because it
 * sets the static instance used as the toast context and reads the device id.
 */
package com.quavoro.deonline;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.CommUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class ActivityRegister extends BaseActivity implements View.OnClickListener {

	/**
	 * Assigned in onCreate and used as the context for every validation toast, so validation
	 * before onCreate would have no context.
	 */
	static ActivityRegister instance;
	EditText etPhone;
	EditText etCode;
	EditText etPassword;
	EditText etRepassword;

	Button btnFinish;
	Button btnGetCode;
	TitleBar titleBar;

	/**
	 * Filled from CommUtils.getDeviceNum in onCreate; validatePhone refuses to request a code
	 * while it is empty.
	 */
	String imme;
	String phone;
	String password;
	String repassword;
	String code;

	private void sendSms(String imme, String mobile) {
		AjaxParams params = new AjaxParams();
		params.put("imme", imme);
		params.put("mobile", mobile);

		FinalHttp fh = new FinalHttp();
		// The reply is handled by RegisterVerifyCodeCallback, which is handed this activity.
		fh.post("http://www.agri-service.example/Service/User/SendSms", params, new RegisterVerifyCodeCallback(this));
	}

	/**
	 * The phone number is sent both as loginname and as mobile.
	 */
	private void register(String Password, String LoginName, String imme, String verifyCode) {
		AjaxParams params = new AjaxParams();
		params.put("loginname", LoginName);
		params.put("imme", imme);
		params.put("mobile", LoginName);
		params.put("verifyCode", verifyCode);
		params.put("Password", Password);

		FinalHttp fh = new FinalHttp();
		fh.post("http://www.agri-service.example/Service/User/Register", params, new RegisterCallback(this));
	}

	private void initViews() {
		etPhone = (EditText) findViewById(R.id.et_phone);
		etCode = (EditText) findViewById(R.id.et_code);
		etPassword = (EditText) findViewById(R.id.et_password);
		etRepassword = (EditText) findViewById(R.id.et_repassword);
		btnFinish = (Button) findViewById(R.id.btn_finish);
		btnGetCode = (Button) findViewById(R.id.btn_getcode);

		btnFinish.setOnClickListener(this);
		btnGetCode.setOnClickListener(this);

	}

	/**
	 * Copies all four inputs into fields, which onClick then passes to register.
	 */
	private void readInputs() {
		phone = etPhone.getText().toString();
		code = etCode.getText().toString();
		password = etPassword.getText().toString();
		repassword = etRepassword.getText().toString();
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with its own toast, so the user
	 * sees one problem at a time.
	 */
	private boolean checkRegisterInput() {
		readInputs();

		if (UrlEncodeUtil.isEmpty(phone)) {
			AlertHelper.showToast(instance, "请输入手机号");
			return false;
		}
		if (UrlEncodeUtil.isEmpty(code)) {
			AlertHelper.showToast(instance, "请输入验证码");
			return false;
		}
		if (UrlEncodeUtil.isEmpty(password)) {
			AlertHelper.showToast(instance, "请输入密码");
			return false;
		}

		// The length range is inclusive: 5 characters fail, while 6 and 16 pass.
		if (password.length() < 6 || password.length() > 16) {
			AlertHelper.showToast(instance, "请输入6--16位密码");
			return false;
		}

		if (UrlEncodeUtil.isEmpty(repassword)) {
			AlertHelper.showToast(instance, "请再次输入密码");
			return false;
		}

		if (!password.equals(repassword)) {
			AlertHelper.showToast(instance, "密码两次输入不一致");
			return false;
		}

		return true;
	}

	final void startCountDown() {
		// 60000 ms total with 1000 ms ticks gives 60 ticks; the timer gets this activity.
		VerifyCodeCountDownTimer timer = new VerifyCodeCountDownTimer(this, 60000L, 1000L);
		timer.start();
	}

	@Override
	public void onClick(View view) {
		if (view == btnGetCode) {
			boolean valid = validatePhone();
			if (valid == false) {
				return;
			}
			// Disabled before the request so repeated taps cannot send several SMS requests;
			// nothing here enables it again.
			btnGetCode.setEnabled(false);
			titleBar.loading();
			sendSms(imme, phone);
			startCountDown();
		} else if (view == btnFinish) {
			boolean valid = checkRegisterInput();
			if (valid == false) {
				return;
			}
			btnFinish.setEnabled(false);
			titleBar.loading();
			// repassword is passed as the password, which equals password once checkRegisterInput
			// has passed.
			register(repassword, phone, imme, code);
		}
	}

	private boolean validatePhone() {
		// Reads only the phone field, because the code and password are not needed to request an
		// SMS.
		phone = etPhone.getText().toString();
		if (UrlEncodeUtil.isEmpty(phone)) {
			AlertHelper.showToast(instance, "请输入手机号");
			return false;
		}
		if (UrlEncodeUtil.isEmpty(imme)) {
			AlertHelper.showToast(instance, "手机没有IMME号");
			return false;
		}

		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		instance = this;
		titleBar = new TitleBar(instance);
		titleBar.setTitle("注册");
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new RegisterCloseListener(this));

		// Read before initViews so the device id is set before any button can be tapped.
		imme = CommUtils.getDeviceNum();
		initViews();
	}

}
