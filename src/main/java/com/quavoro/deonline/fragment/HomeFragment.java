/*
 * Home screen fragment. onCreateView inflates the layout, binds the views to this fragment's click
 * handlers, requests the banner list and starts AMap location. onResume requests the news and
 * expert lists, and onPause stops location. Requests go through HttpUtil, each with a callback
 * holding this fragment. Category taps open WebViewActivity on a category URL, and the news line
 * opens the current news item. Expert taps hand a JumpModel to the FragmentJumper, and banner taps
 * open ActivityPPT with the banner's link.
 */
package com.quavoro.deonline.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.quavoro.deonline.ActivityAnswer;
import com.quavoro.deonline.ActivityLogIn;
import com.quavoro.deonline.ActivityPPT;
import com.quavoro.deonline.ActivitySearch;
import com.quavoro.deonline.R;
import com.quavoro.deonline.WebViewActivity;
import com.quavoro.deonline.adapter.UserGridAdapter;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.HomePptModel;
import com.quavoro.deonline.bean.JumpModel;
import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.ui.BannerPager.OnPageClickListner;
import com.quavoro.deonline.ui.MBannerPager;
import com.quavoro.deonline.ui.NoScrollGridView;
import com.quavoro.deonline.utils.HttpUtil;
import com.talriza.kit.utils.util.UrlEncodeUtil;
import com.zbar.lib.ZbarActivity;

import net.tsz.afinal.http.AjaxParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页视图
 */
public class HomeFragment extends Fragment implements View.OnClickListener, AMapLocationListener,
        OnPageClickListner {
    /**
     * Activity taken from getActivity() in onCreateView. It is null until the view is created and
     * is used for intents, resource lookups and the location manager.
     */
    Context context;

    /**
     * Inflated fragment layout; initViews finds every child through it, so it must be assigned
     * before initViews runs, as onCreateView does.
     */
    View rootView;
    private ImageView qrCodeView;//二维码
    MBannerPager bannerPager;//幻灯片
    private TextView cityText;//城市
    private TextView searchText;//搜索
    private TextView petText;//宠物
    private TextView familyText;//家禽
    private TextView farmText;//家畜
    private TextView aquaText;//水产
    private TextView furText;//毛皮
    private TextView specialText;//特种
    private TextView wildText;//野生
    private TextView otherText;//其他
    private LinearLayout headlineLayout;//头条
    private RelativeLayout askLayout;
    private TextView moreExpertText;
    TextView newsText;
    private  RelativeLayout expertLayout;
    NoScrollGridView expertGrid;
    /**
     * Index into newsList of the item the news line stands for. Nothing in this class assigns it,
     * so it stays 0 unless other code in the package sets it.
     */
    int currentIndex;
    /**
     * Banner entries indexed by pager position in onClick(View, int); it starts empty and is never
     * filled within this class.
     */
    List<HomePptModel> pptList = new ArrayList<>();//幻灯片列表
    /**
     * City shown by loadHomeData. It starts as the "locating" placeholder and is overwritten by
     * every AMap update, even an empty one.
     */
    String city = "定位中";
    UserGridAdapter expertAdapter;
    /**
     * News items opened by the news line. It stays null until assigned from outside this class,
     * which is why onClick checks it before reading.
     */
    List<NewsModel> newsList;
    List<HomePptModel> pptModelList;
    Timer timer;

    /**
     * Receiver for expert navigation; while it is null, the two expert taps build a JumpModel but
     * go nowhere.
     */
    FragmentJumper jumpListener;
    /**
     * AMap location proxy; non-null only between startLocation and stopLocation.
     */
    private LocationManagerProxy locationManager;

    public JumpModel jumpModel = new JumpModel();
    Drawable placeholder;
    TimerTask tickerTask;

    /**
     * Runs once per view creation. The label is set immediately, so it shows the current city
     * value (the placeholder on first launch) until a location update arrives.
     */
    private void loadHomeData() {
        loadBanners();
        startLocation();
        cityText.setText(city);
    }

    private void startLocation() {
        locationManager = LocationManagerProxy.getInstance(context);
        // Asks AMap's "lbs" network provider for updates at least 1000 ms and 15 m apart,
        // delivered to onLocationChanged(AMapLocation).
        locationManager.requestLocationData("lbs", 1000, 15, this);
        // GPS is switched off for this proxy, so positions come only from network positioning.
        locationManager.setGpsEnable(false);
    }

    /**
     * Unregisters this listener and destroys the proxy; the field is nulled afterwards, so a
     * second call does nothing more.
     */
    private void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destory();
        }
        locationManager = null;
    }

    /**
     * All three loaders send empty AjaxParams and return at once; calling one again starts another
     * request rather than reusing the previous one.
     */
    private void loadNews() {
        AjaxParams params = new AjaxParams();
        HttpUtil.getInstance().getRespon("http://www.service-host.example/Service/News/SuggestList", params, new NewsTickerCallback(this));
    }

    private void loadBanners() {
        AjaxParams params = new AjaxParams();
        HttpUtil.getInstance().getRespon("http://www.service-host.example/Service/Ppt/List", params, new HomePptCallback(this));
    }

    private void loadExperts() {
        AjaxParams params = new AjaxParams();
        HttpUtil.getInstance().getRespon("http://www.service-host.example/Service/User/SuggestUserList", params, new ExpertListCallback(this));
    }

    /**
     * Must run after rootView is inflated. It registers this fragment as click listener for each
     * view and as the banner's page listener, then starts loading. A new clickable view therefore
     * needs both a lookup here and a case in onClick.
     */
    protected void initViews() {
        cityText = (TextView) rootView.findViewById(R.id.city);
        searchText = (TextView) rootView.findViewById(R.id.tv_search);
        qrCodeView = (ImageView) rootView.findViewById(R.id.iv_qr_code);
        bannerPager = (MBannerPager) rootView.findViewById(R.id.bannerPager);
        petText = (TextView) rootView.findViewById(R.id.chong_wu);
        familyText = (TextView) rootView.findViewById(R.id.jia_qin);
        farmText = (TextView) rootView.findViewById(R.id.jia_chu);
        aquaText = (TextView) rootView.findViewById(R.id.shui_chan);
        furText = (TextView) rootView.findViewById(R.id.mao_pi);
        specialText = (TextView) rootView.findViewById(R.id.te_zhong);
        wildText = (TextView) rootView.findViewById(R.id.ye_sheng);
        otherText = (TextView) rootView.findViewById(R.id.others);
        headlineLayout = (LinearLayout) rootView.findViewById(R.id.ll_headline);
        askLayout = (RelativeLayout) rootView.findViewById(R.id.to_ask);
        moreExpertText = (TextView) rootView.findViewById(R.id.more_expert);
        newsText = (TextView) rootView.findViewById(R.id.tv_home_news);
        expertLayout = (RelativeLayout) rootView.findViewById(R.id.around_expert);
        expertGrid = (NoScrollGridView) rootView.findViewById(R.id.gv_export);
        expertLayout.setOnClickListener(this);
        searchText.setOnClickListener(this);
        qrCodeView.setOnClickListener(this);
        cityText.setOnClickListener(this);
        bannerPager.setOnPageClickListner(this);
        petText.setOnClickListener(this);
        familyText.setOnClickListener(this);
        farmText.setOnClickListener(this);
        aquaText.setOnClickListener(this);
        furText.setOnClickListener(this);
        specialText.setOnClickListener(this);
        specialText.setOnClickListener(this);
        wildText.setOnClickListener(this);
        otherText.setOnClickListener(this);
        headlineLayout.setOnClickListener(this);
        askLayout.setOnClickListener(this);
        moreExpertText.setOnClickListener(this);
        newsText.setOnClickListener(this);
        loadHomeData();
    }

    /**
     * May be set before or after the view exists, since jumpListener is read only at click time.
     */
    public void setJumpListener(FragmentJumper listner) {
        jumpListener = listner;
    }

    /**
     * Appends the id straight to the category list URL, so id "4" gives a URL ending in List?id=4.
     * It opens that URL in WebViewActivity with TYPE "Animaldetail" and needs context to be set.
     */
    public void openCategory(String id) {
        String url = "http://www.service-host.example/Service/AnimalCategory/List?id=" + id;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TYPE", "Animaldetail");
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // A fresh model per click; only the two expert cases fill and send it.
        JumpModel model = new JumpModel();
        switch (v.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(context, ActivitySearch.class));
                break;
            case R.id.iv_qr_code:
                startActivity(new Intent(context, ZbarActivity.class));
                break;
            // The eight category views map to ids "1" to "8" in the order listed here, e.g.
            // shui_chan sends "4".
            case R.id.chong_wu:
                openCategory("1");
                break;
            case R.id.jia_qin:
                openCategory("2");
                break;
            case R.id.jia_chu:
                openCategory("3");
                break;
            case R.id.shui_chan:
                openCategory("4");
                break;
            case R.id.mao_pi:
                openCategory("5");
                break;
            case R.id.te_zhong:
                openCategory("6");
                break;
            case R.id.ye_sheng:
                openCategory("7");
                break;
            case R.id.others:
                openCategory("8");
                break;
            case R.id.tv_home_news:
                // Opens nothing until newsList is loaded and currentIndex lies within it.
                if (newsList == null || currentIndex < 0 || currentIndex >= newsList.size()) {
                    break;
                }
                // The item's id goes both into the ID extra and onto the end of the detail URL,
                // with TYPE "NEWSDETAIL".
                String id = newsList.get(currentIndex).getId();
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("TYPE", "NEWSDETAIL");
                intent.putExtra("ID", id);
                intent.putExtra("URL", "http://www.service-host.example/Service/News/Detail/" + id);
                startActivity(intent);
                break;
            // Both expert cases set type "相关专家" and pass null as the first jump argument. This one
            // asks for map mode with the nearby extent, while more_expert asks for list mode with
            // an empty extent.
            case R.id.around_expert:
                model.setMap("地图");
                model.setExtent("周边专家");
                model.setType("相关专家");
                if (jumpListener != null)
                    jumpListener.jump(null, model);
                break;
            case R.id.to_ask:
                // Login is checked at tap time, so a sign-in done elsewhere takes effect on the
                // next tap.
                if (MApplication.getCurrentUser() != null)
                    startActivity(new Intent(context, ActivityAnswer.class));
                else startActivity(new Intent(context, ActivityLogIn.class));
                break;
            case R.id.more_expert:
                model.setMap("列表");
                model.setExtent("");
                model.setType("相关专家");
                if (jumpListener != null)
                    jumpListener.jump(null, model);
                break;
            default:
                break;
        }
    }

    /**
     * pos must be a valid index into pptList or get throws. An empty link makes the tap do
     * nothing; otherwise ActivityPPT receives the link under "url".
     */
    @Override
    public void onClick(View v, int pos) {
        String linkUrl = pptList.get(pos).getLinkUrl();
        Intent intent = new Intent(context, ActivityPPT.class);
        if (UrlEncodeUtil.isNotEmpty(linkUrl)) {
            intent.putExtra("url", linkUrl);
            startActivity(intent);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        context = getActivity();
        initViews();
        return rootView;
    }

    /**
     * Before the normal detach, the support Fragment's private mChildFragmentManager is set to
     * null by reflection. Each reflection failure is only printed, and super.onDetach runs in
     * every case.
     */
    @Override
    public void onDetach() {
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            try {
                childFragmentManager.set(this, null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        super.onDetach();
    }


    /**
     * Plain android Location callback required by the interface; AMap updates arrive at the
     * overload below instead.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * Stores whatever city AMap reports, so city can become empty or null. The label changes only
     * for a non-empty value and otherwise keeps its old text.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        city = location.getCity();
        if (UrlEncodeUtil.isNotEmpty(city))
            cityText.setText(city);
    }

    /**
     * Location is stopped here but restarted only through initViews, not onResume, so after a
     * pause no updates arrive until the view is recreated.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopLocation();
    }

    @Override
    public void onProviderDisabled(String provider) {

    }


    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * Runs on every resume, so each return to the screen sends two new requests, for news and for
     * experts.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadNews();
        loadExperts();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
