/*
 * Applies a type picked in the web page. The chosen name goes into the filter popup's static text
 * view and its code into the popup's static animalCode. The web view screen is then closed.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.ui.MyWebView;
import com.quavoro.deonline.ui.NewsFilterPopuwindow;

class SelectTypeRunnable implements Runnable {
    final WebViewActivity activity;
    private final MyWebView.Jsmodel jsModel;

    SelectTypeRunnable(WebViewActivity activity, MyWebView.Jsmodel jsModel) {
        this.activity = activity;
        this.jsModel = jsModel;
    }

    @Override
    public void run() {
        NewsFilterPopuwindow.tv_expert_type.setText(jsModel.getName());
        NewsFilterPopuwindow.animalCode = jsModel.getCode();
        WebViewActivity.instance.finish();
    }
}
