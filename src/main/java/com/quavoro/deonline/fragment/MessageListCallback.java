/*
 * Applies a message list reply to MessageFragment. The text is parsed with MessageListTypeToken.
 * On an ok reply, pageCount is updated and the data is either merged into messages (next-page
 * load) or made the new messages list (first page). The adapter is then updated and reattached,
 * and the empty tip is toggled. The progress bar is hidden on success and on failure, and also
 * when the reply is not ok.
 */
package com.quavoro.deonline.fragment;

import android.view.View;

import com.quavoro.deonline.adapter.MessageAdapter;
import com.quavoro.deonline.bean.MsgModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.quavoro.deonline.utils.LogUtil;
import com.talriza.kit.utils.util.Out;

import java.util.List;

    /**
     * 回调解析到UI
     */
    class MessageListCallback extends ResponseCallback {

        final MessageFragment fragment;

        MessageListCallback(MessageFragment messageFragment) {
            super();
            this.fragment = messageFragment;
        }

        @Override
        public void onSuccess(Object s) {
            Out.info("response", s.toString());
            MessageListTypeToken token = new MessageListTypeToken(this);
            ResponseEntity<MsgModel> entity = GsonUtils.ConvertResponseEntity(s.toString(), token);
            if (entity.isOk()) {
                // 解析消息对象
                this.fragment.pageCount = entity.getPagecount();
                List<MsgModel> datas = entity.getDatas();
                // A next-page reply goes through mergeMessages and its tab check. A first-page
                // reply replaces the list outright, with no tab check.
                if (this.fragment.loadingMore) {
                    this.fragment.mergeMessages(datas);
                } else {
                    // The field now points to the parsed list, and the adapter is given this new
                    // list below.
                    this.fragment.messages = datas;
                }
                // Cleared even when mergeMessages dropped the data.
                this.fragment.loadingMore = false;
                if (this.fragment.adapter != null) {
                    this.fragment.adapter.setMessages(this.fragment.messages);
                    // The adapter is attached again after setMessages, so the list view rebuilds
                    // from the updated data.
                    this.fragment.listView.setAdapter(this.fragment.adapter);
                } else {
                    this.fragment.adapter = new MessageAdapter(this.fragment.context, this.fragment.messages);
                    this.fragment.listView.setAdapter(this.fragment.adapter);
                }
                // A null list counts as empty and shows the tip.
                if (this.fragment.messages != null && this.fragment.messages.size() > 0) {
                    this.fragment.emptyTip.setVisibility(View.GONE);
                } else {
                    this.fragment.emptyTip.setVisibility(View.VISIBLE);
                }
            }
            this.fragment.hideLoading();
            super.onSuccess(s);
        }

        @Override
        public void onFailure(Throwable t, String strMsg) {
            LogUtil.d("=========获取我的动物数据列表失败=========", "");
            this.fragment.hideLoading();
            super.onFailure(t, strMsg);
        }
    }
