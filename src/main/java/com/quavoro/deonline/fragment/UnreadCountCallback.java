/*
 * Updates one category's unread dot from an unread-count reply parsed with UnreadCountTypeToken.
 * The count is stored in the fragment's single unreadCount field. The dot given to the constructor
 * is hidden when that value is 0 and shown otherwise.
 */
package com.quavoro.deonline.fragment;

import android.view.View;
import android.widget.TextView;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.quavoro.deonline.utils.LogUtil;
import com.talriza.kit.utils.util.Out;

/**
 * 解析JSON数据到UI
 */
 class UnreadCountCallback extends ResponseCallback {

    /**
     * The dot this reply controls; each of the three requests gets its own instance.
     */
    private final TextView badge;
    final MessageFragment fragment;

    UnreadCountCallback(MessageFragment messageFragment, TextView dot) {
        super();
        this.fragment = messageFragment;
        this.badge = dot;
    }

    @Override
    public void onSuccess(Object s) {
        Out.info("onSuccess", s.toString());
        UnreadCountTypeToken token = new UnreadCountTypeToken(this);
        ResponseEntity<Integer> entity = GsonUtils.ConvertResponseEntity(s.toString(), token);
        if (entity.isOk()) {
            this.fragment.unreadCount = entity.getData();
            System.out.println(this.fragment.unreadCount);
        }
        // This test reads the shared field even when the reply was not ok. The last stored value,
        // possibly from another category, then decides this dot, and the initial -1 shows it.
        if (this.fragment.unreadCount == 0) {
            // INVISIBLE hides the dot but keeps its layout space.
            badge.setVisibility(View.INVISIBLE);
        } else if (this.fragment.unreadCount != 0) {
            badge.setVisibility(View.VISIBLE);
        }
        super.onSuccess(s);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        LogUtil.d("getMsgIsExist(infoType)", "失败");
        super.onFailure(t, strMsg);
    }
}
