/*
 * Resets a forgotten password through SMS verification, using the register layout. The device
 * number is read once in onCreate, so validatePhone can reject a device without one before any SMS
 * is sent. The get-code button checks the phone, disables itself, requests an SMS and starts a
 * 60-second countdown. The finish button checks the whole form, disables itself and posts the
 * reset, and ResetPassCallback receives the reply.
 */
package com.quavoro.deonline;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.CommUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class ActivityForgetPass extends BaseActivity implements
		OnClickListener {
	TitleBar titleBar;
	EditText phoneInput, codeInput, passwordInput, rePasswordInput;
	Button getCodeButton, finishButton;

	static ActivityForgetPass instance;
	/**
	 * Values copied from the inputs by validatePhone and readInputs; imei is set once in onCreate.
	 */
	String phone, verifyCode, password, rePassword, imei;

	/**
	 * The device number is sent under the parameter name "imme", as the server expects.
	 */
	private void sendSms(String imme, String mobile) {
		AjaxParams params = new AjaxParams();
		params.put("imme", imme);
		params.put("mobile", mobile);

		FinalHttp fh = new FinalHttp();
		fh.post("http://www.backend.example/Service/User/SendSms", params,
				new VerifyCodeCallback(this));
	}

	/**
	 * Posts the new password together with the login name, device number and SMS code.
	 */
	private void resetPassword(String pass, String loginName, String imme,
			String verifyCode) {
		AjaxParams params = new AjaxParams();
		params.put("imme", imme);
		params.put("LoginName", loginName);
		params.put("verifyCode", verifyCode);
		params.put("Password", pass);
		FinalHttp fh = new FinalHttp();
		fh.post("http://www.backend.example/Service/User/FindPassword", params,
				new ResetPassCallback(this));
	}

	private void initViews() {
		phoneInput = (EditText) findViewById(R.id.et_phone);
		codeInput = (EditText) findViewById(R.id.et_code);
		passwordInput = (EditText) findViewById(R.id.et_password);
		rePasswordInput = (EditText) findViewById(R.id.et_repassword);
		finishButton = (Button) findViewById(R.id.btn_finish);
		getCodeButton = (Button) findViewById(R.id.btn_getcode);

		finishButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);

	}

	/**
	 * Needs both a phone number and a device number. Only the phone number is read from the input
	 * here; the other fields keep their earlier values.
	 */
	private boolean validatePhone() {
		phone = phoneInput.getText().toString();

		if (UrlEncodeUtil.isEmpty(phone)) {
			AlertHelper.showToast(instance, "请输入手机号");
			return false;
		}
		if (UrlEncodeUtil.isEmpty(imei)) {
			AlertHelper.showToast(instance, "手机没有IMME号");
			return false;
		}
		return true;
	}

	private void readInputs() {
		phone = phoneInput.getText().toString();
		verifyCode = codeInput.getText().toString();
		password = passwordInput.getText().toString();
		rePassword = rePasswordInput.getText().toString();

	}

	/**
	 * Reads all inputs, then toasts and stops at the first failing rule. The password length must
	 * be 6 to 16 inclusive: "abc12", with 5 characters, is rejected, and a 16-character password
	 * passes.
	 */
	private boolean validateForm() {
		readInputs();
		if (UrlEncodeUtil.isEmpty(phone)) {
			AlertHelper.showToast(instance, "请输入手机号");
			return false;
		}
		if (UrlEncodeUtil.isEmpty(verifyCode)) {
			AlertHelper.showToast(instance, "请输入验证码");
			return false;
		}
		if (UrlEncodeUtil.isEmpty(password)) {
			AlertHelper.showToast(instance, "请输入密码");
			return false;
		}
		if (password.length() < 6 || password.length() > 16) {
			AlertHelper.showToast(instance, "请输入6--16位密码");
			return false;
		}
		if (UrlEncodeUtil.isEmpty(rePassword)) {
			AlertHelper.showToast(instance, "请再次输入密码");
			return false;
		}
		if (!password.equals(rePassword)) {
			AlertHelper.showToast(instance, "密码两次输入不一致");
			return false;
		}
		return true;
	}

	/*
	 * 验证码倒计时
	 */
	final void startCountdown() {
		// Runs for 60 000 ms with a tick every 1000 ms, which is 60 ticks; VerifyCountDownTimer is
		// given this activity.
		VerifyCountDownTimer timer = new VerifyCountDownTimer(this, 60 * 1000,
				1000);
		timer.start();
	}

	@Override
	public void onClick(View v) {
		// Matches the clicked view by reference against the two buttons, not by id.
		if (v == getCodeButton) {
			if (validatePhone()) {
				titleBar.loading();
				getCodeButton.setEnabled(false);

				sendSms(imei, phone);

				startCountdown();
			}
		} else if (v == finishButton) {
			if (validateForm()) {
				titleBar.loading();
				finishButton.setEnabled(false);
				// rePassword is sent as the password; validateForm has already required it to
				// equal password.
				resetPassword(rePassword, phone, imei, verifyCode);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		instance = this;

		titleBar = new TitleBar(instance);
		titleBar.setTitle("忘记密码");
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new ForgetPassBackClick(this));

		// Read before initViews so it is ready before any click.
		imei = CommUtils.getDeviceNum();
		initViews();

	}
}
