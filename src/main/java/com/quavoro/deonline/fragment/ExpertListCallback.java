/*
 * Handles the expert list reply for HomeFragment. The raw response text is parsed by GSON with
 * ExpertListTypeToken into a ResponseEntity of UserModel. On an ok reply, a new UserGridAdapter
 * replaces the grid's adapter and a click listener bound to this callback is attached. Otherwise
 * the grid is left unchanged. The base onSuccess runs in both cases.
 */
package com.quavoro.deonline.fragment;

import com.quavoro.deonline.adapter.UserGridAdapter;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.util.Out;

import java.util.List;

/**
 * 获取专家列表数据
 */
 class ExpertListCallback extends ResponseCallback {

	final HomeFragment fragment;
	
      ExpertListCallback(HomeFragment homeFragment) {
		super();
		this.fragment = homeFragment;
	}

	@Override
    public void onSuccess(Object s) {
        Out.info("response", s.toString());
        ExpertListTypeToken token = new ExpertListTypeToken(this);
        ResponseEntity<UserModel> entity = GsonUtils.ConvertResponseEntity(s.toString(), token);
        if (entity.isOk()) {
            List<UserModel> datas = entity.getDatas();
            this.fragment.expertAdapter = new UserGridAdapter(this.fragment.context, datas);
            this.fragment.expertGrid.setAdapter(this.fragment.expertAdapter);
            // The listener receives this callback rather than the fragment, and reaches the grid
            // through its fragment field.
            this.fragment.expertGrid.setOnItemClickListener(new ExpertItemClickListener(this));
        }
        super.onSuccess(s);
    }


}
