package com.quavoro.deonline.fragment;

import android.view.View;

import com.quavoro.deonline.adapter.MessageAdapter;
import com.quavoro.deonline.callback.ResponseCallback;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;

 class DeleteCallback extends ResponseCallback {

    final MessageFragment outer;

    DeleteCallback(MessageFragment messageFragment) {
        super();
        this.outer = messageFragment;
    }

    @Override
    public void onSuccess(Object s) {
        Out.info("onSuccess", s.toString());
        this.outer.messages.remove(this.outer.deletePosition);// 删除本地列表中的项目
        if (this.outer.adapter != null) {
            this.outer.adapter.setMessages(this.outer.messages);// 更新至本地列表
            this.outer.adapter.notifyDataSetChanged();
        } else {
            this.outer.adapter = new MessageAdapter(this.outer.context, this.outer.messages);
            this.outer.listView.setAdapter(this.outer.adapter);
        }
        // 刷新ListView
        this.outer.listView.setAdapter(this.outer.adapter);
        if (this.outer.messages != null && this.outer.messages.size() > 0) {
            this.outer.emptyTip.setVisibility(View.GONE);
        } else {
            this.outer.emptyTip.setVisibility(View.VISIBLE);
        }
        this.outer.canDelete = true;
        AlertHelper.showToast(this.outer.context, "删除成功");
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        AlertHelper.showToast(this.outer.context, "删除失败");
        super.onFailure(t, strMsg);
    }
}
