/*
 * Shared news filter panel with a single animal-type choice and an all box. showFilterPopuwindow,
 * dismiss and isShowing act on an inner PopupWindow created on the first show. Tapping the type
 * row opens WebViewActivity on the animal category page. Confirm copies animalCode into
 * RelatedFragment.newsParams, removes it when the all box is checked, then dismisses.
 */
package com.quavoro.deonline.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.quavoro.deonline.WebViewActivity;
import com.quavoro.deonline.fragment.RelatedFragment;
import com.quavoro.deonline.utils.ConstantsUtil;
import com.quavoro.deonline.utils.HttpUtil;

import net.tsz.afinal.http.AjaxParams;

/**
 * 专家资讯筛选
 */
public class NewsFilterPopuwindow extends PopupWindow implements View.OnClickListener {
    /**
     * getInstance replaces mContext on every call; the inner window and the WebViewActivity launch
     * both use it.
     */
    static NewsFilterPopuwindow instance;
    static Context mContext;
    View filterView;
    PopupWindow mpopupWindow;
    Button btn_confirm;
    LinearLayout ll_expert_type;
    CheckBox cb_all;
    public static TextView tv_expert_type;
    /**
     * Static so it can be set through the class; confirm copies whatever it holds at that moment.
     */
    public static String animalCode;
    OnFilterDismissListener dismisslistener;


    public NewsFilterPopuwindow(Context context) {
        filterView = View.inflate(context.getApplicationContext(),
                R.layout.popupwindow_newsfilter, null);
        btn_confirm = (Button) filterView.findViewById(R.id.btn_confirm);
        tv_expert_type = (TextView) filterView.findViewById(R.id.tv_expert_type);
        ll_expert_type = (LinearLayout) filterView.findViewById(R.id.ll_expert_type);
        cb_all = (CheckBox) filterView.findViewById(R.id.cb_all);
        // NewsFilterCheckedListener gets the box's changes together with this popup; confirm also
        // reads the box state directly.
        cb_all.setOnCheckedChangeListener(new NewsFilterCheckedListener(this));

        ll_expert_type.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

    }

    public static NewsFilterPopuwindow getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            instance = new NewsFilterPopuwindow(context);
        }
        return instance;
    }

    /**
     * Requests the category list under parent pid; NewsFilterResponseCallback receives the
     * response together with this popup.
     */
    private void getindustry(String pid) {

        AjaxParams params = new AjaxParams();
        params.put(ConstantsUtil.IndustryCategoryController.pid, pid);
        HttpUtil.getInstance().getRespon(ConstantsUtil.IndustryCategoryController.CategoryList,
                params, new NewsFilterResponseCallback(this));

    }


    @Override
    public void dismiss() {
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
        // Created on the first show and reused: full screen, focusable and outside-touchable, with
        // a background set so that outside taps close it.
        if (mpopupWindow == null) {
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
        mpopupWindow.update();
        // A new NewsFilterDismissListener is attached on every show.
        mpopupWindow.setOnDismissListener(new NewsFilterDismissListener(this));


    }

    @Override
    public void onClick(final View v) {
        // No callback runs on confirm; the only effects are the newsParams update and the
        // dismissal.
        if (v == btn_confirm) {
            RelatedFragment.newsParams.put("animalCode", animalCode);
            if (cb_all.isChecked()) {
                RelatedFragment.newsParams.remove("animalCode");
            }
            dismiss();
        } else if (v == ll_expert_type) {

            Intent intent = new Intent(mContext, WebViewActivity.class);
            // TYPE carries this popup's class name as a label next to the category URL.
            intent.putExtra("URL", ConstantsUtil.AnimalCategory);
            intent.putExtra("TYPE", "NewsFilterPopuwindow");
            mContext.startActivity(intent);
        }
    }

    public OnFilterDismissListener getDismisslistener() {
        return dismisslistener;
    }

    public void setDismisslistener(
            OnFilterDismissListener dismisslistener) {
        this.dismisslistener = dismisslistener;
    }

    public interface OnFilterDismissListener {
        void onFilterDismiss();
    }
}
