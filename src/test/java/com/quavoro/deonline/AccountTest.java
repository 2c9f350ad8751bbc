/*
 * Drives the account screens end to end under Robolectric against the shared backend. Each test
 * reaches a screen from the me tab, types into its fields and clicks, then pumps the main looper
 * with idleUntil until the reply has been handled. It then checks the latest toast and what
 * MApplication kept. setUp clears the logged-in state first, because MApplication's static user
 * and token outlive a test in the same JVM. Each test uses its own phone number, so the tests
 * cannot collide on the one backend that AppTestSupport keeps for the whole JVM. A successful
 * change is confirmed again through logsIn, a direct post that bypasses the screens.
 */
package com.quavoro.deonline;

import static com.quavoro.deonline.AppTestSupport.backend;
import static com.quavoro.deonline.AppTestSupport.idleUntil;
import static com.quavoro.deonline.MyPetsTest.meTab;
import static com.quavoro.deonline.MyPetsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.quavoro.deonline.backend.Backend;
import com.quavoro.deonline.base.MApplication;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private static final String LOGIN = "http://www.service-host.example/Service/User/Login";

	/**
	 * The JVM-wide backend; smsCode reads the code it issued for a phone number, or null before
	 * one is sent.
	 */
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = backend();
		AppTestSupport.loggedOut();
	}

	/** The me tab: with nobody logged in the log-in link opens the log-in screen. */
	private static ActivityLogIn logInScreen() {
		MainActivity main = meTab();
		main.findViewById(R.id.tv_login).performClick();
		return next(main, ActivityLogIn.class);
	}

	/**
	 * Sets the text directly, with no focus or key events, as if the user had typed it.
	 */
	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static boolean logsIn(String mobile, String password) {
		// Matches the raw reply text instead of parsing it, so the JSON must hold "isOk":true with
		// no spaces; a failed post yields "failed: …" and so false.
		return AppTestSupport.post(LOGIN, "LoginName", mobile, "Password", password).contains("\"isOk\":true");
	}

	@Test
	public void logInKeepsUserOrShowsWhyNot() throws Exception {
		String id = AppTestSupport.register("13800000001", "secret1").getId();
		ActivityLogIn login = logInScreen();
		type(login, R.id.et_phone, "13800000001");
		type(login, R.id.et_code, "wrong12");
		login.loginButton.performClick();
		// The button being enabled again is taken as the sign that the failed reply has been
		// handled.
		idleUntil(() -> login.loginButton.isEnabled());
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// A wrong password keeps the screen open so the user can try again.
		assertFalse(login.isFinishing());
		type(login, R.id.et_code, "secret1");
		login.loginButton.performClick();
		// A successful log-in closes the screen.
		idleUntil(login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		// Besides the user, the log-in keeps the typed phone and password, a non-empty token, and
		// the user's id as the push alias.
		assertEquals(id, MApplication.getCurrentUser().getId());
		assertEquals("13800000001", MApplication.getLoginMobile());
		assertEquals("secret1", MApplication.getLoginPass());
		assertTrue(MApplication.getToken().length() > 0);
		assertEquals(id, JPushInterface.getAlias());
	}

	@Test
	public void registerWithSmsCode() throws Exception {
		ActivityLogIn login = logInScreen();
		login.titleBar.rl_right.performClick();
		ActivityRegister register = next(login, ActivityRegister.class);
		register.btnGetCode.performClick();
		// Checked right after the click without idling, so the empty-phone check happens on the
		// click itself, before any request.
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_phone, "13800000002");
		register.btnGetCode.performClick();
		// The code is sent from another thread, so this waits until the backend has issued one for
		// the number.
		idleUntil(() -> backend.smsCode("13800000002") != null);
		assertFalse(register.btnGetCode.isEnabled());
		// While the countdown runs, the button stays disabled and shows seconds such as "59s".
		assertTrue(register.btnGetCode.getText().toString().matches("\\d+s"));
		type(register, R.id.et_code, backend.smsCode("13800000002"));
		type(register, R.id.et_password, "secret2");
		type(register, R.id.et_repassword, "secret3");
		register.btnFinish.performClick();
		// Mismatched passwords are rejected on the click itself, without a request.
		assertEquals("密码两次输入不一致", ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_repassword, "secret2");
		register.btnFinish.performClick();
		idleUntil(register::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// The new account can log in with the password it chose.
		assertTrue(logsIn("13800000002", "secret2"));
	}

	@Test
	public void forgottenPasswordIsReset() throws Exception {
		AppTestSupport.register("13800000003", "secret1");
		ActivityLogIn login = logInScreen();
		login.forgetButton.performClick();
		ActivityForgetPass forget = next(login, ActivityForgetPass.class);
		type(forget, R.id.et_phone, "13800000003");
		forget.getCodeButton.performClick();
		idleUntil(() -> backend.smsCode("13800000003") != null);
		type(forget, R.id.et_code, backend.smsCode("13800000003"));
		type(forget, R.id.et_password, "newpass1");
		type(forget, R.id.et_repassword, "newpass1");
		forget.finishButton.performClick();
		idleUntil(forget::isFinishing);
		assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
		assertTrue(logsIn("13800000003", "newpass1"));
	}

	@Test
	public void passwordIsChangedFromSettings() throws Exception {
		// Starts logged in, because the settings screen is reached from the me tab of a logged-in
		// user.
		AppTestSupport.loggedIn("13800000004", "secret1");
		MainActivity main = meTab();
		main.findViewById(R.id.other_settings).performClick();
		ActivityOtherSettings settings = next(main, ActivityOtherSettings.class);
		settings.findViewById(R.id.change_password).performClick();
		ActivityChangePass change = next(settings, ActivityChangePass.class);
		type(change, R.id.et_oldpass, "secret1");
		type(change, R.id.et_password, "changed1");
		type(change, R.id.et_repassword, "changed1");
		change.finishButton.performClick();
		idleUntil(change::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(logsIn("13800000004", "changed1"));
		// The old password must stop working once it is changed.
		assertFalse(logsIn("13800000004", "secret1"));
	}
}
