/*
 * Turns a push notification into navigation. onCreate unwraps the payload bundle, and
 * handleJPushIntent parses its JSON extra into a JpushModel and opens the screen that matches its
 * info type. The activity then finishes at once. When no activity of this package is on top,
 * MainActivity is first started in a new task with the same extras. isAppInForeground and the two
 * top-activity helpers read the running task list from ActivityManager to decide this.
 */
package com.quavoro.deonline;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.JpushModel;
import com.quavoro.deonline.bean.UserModel;
import com.talriza.kit.json.JsonHelper;
import com.talriza.kit.utils.util.Out;

import java.util.List;

public class BrodoctActivity extends BaseActivity {

	/**
	 * Reads only the first entry of getRunningTasks(1) and returns the class name of that task's
	 * top activity.
	 */
	private String getTopActivityName(){
		ActivityManager manager=(ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);        
		List<RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
		String cmpNameTemp = runningTaskInfos.get(0).topActivity.getClassName();
		
		return cmpNameTemp;
	}
	
	@Override
	protected void handleJPushIntent(Intent intent) {
		if (intent != null) {
			JpushModel model = null;
			Bundle bundle = intent.getExtras();
			// A missing extras bundle becomes an empty one, so the read below and the putExtras
			// for MainActivity still have a bundle to use.
			if (bundle == null) {
				bundle = new Bundle();
			}
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);

			// The JSON text stored under EXTRA_EXTRA becomes a JpushModel, using the Type from
			// JpushModelTypeToken.
			model = JsonHelper.fromJson(extra, new JpushModelTypeToken(this)
					.getType());

			// Blanks the push extra and alert on this activity's own intent; the intent passed in,
			// and so the bundle used below, keeps its values.
			getIntent().putExtra(JPushInterface.EXTRA_EXTRA, "");
			getIntent().putExtra(JPushInterface.EXTRA_ALERT, "");
			if (!isAppInForeground(context)) {
				Intent mainIntent = new Intent(context,
						MainActivity.class);
				mainIntent.putExtras(bundle);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(mainIntent);
			}

			if (model != null) {
				// Appending "" turns a null info type into the text "null", which matches no
				// branch, so nothing further is opened.
				String infoType = model.getInfoType() + "";
				Out.info("TKINFO", infoType);
				if (infoType.equals("留言信息")) {
					// For this type the sender (createMan) is used as the expert id and is sent
					// under both "expertId" and "onNewIntent".
					String expertId = model.getCreateMan();

					// 跳转
					Intent intent2 = new Intent(BrodoctActivity.this,
							ActivityAskExpert.class);
					intent2.putExtra("expertId", expertId);
					intent2.putExtra("onNewIntent", expertId);
					startActivity(intent2);
					String topActivityName = getTopActivityName();
					// the result is not used: the screen is started a second time either way
					if (topActivityName
							.equals("com.quavoro.deonline.ActivityAskExpert")) {
					}
					intent2.putExtra("expertId", expertId);
					startActivity(intent2);

				} else if (infoType.equals("专家解答")) {
					String topActivityName = getTopActivityName();
					String txt = model.getInfoId()+"";
					Intent intent2 = new Intent(BrodoctActivity.this,
							ActivityProAsk.class);
					intent2.putExtra("ID", txt);
					intent2.putExtra("onNewIntent", txt);
					startActivity(intent2);
					Out.info("TKINFO", "getJpush");

					if (topActivityName
							.equals("com.quavoro.deonline.ActivityProAsk")) {
					} else {

					}
				} else if (infoType.equals("系统通知")) {

				} else if (infoType.equals("产品预定")) {
					// Bookings whose title contains "已评价" open ActivityProduct for the info id;
					// any other booking opens an order list page in WebViewOtherActivity.
					if (model.getTitle().indexOf("已评价") >= 0) {
						getTopActivityName();
						String txt = model.getInfoId()+"";
						Intent intent2 = new Intent(BrodoctActivity.this,
								ActivityProduct.class);
						intent2.putExtra("ID", txt);
						intent2.putExtra("onNewIntent", txt);
						startActivity(intent2);
						Out.info("TKINFO", "getJpush");
					} else {
						Intent intent2 = new Intent(BrodoctActivity.this,
								WebViewOtherActivity.class);
						intent2.putExtra("TYPE", "userinfoactivity");

						UserModel user = MApplication.getCurrentUser();
						// Users of type "商户" get the seller order list, and everyone else,
						// including no logged-in user, gets the plain order list; the session
						// token is appended as a query parameter.
						if (user != null && "商户".equals(user.getUserType())) {

							intent2.putExtra("URL",
									"http://www.app-server.example/Service/My/SellerOrderList"
											+ "?token=" + MApplication.getToken());
						} else {
							intent2.putExtra("URL",
									"http://www.app-server.example/Service/My/OrderList"
											+ "?token=" + MApplication.getToken());
						}
					
						startActivity(intent2);
					}
				}
			}

		}

	}

	/**
	 * Counts as foreground when the top activity's class name starts with the package name: for
	 * example, "com.quavoro.deonline" against "com.quavoro.deonline.MainActivity" gives true. A
	 * null on either side gives false.
	 */
	public boolean isAppInForeground(Context context) {

		String packageName = getAppPackageName(context);
		String topActivityClassName = getTopActivityClassName(context);
		System.out.println("packageName=" + packageName
				+ ",topActivityClassName=" + topActivityClassName);
		if (packageName != null && topActivityClassName != null
				&& topActivityClassName.startsWith(packageName)) {
			Out.error("---> isRunningForeGround");
			return true;
		} else {
			Out.error("---> isRunningBackGround");
			return false;
		}
	}

	public String getAppPackageName(Context context) {

		String packageName = context.getPackageName();
		return packageName;
	}

	public String getTopActivityClassName(Context context) {

		String topActivityClassName = null;
		ActivityManager activityManager = (ActivityManager) (context
				.getSystemService(android.content.Context.ACTIVITY_SERVICE));
		List<RunningTaskInfo> runningTaskInfos = activityManager
				.getRunningTasks(1);
		// A null task list yields null; otherwise the first task's top activity is used.
		if (runningTaskInfos != null) {
			ComponentName f = runningTaskInfos.get(0).topActivity;
			topActivityClassName = f.getClassName();
		}

		return topActivityClassName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Expects the push payload as a Bundle under "bundle". It is copied into a fresh intent
		// with action "JPUSH" and handled before super.onCreate, and finish() then closes this
		// layout-less screen straight away.
		Bundle jpushBundle = getIntent().getBundleExtra("bundle");
		Intent intent = new Intent();
		intent.putExtras(jpushBundle);
		intent.setAction("JPUSH");
		handleJPushIntent(intent);
		super.onCreate(savedInstanceState);
		finish();
	}
}
