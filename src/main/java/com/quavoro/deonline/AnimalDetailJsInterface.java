/*
 * Bridges the animal detail page's JavaScript to its activity: the page calls JsCB with a JSON
 * string, and when the string's code field equals the expected literal, the info field is handed
 * back to the caller as the activity result and the screen closes.
 */
package com.quavoro.deonline;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.quavoro.deonline.js.JSInterface;
import com.talriza.kit.utils.util.Out;

import org.json.JSONObject;

class AnimalDetailJsInterface implements JSInterface {
    final ActivityAnimaldetail activity;

    AnimalDetailJsInterface(ActivityAnimaldetail activityAnimaldetail) {
        activity = activityAnimaldetail;
    }

    @JavascriptInterface
    @Override
    public void JsCB(String json) {
        try {
            System.out.println("返回的数据为========》》" + json);
            if (json != null) {
                // getString throws JSONException when the key is missing, and the catch below only
                // prints it, so incomplete JSON leaves the activity open.
                JSONObject obj = new JSONObject(json);
                String code = obj.getString("code");
                if (code == null) {
                    Out.error(activity.getLocalClassName(), "there is no code in the js interface, pls contact the web programers!");
                } else {
                    Out.info("TKINFO", "code" + code);
                    if (code.equals("动物")) {
                        Intent intent = new Intent();
                        String ret = obj.getString("info");
                        intent.putExtra("info", ret);
                        // The result is set before finish so the calling activity receives
                        // RESULT_OK with the info extra.
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
