/*
 * Builds the user-center screen. onCreateView inflates the layout and initViews binds each view,
 * sending its clicks to this fragment. Whenever the fragment becomes visible, through onResume or
 * onHiddenChanged(false), it measures the on-disk image cache and redraws the logged-in or
 * logged-out state from MApplication's current user. It then requests fresh counts, which
 * UserInfoResponseCallback writes back. When logged in, clicks open activities or token-bearing
 * web pages; when logged out, they lead to login. The cache fields carry the measured size to
 * ClearCacheConfirmListener.
 */
package com.quavoro.deonline.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoro.deonline.ActivityLogIn;
import com.quavoro.deonline.ActivityMyCollect;
import com.quavoro.deonline.ActivityMyPets;
import com.quavoro.deonline.ActivityMyProduct;
import com.quavoro.deonline.ActivityOtherSettings;
import com.quavoro.deonline.ActivityUserData;
import com.quavoro.deonline.R;
import com.quavoro.deonline.WebViewOtherActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.photoutil.ImagePagerActivity;
import com.quavoro.deonline.ui.ServiceDialog;
import com.quavoro.deonline.utils.HttpUtil;
import com.talriza.kit.KitConfig;
import com.talriza.kit.KitServices;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.FileUtil;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.tsz.afinal.http.AjaxParams;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class UserCenterFragment extends Fragment implements View.OnClickListener{

	/**
	 * Set from getActivity() in onCreateView. The refresh methods and listeners read it, so they
	 * rely on the view having been created.
	 */
	Context context;
	/**
	 * 当前Fragment中的View
	 */
	View rootView;

	/**
	 * 用户头像
	 */
	ImageView userPhoto;
	/**
	 * 登录按钮
	 */
	TextView loginButton;
	/**
	 * 用户昵称
	 */
	TextView nickNameView;
	/**
	 * 用户电话
	 */
	TextView mobileView;
	/**
	 * 商户商品数量
	 */
	TextView productNumView;
	/**
	 * 粉丝数量
	 */
	TextView fansNumView;
	/**
	 * Shows the formatted cache size as its hint, not its text. ClearCacheConfirmListener blanks
	 * that hint after a delete.
	 */
	TextView cacheSizeView;
	/**
	 * 商品收藏数量
	 */
	TextView collectNumView;
	RelativeLayout loginLayout, notLoginLayout;
	LinearLayout questionLayout, collectLayout, 
				 petLayout, evaluateLayout, 
				 orderLayout, productLayout,
				 serviceLayout, clearCacheLayout, 
				 settingsLayout, loggedInLayout,
				 collectEntry, fansEntry, 
				 productEntry;
	/**
	 * Shown and hidden together with productEntry, depending on the user type.
	 */
	View whiteView;
	/**
	 * The last formatted size from refreshCacheSize, reused in the clear-cache dialog message.
	 */
	String cacheSizeText;
	/**
	 * cacheFile, cacheSize and cacheExists are written by refreshCacheSize and read by
	 * ClearCacheConfirmListener to decide whether there is a folder to delete.
	 */
	File cacheFile = null;
	long cacheSize = 0;
	boolean cacheExists = false ;
	/**
	 * Read once, when the fragment is constructed, from the kit configuration. refreshCacheSize
	 * appends it to the SD card path.
	 */
	private String  imageCacheDir = KitServices.getInstance().config.getValue(KitConfig.CONFIG.IMAGE_CACHE).toString() ;


	/**
	 * 获取用户信息，根据用户id
	 * @param id 用户id
	 */
	private void loadUserById(String id)
	{
		AjaxParams param = new AjaxParams() ;
		param.put("id", id);
		// The reply goes to UserInfoResponseCallback, which updates the count views and replaces
		// the current user.
		HttpUtil.getInstance().getRespon("http://www.service-host.example/Service/User/GetUserById", param, 
				new UserInfoResponseCallback(this));
	}

	/**
	 * 使用universal-image-loader加载图片。
	 * @param imageUrl 要加载的图片的url
	 * @param imageView 加载图片的位置。
	 */
	private void loadAvatar(String imageUrl, ImageView imageView)
	{
		// A new AvatarLoadListener is made per call; it puts in the default avatar if the load
		// fails.
		ImageLoader.getInstance().displayImage(imageUrl, imageView, new AvatarLoadListener(this));
	}
	
	/**
	 * 更新缓存信息，以及用户信息。
	 */
	private void refreshCacheSize()
	{
		Out.info("initData()");
		// User info is redrawn first, so every cache refresh also reloads the avatar and counts.
		refreshUserInfo();
		cacheFile = new File(FileUtil.getSdCardPath() + imageCacheDir);
		if(FileUtil.isFileExists(cacheFile)){
			try {
				// If sizing throws, cacheExists becomes false and cacheSize keeps its previous
				// value.
				cacheSize = FileUtil.getFolderSize(cacheFile);
				cacheExists = true  ;
			} catch (Exception e) {
				e.printStackTrace();
				cacheExists = false  ;
			}
		} else {
			Out.warn("getSize", "file is not Exist");
			Out.warn("getSize", "path=" + FileUtil.getSdCardPath() + imageCacheDir);
		}
		// The result is also stored in cacheSizeText so the clear-cache dialog can quote it.
		cacheSizeText = FileUtil.formatFileSize(cacheSize, "0k") ;
		cacheSizeView.setHint(cacheSizeText);
	}

	/**
	 * 刷新用户的个人信息，加载用户的头像和商品的数量信息。
	 */
	private void refreshUserInfo()
	{
		UserModel user = MApplication.getCurrentUser() ;
		// With no logged-in user, nothing here changes, and the views keep what they last showed.
		if(user != null)
		{
			String imgHead = user.getImgHead() ;
			// An empty avatar URL shows the bundled default directly instead of calling the image
			// loader.
			if(UrlEncodeUtil.isEmpty(imgHead)){
				Drawable drawable = context.getResources().getDrawable(R.drawable.img_msg_avatar_default);
				userPhoto.setImageDrawable(drawable);
			}else{
				loadAvatar(imgHead, userPhoto);
			}
			
			// Only a UserType equal to the merchant string shows productEntry and whiteView.
			if("商户".equals(user.UserType)){
				productEntry.setVisibility(View.VISIBLE);
				whiteView.setVisibility(View.VISIBLE);
				productNumView.setText(user.getProductNum());
			}else{
				productEntry.setVisibility(View.GONE);
				whiteView.setVisibility(View.GONE);
			}
			// Counts are set for every logged-in user, including those whose product entry is
			// hidden.
			productNumView.setText(user.getProductNum());
			fansNumView.setText(user.getFansNum());
			collectNumView.setText(user.getCollectNum());
		}
	}

	/**
	 * 刷新用户登录的界面。
	 */
	private void refreshUserView()
	{
		/**
		 * 判断是否登录，若已经登录，则显示用户信息、隐藏未登录界面。若未登录，则显示未登录界面。
		 */
		UserModel user = MApplication.getCurrentUser();
		if(user != null)
		{
			loggedInLayout.setVisibility(View.VISIBLE);
			notLoginLayout.setVisibility(View.GONE);
			String userName = user.getNickName();
			String userMobile = user.getMobile();
			// A missing nickname is replaced by a prompt to complete the profile.
			if(UrlEncodeUtil.isEmpty(userName))
			{
				userName = "没有昵称，请完善个人资料";
			}
			if(UrlEncodeUtil.isNotEmpty(userMobile))
			{
				int mobileLength = userMobile.length();
				// Masking example: 12345678901 keeps the first 3 characters and everything from
				// index 7, giving 123****8901. A 7-character number becomes its first 3 plus ****,
				// as do lengths 4 to 6. Numbers of 3 characters or fewer are shown unchanged.
				if(mobileLength >= 7)
				{
					userMobile = userMobile.substring(0,3) + "****" + userMobile.substring(7 , userMobile.length());
				} else if(mobileLength > 3)
				{
					userMobile = userMobile.substring(0, 3) + "****";
				}
			} else
			{
				userMobile = "";
			}
			nickNameView.setText(userName);
			mobileView.setText(userMobile);
			// Each redraw also sends a server request. Its later reply overwrites the counts set
			// by refreshUserInfo.
			loadUserById(user.getId());
		} else 
		{
			loggedInLayout.setVisibility(View.GONE);
			notLoginLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示客服对话框，从底部弹出。
	 */
	private void showServiceDialog()
	{
		ServiceDialog dialog = new ServiceDialog(context);
		Window window = dialog.getWindow();
		// Gravity and animation are set on the window before show(), so the dialog appears
		// anchored at the bottom with the dialog style animation.
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog);
		dialog.show();
	}

	/**
	 * 显示清除缓存数据的对话框。
	 */
	private void showClearCacheDialog()
	{
		// ClearCacheConfirmListener does the deletion and DialogDismissListener only closes the
		// dialog. The message quotes cacheSizeText from the latest refreshCacheSize.
		ClearCacheConfirmListener listener = new ClearCacheConfirmListener(this);
		DialogDismissListener dismissListener = new DialogDismissListener(this);
		AlertHelper.showConfirmDialog(context, 
				"确认清理缓存?本次可释放" + cacheSizeText + "空间", "提示", 
				listener , dismissListener);
	}

	/**
	 * 变量的赋值。
	 */
	protected void initViews()
	{
		// rootView must already be inflated; onCreateView calls this method straight after
		// inflation.
		userPhoto = (ImageView) rootView.findViewById(R.id.user_photo);
		nickNameView = (TextView) rootView.findViewById(R.id.user_job) ;
		mobileView = (TextView) rootView.findViewById(R.id.user_call) ;
		productNumView = (TextView) rootView.findViewById(R.id.product_num);
		fansNumView = (TextView) rootView.findViewById(R.id.fans_num);
		collectNumView = (TextView) rootView.findViewById(R.id.collect_num);
		loginButton = (TextView)rootView.findViewById(R.id.tv_login);
		notLoginLayout = (RelativeLayout)rootView.findViewById(R.id.rl_notlogin);
		loginLayout = (RelativeLayout)rootView.findViewById(R.id.rl_login);
		questionLayout = (LinearLayout)rootView.findViewById(R.id.my_question);
		collectLayout = (LinearLayout)rootView.findViewById(R.id.my_collect);
		petLayout = (LinearLayout)rootView.findViewById(R.id.my_pet);
		evaluateLayout = (LinearLayout)rootView.findViewById(R.id.get_evaluate);
		orderLayout = (LinearLayout)rootView.findViewById(R.id.my_order);
		productLayout = (LinearLayout)rootView.findViewById(R.id.my_product) ;
		serviceLayout = (LinearLayout)rootView.findViewById(R.id.custom_service);
		clearCacheLayout = (LinearLayout)rootView.findViewById(R.id.clear_cache) ;
		settingsLayout = (LinearLayout)rootView.findViewById(R.id.other_settings);
		collectEntry = (LinearLayout) rootView.findViewById(R.id.ll_collect) ;
		fansEntry = (LinearLayout) rootView.findViewById(R.id.ll_fans) ;
		productEntry = (LinearLayout) rootView.findViewById(R.id.ll_product) ;
		whiteView = rootView.findViewById(R.id.view_white) ;

		// loggedInLayout is the container that refreshUserView toggles. It is separate from
		// loginLayout, which opens ActivityUserData on click.
		loggedInLayout = (LinearLayout)rootView.findViewById(R.id.ll_login) ;
		loginButton = (TextView)rootView.findViewById(R.id.tv_login) ;
		cacheSizeView = (TextView) rootView.findViewById(R.id.cache_size);
		// Each clickable view routes to this fragment's onClick, which dispatches by view id.
		collectEntry.setOnClickListener(this);
		fansEntry.setOnClickListener(this);
		productEntry.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		loginLayout.setOnClickListener(this);
		questionLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		petLayout.setOnClickListener(this);
		evaluateLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		productLayout.setOnClickListener(this);
		serviceLayout.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		userPhoto.setOnClickListener(this);
		userPhoto.setOnClickListener(this);
	}

	/**
	 * 打开图片显示的activity
	 * @param position 显示的图片的位置
	 * @param list_url 要显示图片的路径数组
	 * @param list_des 要显示的图片的描述数组。（可传递NULL）
	 * @param list_type 要显示的图片的类型数组。（可传递NULL）
	 */
	protected void openImagePager(int position , ArrayList<String> list_url, ArrayList<String> list_des, ArrayList<String> list_type){
		Intent intent = new Intent(context , ImagePagerActivity.class) ;
		intent.putExtra("image_urls", list_url);
		intent.putExtra("DESCRIPTION", list_des);
		intent.putExtra("IMAGETYPE", list_type);
		intent.putExtra("image_index", position);
		intent.putExtra("SHOWINDEX", "NOTSHOW");
		context.startActivity(intent);
	}


	/**
	 * 个人中心页面的点击事件。进行响应按钮的的点击事件
	 */
	@Override
	public void onClick(View view)
	{
		// With no logged-in user, every click, including the service row, starts ActivityLogIn
		// instead of its own action.
		if (MApplication.getCurrentUser() != null)
		{
			UserModel user = null ;
			Intent intent = null ;
			switch (view.getId())
			{
			// Only a non-empty avatar URL opens the pager, as a one-item list shown from index 0.
			case R.id.user_photo:
				user = MApplication.getCurrentUser() ;
				if(user != null)
				{
					String imgHead = user.getImgHead() ;
					if(UrlEncodeUtil.isNotEmpty(imgHead)){
						ArrayList<String> list = new ArrayList<String>() ;
						list.add(imgHead) ;
						openImagePager(0, list, null, null) ;
					}
				}
				break;
			case R.id.tv_login:
				intent = new Intent(context, ActivityLogIn.class) ;
				startActivity(intent);
				break;
			case R.id.rl_login:
				intent = new Intent(context, ActivityUserData.class) ;
				startActivity(intent) ;
				break;
			case R.id.ll_product:
				intent = new Intent(context, ActivityMyProduct.class) ;
				startActivity(intent) ;
				break ;
			case R.id.ll_fans:
				// The fans entry opens nothing and only shows a toast.
				AlertHelper.showToast(context, "别管那么多了，被默默关注就好！") ;
				break ;
			case R.id.ll_collect:
				intent = new Intent(context, ActivityMyCollect.class) ;
				startActivity(intent) ;
				break ;
			case R.id.my_question:
				// Web pages are opened in WebViewOtherActivity with the session token added as a
				// query parameter.
				intent = new Intent(context, WebViewOtherActivity.class);
				intent.putExtra("TYPE", "userinfoactivity");
				intent.putExtra("URL", "http://www.service-host.example/Service/My/QuestionList?token=" + MApplication.getToken());
				context.startActivity(intent);
				break;
			case R.id.my_collect:
				intent = new Intent(context, ActivityMyCollect.class);
				startActivity(intent);
				break;
			case R.id.my_pet:
				intent = new Intent(context, ActivityMyPets.class);
				startActivity(intent);
				break;
			case R.id.get_evaluate:
				intent = new Intent(context, WebViewOtherActivity.class);
				intent.putExtra("TYPE", "userinfoactivity");
				intent.putExtra("URL", "http://www.service-host.example/Service/My/CommentList?token=" + MApplication.getToken());
				context.startActivity(intent);
				break;
			case R.id.my_order:
				intent = new Intent(context, WebViewOtherActivity.class);
				intent.putExtra("TYPE", "userinfoactivity");
				// Merchant accounts get the seller order list; other users get the buyer list.
				user = MApplication.getCurrentUser();
				if ("商户".equals(user.getUserType())
						&& user != null) {
					intent.putExtra("URL", "http://www.service-host.example/Service/My/SellerOrderList?token=" + MApplication.getToken());
				} else {
					intent.putExtra("URL", "http://www.service-host.example/Service/My/OrderList?token=" + MApplication.getToken());
				}
				context.startActivity(intent);
				break ;
			case R.id.my_product:
				intent = new Intent(context, ActivityMyProduct.class);
				startActivity(intent) ;
				break ;
			case R.id.clear_cache:
				showClearCacheDialog();
				break ;
			case R.id.other_settings:
				intent = new Intent(context, ActivityOtherSettings.class);
				startActivity(intent) ;
				break;
			}
		} else
		{
			Intent intent = new Intent(context, ActivityLogIn.class);
			startActivity(intent);
		}
		// The service row is matched by view identity outside the switch, so its dialog opens
		// whether or not a user is logged in.
		if (view == serviceLayout)
		{
			showServiceDialog();
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_user, container, false) ; 
		// context is only set here, so the listeners and refresh methods can run only after
		// onCreateView.
		context = getActivity() ;
		this.initViews() ;
		return rootView ;
	}

	@Override
	public void onDetach()
	{
		try
		{
			// Clears the support Fragment's private mChildFragmentManager field through reflection
			// before super.onDetach. If the field is missing or cannot be written, the exception
			// is printed and detach still goes on.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			try {
				childFragmentManager.set(this, null);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
		} catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		}
		super.onDetach();
	}

	/**
	 * 页面重新显示时刷新缓存和用户信息。
	 */
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		// Only the change to visible triggers a refresh; hiding does nothing here.
		if(!hidden)
		{
			refreshCacheSize();
			refreshUserView();
			Out.info("TKINFO", "onHiddenChanged");
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		super.onPause() ;
	}

	@Override
	public void onResume() {
		super.onResume() ;
		// The same refresh as onHiddenChanged(false), so it covers both resuming and being reshown
		// by a fragment transaction.
		refreshCacheSize();
		refreshUserView();
	}
	
}
