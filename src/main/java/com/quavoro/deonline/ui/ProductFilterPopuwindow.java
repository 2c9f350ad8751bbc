/*
 * Provides one shared product filter panel. The panel shows a low/high range pair, an "all"
 * checkbox, an industry grid and a row that opens a web page. getInstance first stores the
 * caller's context in a static field and then builds the single instance on the first call. The
 * constructor reads that static context for the grid adapter. The views are inflated once and
 * reused, while the real PopupWindow is created lazily on first show; dismiss and isShowing
 * delegate to it. Confirming writes the chosen values into RelatedFragment.productParams.
 */
package com.quavoro.deonline.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.quavoro.deonline.WebViewActivity;
import com.quavoro.deonline.adapter.FilterAdapter;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.FilterModel;
import com.quavoro.deonline.fragment.RelatedFragment;
import com.quavoro.deonline.utils.ConstantsUtil;
import com.quavoro.deonline.utils.HttpUtil;

import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.List;

/**
 * A single shared filter popup. On confirm it saves the range and codes to
 * RelatedFragment.productParams.
 */
public class ProductFilterPopuwindow extends PopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Public and static, so code outside the panel can reach this label without the instance.
     */
    public static TextView tv_expert_type;
    /**
     * Holds the one panel that getInstance builds and returns.
     */
    static ProductFilterPopuwindow instance;
    View filterView;
    NoScrollGridView gv_industry;
    FilterAdapter induetryadapter;
    List<FilterModel> induetry = new ArrayList<FilterModel>();
    PopupWindow mpopupWindow;
    Button btn_confirm;
    /**
     * Overwritten on every getInstance call, so intents, the adapter and the popup use whichever
     * context was passed most recently.
     */
    static Context mContext;
    OnFilterDismissListener dismisslistener;
    LinearLayout ll_expert_type;
    EditText et_low, et_big;
    CheckBox cb_all;
    String minGoodPer, maxGoodPer, industryCode;
    public static String animalCode;
    /**
     * Bounds of 0 and 100 for the low and high fields.
     */
    int MIN_MARK = 0, MAX_MARK = 100;

    public ProductFilterPopuwindow(Context context) {
        super();
        // Inflating with the application context keeps the cached view tree from holding a single
        // activity's context.
        filterView = View.inflate(context.getApplicationContext(),
                R.layout.popupwindow_productfilter, null);
        gv_industry = (NoScrollGridView) filterView
                .findViewById(R.id.gv_industry);
        btn_confirm = (Button) filterView.findViewById(R.id.btn_confirm);
        tv_expert_type = (TextView) filterView
                .findViewById(R.id.tv_expert_type);
        ll_expert_type = (LinearLayout) filterView
                .findViewById(R.id.ll_expert_type);
        et_low = (EditText) filterView.findViewById(R.id.et_low);
        et_big = (EditText) filterView.findViewById(R.id.et_big);
        cb_all = (CheckBox) filterView.findViewById(R.id.cb_all);
        cb_all.setOnCheckedChangeListener(new ProductFilterCheckedListener(
                this));
        ll_expert_type.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        induetry = MApplication.getSecondaryFilters();
        // mContext here is whatever getInstance stored just before construction.
        induetryadapter = new FilterAdapter(mContext, induetry);
        gv_industry.setAdapter(induetryadapter);
        et_low = (EditText) filterView.findViewById(R.id.et_low);
        et_big = (EditText) filterView.findViewById(R.id.et_big);
        // A transparent selector removes the default highlight on grid items.
        gv_industry.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv_industry.setOnItemClickListener(new ProductFilterItemClickListener(this));
        this.setRegion(et_low);
        this.setRegion(et_big);
        // The category request is sent once, when the single instance is built, not each time the
        // popup is shown.
        this.getindustry("0");
    }

    public static ProductFilterPopuwindow getInstance(Context context) {
        // The context is replaced even when the instance already exists, while the instance itself
        // is reused.
        mContext = context;
        if (instance == null)
            instance = new ProductFilterPopuwindow(context);
        return instance;
    }

    private void getindustry(String fid) {
        AjaxParams params = new AjaxParams();
        params.put(ConstantsUtil.IndustryCategoryController.pid, fid);
        HttpUtil.getInstance().getRespon(
                ConstantsUtil.IndustryCategoryController.CategoryList, params,
                new ProductFilterIndustryCallback(this));
    }

    private void setRegion(EditText tv_region) {
        // Each field gets its own watcher, which is told the field it guards and given this panel.
        tv_region.addTextChangedListener(new RangeLimitTextWatcher(this, tv_region));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onClick(View v) {
        if (v == btn_confirm) {
            // 持久化
            String max = et_big.getText().toString();
            String min = et_low.getText().toString();
            RelatedFragment.productParams.put("minGoodPer", min);
            RelatedFragment.productParams.put("maxGoodPer", max);
            RelatedFragment.productParams.put("industryCode", industryCode);
            RelatedFragment.productParams.put("animalCode", animalCode);
            // A checked "all" box overrides the fields: all four keys are put and then removed, so
            // none remain.
            if (cb_all.isChecked()) {
                RelatedFragment.productParams.remove("minGoodPer");
                RelatedFragment.productParams.remove("maxGoodPer");
                RelatedFragment.productParams.remove("animalCode");
                RelatedFragment.productParams.remove("industryCode");
            }
            try {
                // A code equal to the "全部" label drops the key. A null industryCode makes equals
                // throw; the empty catch swallows that so dismiss still runs.
                if (industryCode.equals("全部")) {
                    RelatedFragment.productParams.remove("industryCode");
                }
            } catch (Exception e) {
            }
            this.dismiss();
        } else if (v == ll_expert_type) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("URL",
                    ConstantsUtil.AnimalCategory);
            intent.putExtra("TYPE", "ProductFilterPopuwindow");
            mContext.startActivity(intent);
        }
    }

    @Override
    public void dismiss() {
        if (mpopupWindow != null)
            mpopupWindow.dismiss();
    }

    public OnFilterDismissListener getDismisslistener() {
        return dismisslistener;
    }

    public void setDismisslistener(OnFilterDismissListener dismisslistener) {
        this.dismisslistener = dismisslistener;
    }

    @Override
    public boolean isShowing() {
        if (mpopupWindow != null)
            return mpopupWindow.isShowing();
        return false;
    }

    public void showFilterPopuwindow(View parent) {
        // The popup is built once with the context current at that time; later shows reuse it even
        // if mContext has changed.
        if (mpopupWindow == null) {
            mpopupWindow = new PopupWindow(mContext);
            mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable is set because a PopupWindow needs one to handle outside
            // touches and back presses for dismissal.
            mpopupWindow.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(R.color.touming));
            mpopupWindow.setFocusable(true);
            mpopupWindow.setOutsideTouchable(true);
        }
        // The content view is set again on every show, so the same inflated panel is attached each
        // time.
        mpopupWindow.setContentView(filterView);
        mpopupWindow.showAsDropDown(parent);
        mpopupWindow.update();
        // The dismiss listener is replaced on every show, and each one is given this panel.
        mpopupWindow.setOnDismissListener(new ProductFilterDismissListener(this));
        // INPUT_METHOD_NEEDED lets the soft keyboard open for the range fields. ADJUST_PAN shifts
        // the window rather than resizing the full-screen panel.
        mpopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mpopupWindow
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * A single-method callback, held in dismisslistener and exposed through its getter and setter.
     */
    public interface OnFilterDismissListener {
        public void onFilterDismiss();
    }
}
