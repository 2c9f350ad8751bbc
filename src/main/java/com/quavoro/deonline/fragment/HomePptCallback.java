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

	final HomeFragment outer;
	
      HomePptCallback(HomeFragment homeFragment) {
		super();
		this.outer = homeFragment;
	}

	@Override
    public void onSuccess(Object s) {
        HomePptTypeToken token = new HomePptTypeToken(this);
        ResponseEntity<HomePptModel> entity = GsonUtils.ConvertResponseEntity(s.toString(), token);

        if (entity.isOk()) {
            this.outer.bannerPager.setPages(new ArrayList<>());

            this.outer.pptModelList = entity.getDatas();
            LinearLayout.LayoutParams linearParams = null;
            this.outer.bannerPager.stopPlay();
            this.outer.pptList = this.outer.pptModelList;
            if (this.outer.placeholder == null)
                this.outer.placeholder = this.outer.context.getResources().getDrawable(R.drawable.home_banner_one);
            linearParams = (LinearLayout.LayoutParams) this.outer.bannerPager.getLayoutParams();
            for (int i = 0; i < this.outer.pptModelList.size(); i++) {
                this.outer.bannerPager.addPageImageViewByUrl(this.outer.pptModelList.get(i).getImgPic(), this.outer.placeholder);
                this.outer.bannerPager.setLayoutParams(linearParams);
            }
            // 开始轮播
            this.outer.bannerPager.startPlay();

        }
        super.onSuccess(s);
    }
}
