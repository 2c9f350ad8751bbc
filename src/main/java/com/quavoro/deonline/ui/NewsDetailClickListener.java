/*
 * Attached to a NewsView row; the row's model id is read at click time, so a row reused for
 * another item opens that item.
 */
package com.quavoro.deonline.ui;

import android.content.Intent;
import android.view.View;

import com.quavoro.deonline.WebViewActivity;
import com.quavoro.deonline.utils.ConstantsUtil;

/**
 * Opens the row's news in the web view at the detail address with its id appended.
 */
class NewsDetailClickListener implements View.OnClickListener {

    final NewsView newsView;

    NewsDetailClickListener(NewsView newsView) {
        this.newsView = newsView;
    }

    @Override
    public void onClick(View v) {
        String id = newsView.model.getId();
        Intent intent = new Intent(newsView.mcontext, WebViewActivity.class);
        intent.putExtra("TYPE", "NEWSDETAIL");
        intent.putExtra("ID", id);
        // The id is appended as it is; a null id appends the text "null".
        intent.putExtra("URL", ConstantsUtil.URL_NEWS_DETAILS + id);
        newsView.mcontext.startActivity(intent);
    }

}
