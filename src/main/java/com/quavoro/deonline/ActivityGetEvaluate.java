/*
 * Shows a four-page ViewPager that is switched by four tab labels, and prepares a one-entry list
 * with its adapter. onCreate sets the content view and stores the static instance before calling
 * initViews, because the adapter is built with that instance. The title bar and the page-change
 * listener are attached only after initViews has created viewPager.
 */
package com.quavoro.deonline;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavoro.deonline.adapter.GetEvaluateAdapter;
import com.quavoro.deonline.adapter.ViewListPagerAdapter;
import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.bean.GetEvaluateModel;
import com.quavoro.deonline.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ActivityGetEvaluate extends BaseActivity implements View.OnClickListener {
    /**
     * Static reference assigned in onCreate; initViews passes it to GetEvaluateAdapter as the
     * context, so it must be set before initViews runs.
     */
    static ActivityGetEvaluate instance ;
    TitleBar titleBar ;
    TextView tvAll ;
    TextView tvHigh ;
    TextView tvMid ;
    TextView tvLow ;
    ListView listView ;
    List<GetEvaluateModel> evaluateList ;
    GetEvaluateModel model ;
    GetEvaluateAdapter adapter ;
    private ViewPager viewPager;
    /**
     * List order is the page index: onClick maps tvAll to 0, tvHigh to 1, tvMid to 2 and tvLow to
     * 3.
     */
    private List<View> pageViews = new ArrayList<View>();

    private void initViews(){
        tvAll = (TextView) findViewById(R.id.tv_all);
        tvHigh = (TextView) findViewById(R.id.tv_high);
        tvMid = (TextView) findViewById(R.id.tv_mid);
        tvLow = (TextView) findViewById(R.id.tv_low);

        tvAll.setOnClickListener(this);
        tvHigh.setOnClickListener(this);
        tvMid.setOnClickListener(this);
        tvLow.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Adding view to list one by one.
        pageViews.add(getLayoutInflater().inflate(R.layout.sub_get_evaluate, null));
        // Pages 1 and 2 inflate the same layout twice, because each ViewPager page needs its own
        // View instance.
        pageViews.add(getLayoutInflater().inflate(R.layout.activity_ask_typechoice, null));
        pageViews.add(getLayoutInflater().inflate(R.layout.activity_ask_typechoice, null));
        pageViews.add(getLayoutInflater().inflate(R.layout.activity_get_evaluate, null));

        // Set the adapter.
        viewPager.setAdapter(new ViewListPagerAdapter(pageViews));
        // Starts on page 0, the one that matches tvAll.
        viewPager.setCurrentItem(0);

        listView = (ListView) findViewById(R.id.list);
        evaluateList = new ArrayList<>();

        // A single hard-coded entry with level 4 fills the list.
        model = new GetEvaluateModel();
        model.setImg(R.drawable.content_btn_panda);
        model.setName("娃哈哈");
        model.setLevel(4);
        model.setContent("是不是傻？？是不是傻？？是不是傻？？是不是傻？？是不是傻？？是不是傻？？");
        evaluateList.add(model);

        adapter = new GetEvaluateAdapter(instance,evaluateList);
        System.out.println("========================" + evaluateList.size());
        System.out.println("========================" + adapter == null);
        System.out.println("========================" + listView != null ? false : true);
    }
    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the four tabs; any other view leaves the
        // page unchanged.
        if (v == tvAll) {
            viewPager.setCurrentItem(0);
        } else if (v == tvHigh) {
            viewPager.setCurrentItem(1);
        } else if (v == tvMid) {
            viewPager.setCurrentItem(2);
        } else if (v == tvLow) {
            viewPager.setCurrentItem(3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_evaluate);
        // Must come before initViews, which reads instance to build the adapter.
        instance = this ;
        initViews();
        titleBar = new TitleBar(this);
        titleBar.setTitle("我的评论");
        titleBar.hideRight();
        titleBar.setLeftIcon(R.drawable.btn_bg_back);
        titleBar.setLeftListener(new EvaluateBackClick(this));
        // Attached last, since viewPager only exists after initViews; the listener receives the
        // activity itself.
        viewPager.setOnPageChangeListener(new GetEvaluatePageChangeListener(this));
    }

}
