/*
 * Shows the user's messages in three categories chosen by radio buttons. Each category maps to a
 * messageType of 1, 2 or 3 and to the infoType string sent to the server. Requests go out through
 * HttpUtil or FinalHttp, and their replies land in this package's callback classes. Those classes
 * write directly into this fragment's package-visible fields: messages, adapter, pageCount,
 * loadingMore, canDelete, deletePosition and unreadCount. onCreateView must run before anything
 * touches the views. Pull-down reloads page 1, while pull-up requests the next page and merges it
 * into the current list.
 */
package com.quavoro.deonline.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavoro.deonline.ActivityAskExpert;
import com.quavoro.deonline.ActivityMsgSystem;
import com.quavoro.deonline.ActivityProAsk;
import com.quavoro.deonline.ActivityProduct;
import com.quavoro.deonline.R;
import com.quavoro.deonline.WebViewOtherActivity;
import com.quavoro.deonline.adapter.MessageAdapter;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.MsgModel;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.swipemenu.MenuCreator;
import com.quavoro.deonline.utils.HttpUtil;
import com.quavoro.deonline.utils.LogUtil;
import com.quavoro.quavoro.pulltorefresh.OnLoadListener;
import com.quavoro.quavoro.pulltorefresh.PullToRefreshSwipeMenuListView;
import com.quavoro.quavoro.pulltorefresh.RefreshTimeUtil;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息页面，三个RadioButton切换不同类型的消息
 */
public class MessageFragment extends Fragment implements AdapterView.OnItemClickListener,
        RadioGroup.OnCheckedChangeListener, OnLoadListener {
    RadioGroup messageGroup;
    RadioButton systemMessageButton;
    RadioButton expertMessageButton;
    RadioButton leaveMessageButton;
    private TextView leaveDot;
    private TextView expertDot;
    private TextView systemDot;

    PullToRefreshSwipeMenuListView listView;
    TextView emptyTip;
    MessageAdapter adapter;
    ProgressBar progressBar;
    private Handler handler;
    /**
     * Set when a next-page request is sent. MessageListCallback then merges the reply instead of
     * replacing messages, and clears the flag.
     */
    boolean loadingMore = false;

    /**
     * Shared with the adapter and the callbacks. A first-page reply replaces this field with the
     * parsed list, so code should read the field each time instead of keeping a reference.
     */
    List<MsgModel> messages = new ArrayList<MsgModel>();
    /**
     * Last unread count parsed by UnreadCountCallback, and -1 until the first ok reply. One field
     * serves all three dots, so each reply overwrites it.
     */
    int unreadCount = -1;

    /**
     * 1 is leave messages, 2 is expert answers and 3 is system pushes. The value selects the
     * infoType to load and the target screen on item click.
     */
    private int messageType = 1;

    /**
     * page is the last requested page and pageCount is the total reported by the server.
     * loadNextPage makes no request once page would exceed pageCount.
     */
    private int page = 1;
    int pageCount = 1;
    /**
     * Index of the row whose delete request is in flight, written by MenuItemClickListener and
     * read by DeleteCallback.
     */
    int deletePosition;

    /**
     * The first onResume checks the leave tab to trigger the initial load; later resumes reload
     * page 1 directly.
     */
    private boolean firstResume = true;
    Context context;
    /**
     * False while a delete request is pending, so only one delete runs at a time.
     */
    boolean canDelete = true;

    /**
     * Merges a next-page reply into messages, but only when the first new item's infoType matches
     * the checked tab, so a reply for a tab the user has left is dropped. Each new item overwrites
     * every existing item with the same id, compared as strings; otherwise it is appended.
     * Example: existing ids [5, 6] and new ids [6, 7] give [5, 6 (new copy), 7].
     */
    void mergeMessages(List<MsgModel> newmsg) {
        boolean issame = false;
        if (leaveMessageButton.isChecked()) {
            if (newmsg != null && newmsg.size() > 0
                    && newmsg.get(0).getInfoType().equals("留言信息"))
                issame = true;
        } else if (expertMessageButton.isChecked()) {
            if (newmsg != null && newmsg.size() > 0
                    && newmsg.get(0).getInfoType().equals("专家解答"))
                issame = true;
        } else if (systemMessageButton.isChecked()) {
            if (newmsg != null && newmsg.size() > 0
                    && newmsg.get(0).getInfoType().equals("系统推送"))
                issame = true;
        }
        if (issame) {
            int count = 0;
            // count is fixed before the loop, so items appended during this call are never
            // compared with later new items. Two equal ids in one reply are therefore both added.
            int ncount = newmsg != null ? newmsg.size() : 0;
            count = messages != null ? messages.size() : 0;
            for (int i = 0; i < ncount; i++) {
                MsgModel nmsg = newmsg.get(i);
                boolean flag = true;
                for (int j = 0; j < count; j++) {
                    MsgModel hmsg = messages.get(j);
                    if (new StringBuilder(String.valueOf(nmsg.getId()))
                            .toString().equals(
                                    new StringBuilder(String.valueOf(hmsg
                                            .getId())).toString())) {
                        messages.set(j, nmsg);
                        flag = false;
                    }
                }
                if (flag)
                    messages.add(nmsg);
            }
        }
    }

    /**
     * Posts the read mark with FinalHttp directly instead of HttpUtil, sending the message id and
     * the session token. MarkReadCallback then refreshes the unread dots.
     */
    private void markRead(String id) {
        AjaxParams params = new AjaxParams();
        params.put("id", id);
        params.put("token",MApplication.getToken());
        FinalHttp fh = new FinalHttp();
        fh.post("http://www.app-server.example/Service/Msg/Read",
                params, new MarkReadCallback(this));
    }

    /**
     * 获取未读信息数量
     */
    private void loadUnreadCount(String infoType, final TextView dot) {
        // Each call gets its own UnreadCountCallback bound to the given dot, so every category's
        // dot is updated by its own request.
        LogUtil.d("getMsgIsExist", "getMsgIsExist");
        AjaxParams params = new AjaxParams();
        params.put("infoType", infoType);
        HttpUtil.getInstance().getRespon(
                "http://www.app-server.example/Service/Msg/UnReadNum",
                params, new UnreadCountCallback(this, dot));

    }

    /**
     * 获取消息列表
     */
    private void loadMessages(String infoType, String page) {
        LogUtil.d("getMsgData", "getMsgData");
        // The page number is sent as a string. The reply handler uses loadingMore to decide
        // whether to replace or merge.
        AjaxParams params = new AjaxParams();
        params.put("infoType", infoType);
        params.put("page", page);
        params.put("token",MApplication.getToken());
        Out.info("parms", "infoType=" + infoType + ", page=" + page);
        HttpUtil.getInstance().getRespon(
                "http://www.app-server.example/Service/Msg/List", params,
                new MessageListCallback(this));

    }

    // 删除消息
    final void deleteMessage(String id) {
        // Only the id is sent. The caller stores deletePosition right after this call, and
        // DeleteCallback removes the row by that index.
        AjaxParams params = new AjaxParams();
        params.put("id", id);
        params.put("token",MApplication.getToken());
        HttpUtil.getInstance().getRespon(
                "http://www.app-server.example/Service/Msg/Delete",
                params, new DeleteCallback(this));
    }

    final void refreshUnreadCounts() {
        // Fires three independent requests, one per category, and their replies may arrive in any
        // order.
        loadUnreadCount("留言信息", leaveDot);// 留言

        loadUnreadCount("专家解答", expertDot);// 专家解答

        loadUnreadCount("系统推送", systemDot);// 系统推送
    }

    private void resetAndLoad() {
        // Starts over at page 1 for the current tab. pageCount is reset to 1 until the reply
        // reports the real count. messages is not cleared here; the first-page reply replaces it
        // when loadingMore is false.
        this.page = 1;
        this.pageCount = 1;
        if (1 == this.messageType) {
            loadMessages("留言信息", 1 + "");
        } else if (2 == this.messageType) {
            loadMessages("专家解答", 1 + "");
        } else if (3 == this.messageType) {
            loadMessages("系统推送", 1 + "");
        }
    }

    /**
     * Requires rootView and context, both set in onCreateView. Wires the list for pull refresh,
     * load-more, swipe delete and item clicks, and binds the adapter to the shared messages list.
     * It then starts the dot requests and shows the progress bar, which MessageListCallback hides.
     */
    protected void initViews() {
        messageGroup = (RadioGroup) rootView.findViewById(R.id.rg_message);
        systemMessageButton = (RadioButton) rootView
                .findViewById(R.id.system_message);
        expertMessageButton = (RadioButton) rootView
                .findViewById(R.id.expert_message);
        leaveMessageButton = (RadioButton) rootView
                .findViewById(R.id.leave_message);
        leaveDot = (TextView) rootView.findViewById(R.id.leave_dot);
        expertDot = (TextView) rootView.findViewById(R.id.expert_dot);
        systemDot = (TextView) rootView.findViewById(R.id.system_dot);

        emptyTip = (TextView) rootView.findViewById(R.id.tv_point);
        listView = (PullToRefreshSwipeMenuListView) rootView
                .findViewById(R.id.list);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setSwipeEnable(true);// 启用左右滑动
        listView.setOnItemClickListener(this);

        messageGroup.setOnCheckedChangeListener(this);

        adapter = new MessageAdapter(context, messages);
        listView.setAdapter(adapter);

        MenuCreator creator = new DeleteMenuCreator(this);
        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(new MenuItemClickListener(this));

        // Used to run finishRefresh 2000 ms after a pull gesture.
        this.handler = new Handler();
        refreshUnreadCounts();
        // 显示加载
        showLoading();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ignored when no user is logged in. Switching tabs resets paging, empties messages in
        // place (the adapter holds the same list object) and requests page 1 of the new category.
        if (MApplication.getCurrentUser() != null) {
            switch (checkedId) {
                case R.id.leave_message:// 留言
                    this.messageType = 1;
                    page = 1;
                    pageCount = 1;
                    messages.clear();
                    loadMessages("留言信息", 1 + "");
                    break;
                case R.id.expert_message:// 专家解答
                    this.messageType = 2;
                    page = 1;
                    pageCount = 1;
                    messages.clear();
                    loadMessages("专家解答", 1 + "");
                    break;
                case R.id.system_message:// 系统推送
                    this.messageType = 3;
                    page = 1;
                    pageCount = 1;
                    messages.clear();
                    loadMessages("系统推送", 1 + "");
                    break;
                default:
                    break;
            }
            // the list shows the cleared messages until the reply comes
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflated in onCreateView; initViews looks up every view from it.
     */
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_message, container,
                false);
        // context must be set before initViews, which passes it to the adapter.
        context = getActivity();
        initViews();
        return rootView;
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Example: with page 2 and pageCount 3, page becomes 3 and is requested with loadingMore set.
     * From page 3, page becomes 4, exceeds pageCount, and is set back to 3 without a request.
     */
    public void loadNextPage() {
        page++;
        if (page <= pageCount) {
            if (1 == messageType) {
                loadMessages("留言信息", page + "");
            } else if (2 == this.messageType) {
                loadMessages("专家解答", page + "");
            } else if (3 == this.messageType) {
                loadMessages("系统推送", page + "");
            }
            this.loadingMore = true;
        } else {
            this.page = this.pageCount;
        }
    }

    public void reloadFirstPage() {
        this.resetAndLoad();
    }

    @Override
    public void onDetach() {
        // Clears the support Fragment's private mChildFragmentManager by reflection before
        // super.onDetach. Any reflection failure is only printed, and detaching continues.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField( "mChildFragmentManager" );
            childFragmentManager.setAccessible( true );
            try {
                childFragmentManager.set( this, null );
            } catch ( IllegalAccessException e ) {
                e.printStackTrace();
            } catch ( IllegalArgumentException e ) {
                e.printStackTrace();
            }
        } catch ( NoSuchFieldException e ) {
            e.printStackTrace();
        }
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {// 显示状态变化时刷新未读条数
        // The dots are refreshed both when the fragment is hidden and when it is shown.
        refreshUnreadCounts();
        super.onHiddenChanged(hidden);
    }

    /**
     * Run 2000 ms after a pull gesture by RefreshTimeUpdater or StopRefreshRunnable. It stops both
     * the refresh and load-more indicators, whichever one is running.
     */
    public void finishRefresh() {
        listView.setRefreshTime(RefreshTimeUtil.getRefreshTime(context));
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Pull-down refreshes the dots and page 1. After 2000 ms RefreshTimeUpdater saves the
        // current time and ends the animation.
        refreshUnreadCounts();
        this.reloadFirstPage();
        handler.postDelayed(new RefreshTimeUpdater(this), 2000);
    }

    @Override
    public void onLoadMore() {
        // The indicator stops after a fixed 2000 ms, regardless of when the reply arrives.
        this.loadNextPage();
        handler.postDelayed(new StopRefreshRunnable(this), 2000);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MsgModel msg = (MsgModel) listView.getItemAtPosition(position);
        // Every click marks the message read first, whatever screen follows.
        this.markRead(msg.getId());
        String createMan = msg.getCreateMan();// 专家ID
        // Type 1 opens the expert chat only when createMan is non-empty. Type 2 opens the answer
        // page with the message's infoId. Type 3 branches on infoType.
        if (1 == this.messageType) {// 留言信息
            Intent intent = new Intent(context, ActivityAskExpert.class);
            if (!UrlEncodeUtil.isEmpty(createMan)) {
                intent.putExtra("expertId", createMan);
                startActivity(intent);
            }
        } else if (2 == this.messageType) {// 专家解答
            Intent intent = new Intent(context, ActivityProAsk.class);
            intent.putExtra("ID", msg.getInfoId());
            startActivity(intent);
        } else if (3 == this.messageType) {// 系统推送
            // A booking push whose title contains the evaluated marker opens the product page with
            // its infoId. Other booking pushes open the order list web page: the seller list for a
            // merchant user, the buyer list otherwise, with the token in the URL.
            if ("产品预定".equals(msg.getInfoType())) {// 根据Title获取订单状态
                Intent intent = new Intent(context, WebViewOtherActivity.class);
                if (msg.getTitle().indexOf("已评价") >= 0) {
                    String ID = new StringBuilder(String.valueOf(msg.getInfoId())).toString();// 订单ID

                    Intent action = new Intent(context, ActivityProduct.class);// 跳转到产品主页
                    action.putExtra("ID", ID);
                    action.putExtra("onNewIntent", ID);
                    startActivity(action);
                    Out.info("TKINFO","getJpush");

                } else {
                    intent.putExtra("TYPE", "userinfoactivity");
                    UserModel user = MApplication.getCurrentUser();
                    if (user != null && "商户".equals(user.getUserType())) {
                        intent.putExtra(
                                "URL",
                                "http://www.app-server.example/Service/My/SellerOrderList?token="
                                        + MApplication.getToken());
                    } else {
                        intent.putExtra(
                                "URL",
                                "http://www.app-server.example/Service/My/OrderList?token="
                                        + MApplication.getToken());
                    }
                    context.startActivity(intent);
                }
            } else {
                // Any other system push opens ActivityMsgSystem with the sender id and the whole
                // MsgModel, keyed by MsgModel.getserialVersionUID().
                Intent intent = new Intent(context, ActivityMsgSystem.class);
                intent.putExtra("fromUserId", createMan);
                intent.putExtra(MsgModel.getserialVersionUID(), msg);
                startActivity(intent);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // The dots refresh on every resume, not only the first.
        refreshUnreadCounts();
        if (firstResume) {
            // check calls onCheckedChanged, which loads page 1, only when the leave tab is not
            // already the checked one.
            messageGroup.check(R.id.leave_message);
            firstResume = false;
        } else {
            resetAndLoad();
        }
        super.onResume();
    }
}
