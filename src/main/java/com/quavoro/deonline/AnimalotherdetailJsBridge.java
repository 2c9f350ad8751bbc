/*
 * Receives JSON strings sent from page JavaScript and turns one recognized code into an activity
 * result. The "info" value goes into a result Intent under the same key, RESULT_OK is set and the
 * activity finishes, so the screen that started it receives the value through onActivityResult.
 */
package com.quavoro.deonline;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.quavoro.deonline.js.JSInterface;
import com.talriza.kit.utils.util.Out;

import org.json.JSONObject;

/**
 * Bridge called from page JavaScript; for code "动物" it returns the JSON "info" field to the caller
 * and closes the screen.
 */
class AnimalotherdetailJsBridge implements JSInterface {
    /**
     * The screen that gets the result and is finished when the recognized code arrives.
     */
    final ActivityAnimalotherdetail activity;

    AnimalotherdetailJsBridge(ActivityAnimalotherdetail activity) {
        this.activity = activity;
    }

    @Override
    @JavascriptInterface
    public void JsCB(String jsonStr) {
        // Runs on a WebView thread; any parse error, including a missing "code" or "info" key, is
        // printed and ignored.
        try {
            System.out.println("返回的数据为========》》" + jsonStr);
            // A null string does nothing at all: no result is set and the screen stays open.
            if (jsonStr != null) {
                JSONObject json = new JSONObject(jsonStr);
                String code = json.getString("code");
                if (code == null) {
                    Out.error(activity.getLocalClassName(),
                            "there is no code in the js interface, pls contact the web programers!");
                    return;
                }

                Out.info("TKINFO", "code" + code);
                // Any other code is ignored and no result is set.
                if (code.equals("动物")) {
                    Intent intent = new Intent();
                    // info is read only inside this branch, so a reply with the right code but no
                    // info key throws before setResult and the screen stays open.
                    intent.putExtra("info", json.getString("info"));
                    activity.setResult(Activity.RESULT_OK, intent);
                    // setResult comes before finish so the result travels with the closing screen.
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
