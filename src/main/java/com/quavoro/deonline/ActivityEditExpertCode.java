/*
 * Shows a one-field edit screen, reusing the nickname layout, prefilled with the "code" string
 * from the launching Intent and limited to numeric input; the title bar's back and save actions go
 * to listener objects that receive this activity.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.LogUtil;

public class ActivityEditExpertCode extends BaseActivity {
    static ActivityEditExpertCode instance;
    TitleBar titleBar;
    EditText editText;
    
    
    
    private void showExpertCode()
    {
        Intent it = this.getIntent();
        String code = it.getStringExtra("code");
        LogUtil.d("data", code+"");
        editText = (EditText)this.findViewById(R.id.et_nickname);
        // Set before the text so the field opens with a digit keyboard; this replaces whatever
        // input type the shared layout declares.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setText(code.toString());
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nickname);
        this.showExpertCode();
        instance = this;
        titleBar = new TitleBar(this);
        titleBar.setTitle("编辑资格证书号码");
        titleBar.setLeftIcon(R.drawable.btn_bg_back);
        titleBar.setLeftListener(new EditExpertCodeBackListener(this));
        titleBar.tv_right.setText("保存");
        titleBar.setRightListener(new EditExpertCodeSaveListener(this));
    }   

}
