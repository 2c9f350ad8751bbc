/*
 * Save handler for a shared edit screen whose field is chosen by activity.type. It always returns
 * TYPE plus at most one extra named for that type, taken from nicknameEdit, or from signatureEdit
 * for QIANMING, and then finishes with RESULT_OK.
 */
package com.quavoro.deonline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talriza.kit.utils.util.UrlEncodeUtil;

class EditTogetherSaveListener implements View.OnClickListener {

    final ActivityEditTogether activity;

    EditTogetherSaveListener(ActivityEditTogether activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        String text = activity.nicknameEdit.getText().toString();
        // TYPE lets the caller tell which extra to read; a type that matches no branch returns
        // TYPE alone.
        intent.putExtra("TYPE", activity.type);
        // activity.type must not be null, since equals is called on it.
        if (activity.type.equals("NICKNAME")) {
            intent.putExtra("change_nickname", text);
        } else if (activity.type.equals("ARE")) {
            intent.putExtra("area", text);
        } else if (activity.type.equals("companyName")) {
            intent.putExtra("return_company", text);
        } else if (activity.type.equals("productType")) {
            intent.putExtra("return_type", text);
        } else if (activity.type.equals("companyPhone")) {
            intent.putExtra("return_phone", text);
        } else if (activity.type.equals("companyAdress")) {
            intent.putExtra("return_adress", text);
        } else if (activity.type.equals("QIANMING")) {

            text = activity.signatureEdit.getText().toString();
            // An empty signature is sent as a single space, so the caller gets a non-empty string
            // back; for example "" becomes " ".
            intent.putExtra("return_qianming", UrlEncodeUtil.isEmpty(text) ? " " : text);
        }
        activity.setResult(Activity.RESULT_OK, intent);

        activity.finish();
    }

}
