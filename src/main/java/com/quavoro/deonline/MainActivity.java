/*
 * Main tab screen that hosts four fragments in one container and also drives location, the update
 * check and exit. A RadioGroup change maps to an index, and showFragment hides every created
 * fragment, then adds the chosen one on first use or shows it again. At startup it requests
 * network-based AMap location; each successful fix is stored as the app-wide user address in
 * MApplication and, for a logged-in user, posted to the server. A version check runs once in
 * onCreate, and a second back press within two seconds exits the process.
 */
package com.quavoro.deonline;

import android.app.AlertDialog;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.LocationSource.OnLocationChangedListener;
import com.amap.api.maps2d.MapView;
import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.JumpModel;
import com.quavoro.deonline.bean.UserAddressModel;
import com.quavoro.deonline.bean.VersionModel;
import com.quavoro.deonline.fragment.FragmentJumper;
import com.quavoro.deonline.fragment.HomeFragment;
import com.quavoro.deonline.fragment.MessageFragment;
import com.quavoro.deonline.fragment.RelatedFragment;
import com.quavoro.deonline.fragment.UserCenterFragment;
import com.quavoro.deonline.utils.AppUtil;
import com.quavoro.deonline.utils.FileUtils;
import com.quavoro.deonline.utils.HttpUtil;
import com.quavoro.deonline.utils.LoadLocalImgUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class MainActivity extends BaseActivity implements
		OnCheckedChangeListener, AMapLocationListener, LocationSource {

	/**
	 * Set in onCreate; used as a context by checkVersion and activate.
	 */
	public static MainActivity instance = null;
	RadioGroup tabGroup;
	RadioButton homeTab = null;
	RadioButton relatedTab = null;
	RadioButton messageTab = null;
	RadioButton mineTab = null;
	TextView messageDot;

	HomeFragment homeFragment;
	private FragmentManager fragmentManager;
	MessageFragment messageFragment;
	RelatedFragment relatedFragment;
	UserCenterFragment mineFragment;

	private LocationManagerProxy locationProxy;
	private LocationManagerProxy mapLocationProxy;
	private MapView mapView;
	private long lastBackTime = 0;
	/**
	 * Static and shared: its values are applied to the related tab whenever that tab is shown,
	 * then reset.
	 */
	static JumpModel jumpModel = new JumpModel();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainaa);
		instance = this;
		fragmentManager = getSupportFragmentManager();
		// Views and the fragment manager must exist before showFragment(0) and before any tab
		// listener fires.
		initViews();

		startLocation();

		showFragment(0);

		checkUpdate();

	}

	private void checkUpdate() {
		AjaxParams params = new AjaxParams();
		HttpUtil.getInstance().getRespon("http://www.app-server.example/Service/Update/Index",
				params, new VersionResponseCallback(this));
	}

	/**
	 * Index 0 is home, 1 related, 2 messages, and any other value falls to the user centre. Each
	 * fragment is created once and afterwards only shown or hidden, so it keeps its state between
	 * tab switches.
	 */
	private void showFragment(int index) {

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);

		switch (index) {
		case 0:
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
				transaction.add(R.id.fl_main, homeFragment);
				// homeListener is an instance field initialised at construction, so it is already
				// set when onCreate reaches this line.
				homeFragment.setJumpListener(homeListener);
			} else {
				transaction.show(homeFragment);
			}
			break;
		case 1:
			if (relatedFragment == null) {
				relatedFragment = new RelatedFragment();
				relatedFragment.applyJump(jumpModel);
				transaction.add(R.id.fl_main, relatedFragment);
			} else {
				relatedFragment.applyJump(jumpModel);
				transaction.show(relatedFragment);
			}
			// After applying, type and map are cleared to "", so a later plain tab switch applies
			// empty values.
			jumpModel.setType("");
			jumpModel.setMap("");
			break;
		case 2:
			if (messageFragment == null) {
				messageFragment = new MessageFragment();
				transaction.add(R.id.fl_main, messageFragment);
			} else {
				transaction.show(messageFragment);
			}
			break;
		default:
			if (mineFragment == null) {
				mineFragment = new UserCenterFragment();
				transaction.add(R.id.fl_main, mineFragment);
			} else {
				transaction.show(mineFragment);
			}
			break;
		}

		transaction.commit();
	}

	/**
	 * Hides every fragment created so far; the ones still null have never been added.
	 */
	private void hideFragments(FragmentTransaction transaction) {

		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (messageFragment != null) {
			transaction.hide(messageFragment);
		}
		if (relatedFragment != null) {
			transaction.hide(relatedFragment);
		}
		if (mineFragment != null) {
			transaction.hide(mineFragment);
		}
	}

	void checkVersion(VersionModel model) {

		String appVersion = AppUtil.getVersionCode(instance);

		// Compares the version codes as strings, so any difference, not only a newer server
		// version, brings up the update dialog.
		if (model != null && !model.getVersionCode().equals(appVersion)) {
			showUpdateDialog(model.getFileUrl() + "");
		}

	}

	protected void showUpdateDialog(final String path) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("有新的版本可供下载，去下载?").setCancelable(false)
				.setPositiveButton("确定", new OpenUrlDialogListener(this, path))
				.setNegativeButton("取消", new CancelDialogListener(this));

		builder.create().show();
	}

	/**
	 * Called with longitude first, then latitude. The parameters are logged before the token is
	 * added, so the logs never hold the token.
	 */
	private void uploadLocation(String longitude, String latitude) {
		AjaxParams params = new AjaxParams();

		params.put("Longitude", longitude);
		params.put("Latitude", latitude);

		Out.info("TKINFO", params.toString());
		Out.debug("params", params.toString());
		params.put("token", MApplication.getToken());
		FinalHttp http = new FinalHttp();
		http.post("http://www.app-server.example/Service/User/UpdateInfo", params,
				new LocationUploadCallback(this));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
			stopLocation();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
		}
		// Safe to run after onPause, because stopLocation nulls the proxy and a second call does
		// nothing.
		stopLocation();
		// Removes the local image directory returned by LoadLocalImgUtils.getSDPath() when the
		// screen is destroyed.
		FileUtils.deleteDir(LoadLocalImgUtils.getSDPath());
	}

	private void initViews() {
		messageDot = (TextView) findViewById(R.id.tv_message_dot);
		tabGroup = (RadioGroup) findViewById(R.id.rg_home);
		homeTab = (RadioButton) findViewById(R.id.rbt_home);
		relatedTab = (RadioButton) findViewById(R.id.rbt_related);
		messageTab = (RadioButton) findViewById(R.id.rbt_message);
		mineTab = (RadioButton) findViewById(R.id.rbt_mine);
		tabGroup.setOnCheckedChangeListener(this);
	}

	private void startLocation() {
		// Requests "lbs" updates with 1000 ms and 15 m as minimum interval and distance; GPS is
		// switched off, so fixes come from the network provider.
		locationProxy = LocationManagerProxy.getInstance(this);
		locationProxy.requestLocationData("lbs",
				1000, 15, this);
		locationProxy.setGpsEnable(false);
	}

	private void stopLocation() {
		if (locationProxy != null) {
			locationProxy.removeUpdates(this);
			locationProxy.destory();
		}
		locationProxy = null;
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		// Map location source: a second proxy (2000 ms, 10 m) is created only if none exists, and
		// deactivate tears it down and nulls it.
		if (mapLocationProxy == null) {
			mapLocationProxy = LocationManagerProxy.getInstance(instance);
			mapLocationProxy.requestLocationData(
					"lbs", 2000, 10, this);
		}
	}

	@Override
	public void deactivate() {
		if (mapLocationProxy != null) {
			mapLocationProxy.removeUpdates(this);
			mapLocationProxy.destroy();
		}
		mapLocationProxy = null;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rbt_home:
			showFragment(0);
			break;
		case R.id.rbt_related:
			showFragment(1);
			break;
		case R.id.rbt_message:
			showFragment(2);
			break;
		case R.id.rbt_mine:
			showFragment(3);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandle = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			long clickTime = System.currentTimeMillis();
			// First press, or any press more than 2000 ms after the last one, only shows a toast
			// and records the time. For example, presses at 10000 and 11500 give a toast, then
			// exit, because 1500 ≤ 2000. lastBackTime starts at 0, so the very first press always
			// toasts.
			if (clickTime - lastBackTime > 2000) {
				lastBackTime = clickTime;
				AlertHelper.showToast(getApplicationContext(), "再按一次退出程序");
			} else {
				// Clears the JPush alias and tags before closing and ending the process.
				JPushInterface.setAliasAndTags(this, "", null);
				finish();
				System.exit(0);
			}
			isHandle = true;
		} else {
			isHandle = super.onKeyDown(keyCode, event);
		}
		return isHandle;
	}

	/**
	 * Plain Android LocationListener callbacks required by the listener interface; only the
	 * AMapLocation overload below does any work.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null) {
			// An error code of 0 means the fix succeeded; failed fixes are ignored.
			if (location.getAMapException().getErrorCode() == 0) {
				Double geoLat = location.getLatitude();
				Double geoLng = location.getLongitude();
				String province = location.getProvince();
				String adcode = location.getAdCode();
				// The province code is the first two digits of the area code plus "0000": "330106"
				// gives "330000". The region code keeps the full area code.
				String provinceCode = adcode.substring(0, 2) + "0000";
				String city = location.getCity();
				String cityCode = location.getCityCode();
				String region = location.getDistrict();
				String regionCode = location.getAdCode();
				String address = location.getAddress();

				UserAddressModel address2 = new UserAddressModel();
				address2.setProvince(province);
				address2.setProvinceCode(provinceCode);
				address2.setCity(city);
				address2.setCityCode(cityCode);
				address2.setRegion(region);
				address2.setRegionCode(regionCode);
				address2.setDetailAddress(address);
				address2.setLatitude(geoLat);
				address2.setLongitude(geoLng);
				// Stored even when no one is logged in; only the upload below needs a current
				// user.
				MApplication.setUserAddress(address2);

				if (MApplication.getCurrentUser() != null) {
					uploadLocation(geoLng + "", geoLat + "");
				}
			}
		}
	}

	/**
	 * Jump handler passed to the home fragment when it is first created.
	 */
	private FragmentJumper homeListener = new JumpModelListener(this);
}
