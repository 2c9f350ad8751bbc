/*
 * Handles the server reply to a delete request sent by MessageFragment.deleteMessage. On success
 * it removes the row at the fragment's deletePosition from the shared messages list, updates the
 * adapter or creates one, shows or hides the empty tip, and sets canDelete back to true so another
 * delete can be sent. On failure it shows a toast and hands over to the base class.
 */
package com.quavoro.deonline.fragment;

import android.view.View;

import com.quavoro.deonline.adapter.MessageAdapter;
import com.quavoro.deonline.callback.ResponseCallback;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;

 class DeleteCallback extends ResponseCallback {

    final MessageFragment fragment;

    DeleteCallback(MessageFragment messageFragment) {
        super();
        this.fragment = messageFragment;
    }

    @Override
    public void onSuccess(Object s) {
        Out.info("onSuccess", s.toString());
        // deletePosition was stored by MenuItemClickListener when the request went out. It is used
        // here as a list index, not matched against the message id.
        this.fragment.messages.remove(this.fragment.deletePosition);// 删除本地列表中的项目
        if (this.fragment.adapter != null) {
            this.fragment.adapter.setMessages(this.fragment.messages);// 更新至本地列表
            this.fragment.adapter.notifyDataSetChanged();
        } else {
            this.fragment.adapter = new MessageAdapter(this.fragment.context, this.fragment.messages);
            this.fragment.listView.setAdapter(this.fragment.adapter);
        }
        // 刷新ListView
        this.fragment.listView.setAdapter(this.fragment.adapter);
        // The empty tip appears once the last message has been deleted.
        if (this.fragment.messages != null && this.fragment.messages.size() > 0) {
            this.fragment.emptyTip.setVisibility(View.GONE);
        } else {
            this.fragment.emptyTip.setVisibility(View.VISIBLE);
        }
        // This releases the one-request lock that MenuItemClickListener set before sending the
        // delete.
        this.fragment.canDelete = true;
        AlertHelper.showToast(this.fragment.context, "删除成功");
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        AlertHelper.showToast(this.fragment.context, "删除失败");
        super.onFailure(t, strMsg);
    }
}
