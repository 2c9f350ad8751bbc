/*
 * Shared base for the app's activities. It blocks the hardware menu key, offers lazily created
 * loading and progress dialogs, and registers a CloseReceiver, so other code can finish an
 * activity by broadcasting its class name or GOHOME. Push notifications, arriving as JPUSH
 * broadcasts or found in the launching intent on each resume, are parsed into a JpushModel and
 * open the matching screen. onCreate must run before the receiver or helpers are used.
 */
package com.quavoro.deonline.base;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import cn.jpush.android.api.JPushInterface;

import com.quavoro.deonline.ActivityAskExpert;
import com.quavoro.deonline.ActivityProAsk;
import com.quavoro.deonline.WebViewOtherActivity;
import com.quavoro.deonline.bean.JpushModel;
import com.quavoro.deonline.dialog.LoadingDialog;
import com.quavoro.deonline.dialog.UploadDialog;
import com.quavoro.deonline.utils.CommNetUtils;
import com.talriza.kit.json.JsonHelper;
import com.talriza.kit.utils.ui.KitBaseActivity;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.PreferenceUtil;

import java.util.List;

public class BaseActivity extends KitBaseActivity {
	protected String className = "";

	public BaseActivity() {
		super();
	}

	/**
	 * While true, the menu key is consumed before any view or the default menu handling sees it.
	 */
	boolean interceptMenu = true;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (interceptMenu && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			Out.info("menu拦截");
			return true;
		} else
			return super.dispatchKeyEvent(event);

	}

	public Context context = this;
	protected PreferenceUtil kvStore = null;
	protected CommNetUtils netUtils = null;

	/**
	 * 加载进度框
	 */
	UploadDialog loadingDialog;

	/**
	 * The UploadDialog is built on first use and shared with showLoadingTimed, so both work on the
	 * same dialog instance.
	 */
	protected void showLoading(boolean show) {
		if (loadingDialog == null)
			loadingDialog = new UploadDialog(currentActivity);
		if (show) {
			loadingDialog.show();
		} else {
			loadingDialog.dismiss();
		}
	}

	LoadingDialog waitDialog;

	public void showProgress(boolean show) {
		if (waitDialog == null)
			waitDialog = new LoadingDialog(currentActivity);
		if (show) {
			waitDialog.show();
			waitDialog.startLoading();
		} else {
			waitDialog.dismiss();
		}
	}

	LoadingTimer loadingTimer;

	/**
	 * Shows the dialog's result state, and then a 2000 ms LoadingTimer hides it through
	 * showLoading(false). On dismissal the listener finishes the activity only when show was true.
	 * For example, showLoadingTimed(true) shows the result, and about two seconds later the dialog
	 * closes and the activity finishes.
	 */
	public void showLoadingTimed(boolean show) {
		if (loadingDialog == null)
			loadingDialog = new UploadDialog(currentActivity);
		loadingDialog.showResult(show);
		loadingTimer = new LoadingTimer(this, 2000, 2000);
		loadingTimer.start();
		loadingDialog.setOnDismissListener(new DismissListener(this, show));
	}

	private void addActions(IntentFilter filter) {
		filter.addAction("JPUSH");
		filter.addAction("STOPLAY");

	}

	/**
	 * One filter per activity instance; registerCloseReceiver adds the class name, GOHOME, JPUSH
	 * and STOPLAY, so the receiver hears all four.
	 */
	IntentFilter filter = new IntentFilter();

	private void registerCloseReceiver() {
		filter.addAction(className);
		filter.addAction("GOHOME");
		addActions(filter);
		registerReceiver(closeReceiver, filter);
	}

	protected String pendingAction = "";

	/**
	 * Asks for only the most recent running task and returns the fully qualified class name of its
	 * top activity, which is compared below against screen class names.
	 */
	private String getTopActivityName() {
		ActivityManager am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am
				.getRunningTasks(1);
		String topActivity = runningTaskInfos.get(0).topActivity
				.getClassName();
		return topActivity;

	}

	/**
	 * Called by CloseReceiver for every broadcast, after any finish it performs. Only JPUSH leads
	 * to navigation here. The action must be non-null, because equals is called on it.
	 */
	protected void handleAction(Context context, Intent intent) {
		String action = intent.getAction();
		Out.warn("ACTION", action);
		Out.logCallStack();
		if (action.equals("JPUSH")) {
			Out.info("TKINFO", "JPUSH");

			handleJPushIntent(intent);
		}
	}

	protected void handleJPushIntent(Intent intent) {
		if (intent != null) {

			// A missing bundle becomes an empty one, so extrajson is then null instead of throwing
			// here.
			Bundle bundle = intent.getExtras();
			String extrajson;
			if (bundle == null) {
				bundle = new Bundle();
			}
			extrajson = bundle
					.getString(JPushInterface.EXTRA_EXTRA);

			JpushModel model = JsonHelper.fromJson(extrajson,
					new JpushModelTypeToken(this).getType());
			// Blanking these extras on the activity's own intent stops the next onResume, which
			// passes getIntent() back here, from opening the same notification again.
			getIntent()
					.putExtra(JPushInterface.EXTRA_EXTRA, "");
			getIntent().putExtra(
					JPushInterface.EXTRA_ALERT, "");
			if (model != null) {
				// StringBuilder.append turns a null type into the text "null", so the equals
				// checks below never throw and simply match nothing.
				String innerType = new StringBuilder().append(
						model.getInfoType()).toString();
				Out.info("TKINFO", innerType);
				if (innerType.equals("留言信息")) {
					String createman = model.getCreateMan();
					Intent intenttemp = new Intent(this,
							ActivityAskExpert.class);
					intenttemp.putExtra("expertId", createman);
					intenttemp.putExtra("onNewIntent", createman);
					startActivity(intenttemp);
					if (this.getTopActivityName().equals(
							"com.quavoro.deonline.ActivityAskExpert")) {
						intenttemp.putExtra("expertId", createman);
						startActivity(intenttemp);
					}
				} else if (innerType.equals("专家解答")) {
					String s = getTopActivityName();
					String infoId = new StringBuilder().append(
							model.getInfoId()).toString();

					Intent intentask = new Intent(this, ActivityProAsk.class);
					intentask.putExtra("ID", infoId);
					intentask.putExtra("onNewIntent", infoId);
					startActivity(intentask);

					Out.info("TKINFO", "getJpush");
					s.equals("com.quavoro.deonline.ActivityProAsk");
				} else if (innerType.equals("系统通知")) {

				} 
				else if (innerType.equals("产品预定")) {
					// The token comes from MApplication.getToken, which falls back to the stored
					// preference when the static field is empty.
					Intent intentask = new Intent(this,WebViewOtherActivity.class);
					intentask.putExtra("TYPE","userinfoactivity");
					intentask.putExtra("URL","https://www.shop.example/Service/My/OrderList?token="+MApplication.getToken());
					startActivity(intentask);
				}
			}
		}
	}

	public MApplication app = null;
	public BroadcastReceiver closeReceiver = new CloseReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// registerCloseReceiver, called below, registers this name as an action, so it must be set
		// first.
		className = this.getLocalClassName();
		netUtils = CommNetUtils.getInstance(context);
		kvStore = new PreferenceUtil(context);
		// The cast requires the application class to be MApplication.
		app = (MApplication) currentActivity.getApplicationContext();
		registerCloseReceiver();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			this.unregisterReceiver(closeReceiver);
		} catch (IllegalArgumentException ex) {
			// 收到关闭广播时可能已注销
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		try {
			// getCurrentFocus is null when no view has focus; the catch absorbs that and any other
			// failure, so pausing always completes.
			InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception ex) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();

		if (intent != null) {
			Out.info("TKINFO", "getJpushonResume");
		}
		// Runs on every resume, the first one included, so a notification that launched the
		// activity is handled here; the extras it clears prevent it running again.
		handleJPushIntent(intent);
		JPushInterface.onResume(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
