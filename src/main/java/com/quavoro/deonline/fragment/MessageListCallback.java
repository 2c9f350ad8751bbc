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

        final MessageFragment outer;

        MessageListCallback(MessageFragment messageFragment) {
            super();
            this.outer = messageFragment;
        }

        @Override
        public void onSuccess(Object s) {
            Out.info("response", s.toString());
            MessageListTypeToken token = new MessageListTypeToken(this);
            ResponseEntity<MsgModel> entity = GsonUtils.ConvertResponseEntity(s.toString(), token);
            if (entity.isOk()) {
                // 解析消息对象
                this.outer.pageCount = entity.getPagecount();
                List<MsgModel> datas = entity.getDatas();
                if (this.outer.loadingMore) {
                    this.outer.mergeMessages(datas);
                } else {
                    this.outer.messages = datas;
                }
                this.outer.loadingMore = false;
                if (this.outer.adapter != null) {
                    this.outer.adapter.setMessages(this.outer.messages);
                    this.outer.listView.setAdapter(this.outer.adapter);
                } else {
                    this.outer.adapter = new MessageAdapter(this.outer.context, this.outer.messages);
                    this.outer.listView.setAdapter(this.outer.adapter);
                }
                if (this.outer.messages != null && this.outer.messages.size() > 0) {
                    this.outer.emptyTip.setVisibility(View.GONE);
                } else {
                    this.outer.emptyTip.setVisibility(View.VISIBLE);
                }
            }
            this.outer.hideLoading();
            super.onSuccess(s);
        }

        @Override
        public void onFailure(Throwable t, String strMsg) {
            LogUtil.d("=========获取我的动物数据列表失败=========", "");
            this.outer.hideLoading();
            super.onFailure(t, strMsg);
        }
    }
