/*
 * Handles the server reply after an expert is collected: it logs the raw text, parses it into a
 * ResponseEntity of UserModel, ends the owning RelatedFragment's loading state and shows any
 * message. It writes isLoadingMore on the owner, the same flag UserListCallback reads to choose
 * between appending and replacing the expert list.
 */
package com.quavoro.deonline.fragment;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

/**
 * Response to collecting an expert. It clears isLoadingMore and toasts the server's info text
 * whatever the result status.
 */
class CollectExpertCallback extends ResponseCallback {
    final RelatedFragment owner;
    CollectExpertCallback(RelatedFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess(Object t) {
        Out.info("response", t.toString());
        // The token is passed to GsonUtils so the reply text is parsed as a ResponseEntity of
        // UserModel.
        UserInfoTypeToken tt = new UserInfoTypeToken(this);
        ResponseEntity<UserModel> res = GsonUtils.ConvertResponseEntity(t.toString(), tt);
        res.isOk();
        // Cleared so that the next expert list reply is treated as a refresh rather than as a
        // load-more.
        owner.isLoadingMore = false;
        String info = res.getInfo();
        // An empty info string shows no toast.
        if (UrlEncodeUtil.isNotEmpty(info)) {
            AlertHelper.showToast(owner.context, info);
        }
        super.onSuccess(t);
    }

    @Override
    public void onFailure(Throwable t, String msg) {
        super.onFailure(t, msg);
        Out.info("response", msg.toString());
    }
}
