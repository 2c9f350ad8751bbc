/*
 * Displays a single system message passed in the launching intent: its content text and its
 * creation time, formatted by MyTimeUtils. A title bar provides a back action through
 * MsgSystemCloseListener.
 */
package com.quavoro.deonline;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.bean.MsgModel;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.MyTimeUtils;

public class ActivityMsgSystem extends BaseActivity {
    static ActivityMsgSystem instance ;
    TitleBar titleBar ;
    MsgModel msg ;
    private ImageView avatar;
    private TextView contentView;
    private TextView timeView;

    private double primaryValue = 0.00;
    private double secondaryValue = 0.00;

    private void initViews(){
        avatar = (ImageView) findViewById(R.id.img_user);
        contentView = (TextView) findViewById(R.id.tv_content);
        timeView = (TextView) findViewById(R.id.tv_time);
        // The intent must carry extras with a Serializable MsgModel stored under the key from
        // MsgModel.getserialVersionUID(); if getExtras() returns null, this line throws a
        // NullPointerException.
        msg = (MsgModel) getIntent().getExtras().getSerializable(MsgModel.getserialVersionUID());
        contentView.setText(msg.getMtContent());
        timeView.setText(MyTimeUtils.getDateTime(msg.getCreateTime()));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_system);
        instance = this ;
        // Runs before the title bar is built, so the message fields are filled as soon as the
        // layout is set.
        initViews();
        titleBar = new TitleBar(this);
        titleBar.setTitle("系统消息");
        titleBar.hideRight();
        titleBar.setLeftIcon(R.drawable.btn_bg_back);
        titleBar.setLeftListener(new MsgSystemCloseListener(this));
    }
}
