/*
 * Shows a one-field edit screen, reusing the nickname layout, prefilled with the "now_true_name"
 * string from the launching Intent; the title bar's back and save actions go to listener objects
 * that receive this activity.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.LogUtil;

public class ActivityEditTruename extends BaseActivity {
    /**
     * Holds the most recently created instance; assigned in onCreate after the field is filled.
     */
    static ActivityEditTruename instance;
    TitleBar titleBar;
    EditText editText;
    
    
    
    private void showTrueName()
    {
        Intent it = this.getIntent();
        String trueName = it.getStringExtra("now_true_name");
        LogUtil.d("data", trueName+"");
        editText = (EditText)this.findViewById(R.id.et_nickname);
        editText.setText(trueName.toString());
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first so the field lookup in showTrueName finds it.
        setContentView(R.layout.activity_edit_nickname);
        this.showTrueName();
        instance = this;
        titleBar = new TitleBar(this);
        titleBar.setTitle("编辑真实姓名");
        titleBar.setLeftIcon(R.drawable.btn_bg_back);
        titleBar.setLeftListener(new EditTruenameBackListener(this));
        titleBar.tv_right.setText("保存");
        titleBar.setRightListener(new EditTruenameSaveListener(this));
    }   

}
