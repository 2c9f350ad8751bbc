/*
 * Expert filter panel built once as a shared instance. It inflates a layout with an all box,
 * all/related radio buttons, an animal-type field, and two grids of FilterModel entries for
 * industry and area. Area entries start from the MApplication cache and are refilled from a
 * district search on the user's city. Industry entries start from their cache, and a category
 * request is sent on construction. showFilterPopuwindow, dismiss and isShowing act on an inner
 * PopupWindow rather than on this object. Confirm copies the chosen values into
 * RelatedFragment.expertParams, drops those meaning all, calls onClickSure and dismisses.
 */
package com.quavoro.deonline.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.quavoro.deonline.R;
import com.quavoro.deonline.adapter.FilterAdapter;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.FilterModel;
import com.quavoro.deonline.bean.UserAddressModel;
import com.quavoro.deonline.fragment.RelatedFragment;
import com.quavoro.deonline.utils.ConstantsUtil;
import com.quavoro.deonline.utils.HttpUtil;

import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专家筛选
 */
public class ExpertFilterPopuwindow extends PopupWindow implements
        View.OnClickListener, DistrictSearch.OnDistrictSearchListener, RadioGroupDEOnline.OnCheckedChangeListener {
    /**
     * getInstance updates mContext on every call, but the views are built only once, from the
     * first caller's application context.
     */
    static ExpertFilterPopuwindow instance;
    static Context mContext;
    View filterView;
    PopupWindow mpopupWindow;
    Button btn_confirm;
    RadioButton rb_expert_all;
    RadioButton rb_expert_related;
    RadioGroupDEOnline rg_expert;
    CheckBox cb_all;
    /**
     * Static, like animalCode, so the animal type and its label can be reached through the class
     * without the instance.
     */
    public static TextView tv_expert_type;
    NoScrollGridView gv_industy, gv_are;
    List<FilterModel> counties = new ArrayList<FilterModel>();
    List<FilterModel> induetry = new ArrayList<FilterModel>();

    FilterAdapter countresadapter;
    FilterAdapter induetryadapter;
    AjaxParams params = new AjaxParams();
    String industryCode;
    String areaName;
    /**
     * Related flag written into expertParams on confirm; it starts as "0".
     */
    String isRelated = "0";
    public static String animalCode;
    OnFilterDismissListener dismisslistener;
    private OnClickDissmiss onClickDissmiss = null;

    public ExpertFilterPopuwindow(Context context) {
        filterView = View.inflate(context.getApplicationContext(),
                R.layout.popupwindow_filter, null);
        tv_expert_type = (TextView) filterView.findViewById(R.id.tv_expert_type);
        gv_industy = (NoScrollGridView) filterView.findViewById(R.id.gv_industy);
        gv_are = (NoScrollGridView) filterView.findViewById(R.id.gv_are);
        btn_confirm = (Button) filterView.findViewById(R.id.btn_confirm);
        rb_expert_all = (RadioButton) filterView.findViewById(R.id.rb_expert_all);
        rb_expert_related = (RadioButton) filterView.findViewById(R.id.rb_expert_related);
        rg_expert = (RadioGroupDEOnline) filterView.findViewById(R.id.rg_expert);
        cb_all = (CheckBox) filterView.findViewById(R.id.cb_all);
        cb_all.setOnCheckedChangeListener(new ExpertFilterAllCheckListener(this));
        rb_expert_all.setChecked(true);
        btn_confirm.setOnClickListener(this);
        // Both grids start from lists cached in MApplication. setCounties later replaces the area
        // list and writes it back to that cache.
        counties = MApplication.getFilters();
        induetry = MApplication.getSecondaryFilters();
        // The adapters are built with the static mContext, which getInstance assigns before it
        // calls this constructor.
        countresadapter = new FilterAdapter(mContext, counties);
        gv_are.setAdapter(countresadapter);
        gv_industy.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv_are.setSelector(new ColorDrawable(Color.TRANSPARENT));

        induetryadapter = new FilterAdapter(mContext, induetry);
        gv_industy.setAdapter(induetryadapter);
        rb_expert_related.setOnCheckedChangeListener(new ExpertFilterRelatedYesListener(this));
        rb_expert_all.setOnCheckedChangeListener(new ExpertFilterRelatedNoListener(this));
        tv_expert_type.setOnClickListener(new ExpertFilterAnimalCategoryClickListener(this));
        gv_are.setOnItemClickListener(new ExpertFilterAreaItemClickListener(this));
        gv_industy.setOnItemClickListener(new ExpertFilterIndustryItemClickListener(this));
        // The district search and the category request both answer later; until then the grids
        // show the cached lists.
        initDistrict();
        getindustry("0");

    }

    /**
     * mContext is replaced even when the instance already exists, so an inner window created on a
     * later first show uses the newest caller's context.
     */
    public static ExpertFilterPopuwindow getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            instance = new ExpertFilterPopuwindow(context);
        }
        return instance;
    }

    /**
     * Builds the area list from a fixed first entry meaning all, marked checked, followed by one
     * unchecked entry per district item. A null or empty list leaves only that first entry. The
     * list is written to the MApplication cache and shown through a new adapter.
     */
    private void setCounties(List<DistrictItem> mDistrictList) {

        FilterModel filterModel;
        List<FilterModel> countres = new ArrayList<FilterModel>();
        filterModel = new FilterModel();
        filterModel.setData("全部");
        filterModel.setBg("ischeck");
        countres.add(filterModel);

        if (mDistrictList != null && mDistrictList.size() > 0) {

            for (int i = 0; i < mDistrictList.size(); i++) {
                filterModel = new FilterModel();
                filterModel.setData(mDistrictList.get(i).b());
                filterModel.setBg("notcheck");
                countres.add(filterModel);
            }
        }
        MApplication.setFilters(countres);
        countresadapter = new FilterAdapter(mContext, countres);
        gv_are.setAdapter(countresadapter);
        counties = countres;
    }

    /**
     * Requests the category list under parent pid; ExpertFilterIndustryCallback receives the
     * response together with this popup.
     */
    private void getindustry(String pid) {

        AjaxParams params = new AjaxParams();
        params.put(ConstantsUtil.IndustryCategoryController.pid, pid);
        HttpUtil.getInstance().getRespon(ConstantsUtil.IndustryCategoryController.CategoryList,
                params, new ExpertFilterIndustryCallback(this));

    }

    /**
     * Set by the first accepted district result, so that currentDistrictItem is fixed to that
     * result's first item and later results reuse it.
     */
    private boolean isInit = false;
    private DistrictItem currentDistrictItem = null;
    /**
     * Each result item's DistrictItem list, keyed by that item's a() value; later results add or
     * overwrite entries.
     */
    private Map<String, List<DistrictItem>> subDistrictMap = new HashMap<String, List<DistrictItem>>();

    private void initDistrict() {
        DistrictSearch districtSearch = new DistrictSearch(mContext);
        districtSearch.setOnDistrictSearchListener(this);
        districtSearch.a();
        UserAddressModel userAddress = MApplication.getUserAddress();
        // Without a stored address, a fixed city name is searched instead; the answer arrives in
        // onDistrictSearched.
        String city = (null != userAddress) ? (userAddress.getCity() + "") : "青岛市";
        DistrictSearchQuery districtQuery = new DistrictSearchQuery(city, "city",
                0);
        districtSearch.setQuery(districtQuery);
    }

    @Override
    public void dismiss() {
        // Only the inner window is dismissed; before the first show there is nothing to close.
        if (mpopupWindow != null) {
            mpopupWindow.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        if (mpopupWindow != null) {
            return mpopupWindow.isShowing();
        }
        return false;
    }

    public void showFilterPopuwindow(View v) {
        if (mpopupWindow == null) {
            // Created on the first show and reused: full screen, focusable and outside-touchable,
            // with a background set so that outside taps close it.
            mpopupWindow = new PopupWindow(mContext);
            mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(
                    R.color.touming));
            mpopupWindow.setFocusable(true);
            mpopupWindow.setOutsideTouchable(true);

        }
        // 设置弹出窗体的View
        mpopupWindow.setContentView(filterView);

        // 刷新状态
        mpopupWindow.showAsDropDown(v);
        // update applies the settings to the window now showing; a new ExpertFilterDismissListener
        // is attached on every show.
        mpopupWindow.update();
        //监听消失事件
        mpopupWindow.setOnDismissListener(new ExpertFilterDismissListener(this));


    }


    //点击监听事件
    @Override
    public void onClick(final View v) {
        // All four values are written first and then pruned: the all box removes every key, while
        // an industry or area equal to the all label drops only that key. Example: box unchecked,
        // areaName all, industryCode "12" leaves industryCode, animalCode and isRelated.
        // onClickSure runs before dismiss.
        if (v == btn_confirm) {
            RelatedFragment.expertParams.put("areaName", areaName);
            RelatedFragment.expertParams.put("industryCode", industryCode);
            RelatedFragment.expertParams.put("animalCode", animalCode);
            RelatedFragment.expertParams.put("isRelated", isRelated);
            if (cb_all.isChecked()) {
                RelatedFragment.expertParams.remove("areaName");
                RelatedFragment.expertParams.remove("industryCode");
                RelatedFragment.expertParams.remove("animalCode");
                RelatedFragment.expertParams.remove("isRelated");
            }
            // industryCode 或 areaName 未选择时为 null
            if ("全部".equals(industryCode)) {
                RelatedFragment.expertParams.remove("industryCode");
            }
            if ("全部".equals(areaName)) {
                RelatedFragment.expertParams.remove("areaName");
            }
            if (onClickDissmiss != null) {
                onClickDissmiss.onClickSure();
            }
            dismiss();
        }
    }

    //获取地区
    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        List<DistrictItem> mDistrictList = null;
        // Only a non-null result that passes the comparison with 0 is read; otherwise
        // mDistrictList stays null and setCounties shows just the all entry.
        if (districtResult != null && districtResult.c().b() == 0) {
            List<DistrictItem> districtItemList = districtResult.a();
            if (!isInit) {
                isInit = true;
                // The first item of the first accepted result becomes current, and its list from
                // subDistrictMap fills the area grid, now and after later searches.
                currentDistrictItem = districtItemList.get(0);
            }
            for (int i = 0; i < districtItemList.size(); i++) {
                DistrictItem districtItem = districtItemList.get(i);
                subDistrictMap.put(districtItem.a(), districtItem.c());
            }
            mDistrictList = subDistrictMap.get(currentDistrictItem.a());


        }
        setCounties(mDistrictList);


    }

    @Override
    public void onCheckedChanged(RadioGroupDEOnline group, int checkedId) {
    }

    public OnFilterDismissListener getDismisslistener() {
        return dismisslistener;
    }

    public void setDismisslistener(
            OnFilterDismissListener dismisslistener) {
        this.dismisslistener = dismisslistener;
    }

    public OnClickDissmiss getOnClickDissmiss() {
        return onClickDissmiss;
    }

    public void setOnClickDissmiss(OnClickDissmiss onClickDissmiss) {
        this.onClickDissmiss = onClickDissmiss;
    }

    /**
     * Resets the panel to all. It clicks the all radio, unchecks related, clears and locks the
     * animal field, disables both radios, and marks the first entry of each grid checked and the
     * rest unchecked.
     */
    public void cbAllCheck() {
        rb_expert_all.performClick();
        rb_expert_related.setChecked(false);
        tv_expert_type.setText("");
        tv_expert_type.setClickable(false);
        rb_expert_all.setEnabled(false);
        rb_expert_related.setEnabled(false);

        List<FilterModel> filters = new ArrayList<>();
        // The loop marks the same FilterModel objects, not copies, so any list still holding them
        // sees the change. get(0) needs at least one entry; setCounties always supplies the all
        // entry for counties.
        for (FilterModel filterModel : induetry) {
            filterModel.setBg("nocheck");
            filters.add(filterModel);
        }
        filters.get(0).setBg("ischeck");
        induetry = filters;
        induetryadapter.setFilters(induetry);
        induetryadapter.notifyDataSetChanged();

        List<FilterModel> filters2 = new ArrayList<>();
        for (FilterModel filterModel : counties) {
            filterModel.setBg("nocheck");
            filters2.add(filterModel);
        }
        filters2.get(0).setBg("ischeck");
        counties = filters2;
        countresadapter.setFilters(counties);
        countresadapter.notifyDataSetChanged();
    }

    /**
     * Only re-enables the controls; the entry marks and radio choices stay as cbAllCheck left
     * them.
     */
    public void cbNotAllcheck() {
        rb_expert_all.setEnabled(true);
        rb_expert_related.setEnabled(true);
        tv_expert_type.setClickable(true);
    }

    /**
     * Called on confirm after expertParams is updated and before dismiss.
     */
    public interface OnClickDissmiss {
        void onClickSure();
    }

    public interface OnFilterDismissListener {
        void onFilterDismiss();
    }
}
