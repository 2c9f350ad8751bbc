/*
 * Fills HomeFragment's banner carousel from the slide list reply, parsed with HomePptTypeToken. On
 * an ok reply it clears the pages and stops playback. It then stores the list in both pptModelList
 * and pptList and adds one image page per slide URL, using a shared placeholder drawable. Finally
 * it restarts playback.
 */
package com.quavoro.deonline.fragment;

import android.widget.LinearLayout;

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.HomePptModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;

import java.util.ArrayList;

/**
 * 设置轮播图片数据
 */
  class HomePptCallback extends ResponseCallback {

	final HomeFragment fragment;
	
      HomePptCallback(HomeFragment homeFragment) {
		super();
		this.fragment = homeFragment;
	}

	@Override
    public void onSuccess(Object s) {
        HomePptTypeToken token = new HomePptTypeToken(this);
        ResponseEntity<HomePptModel> entity = GsonUtils.ConvertResponseEntity(s.toString(), token);

        if (entity.isOk()) {
            // Pages are emptied first, so a repeated reply replaces the slides instead of
            // appending to them.
            this.fragment.bannerPager.setPages(new ArrayList<>());

            this.fragment.pptModelList = entity.getDatas();
            LinearLayout.LayoutParams linearParams = null;
            this.fragment.bannerPager.stopPlay();
            this.fragment.pptList = this.fragment.pptModelList;
            // The placeholder drawable is loaded on the first reply and reused for every later
            // one.
            if (this.fragment.placeholder == null)
                this.fragment.placeholder = this.fragment.context.getResources().getDrawable(R.drawable.home_banner_one);
            linearParams = (LinearLayout.LayoutParams) this.fragment.bannerPager.getLayoutParams();
            // For an empty slide list the loop never runs, and playback restarts with no pages.
            for (int i = 0; i < this.fragment.pptModelList.size(); i++) {
                this.fragment.bannerPager.addPageImageViewByUrl(this.fragment.pptModelList.get(i).getImgPic(), this.fragment.placeholder);
                // The same layout params, read once before the loop, are reapplied after each page
                // is added.
                this.fragment.bannerPager.setLayoutParams(linearParams);
            }
            // 开始轮播
            this.fragment.bannerPager.startPlay();

        }
        super.onSuccess(s);
    }
}
