package com.quavoro.deonline.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quavoro.deonline.ActivityExpert;
import com.quavoro.deonline.bean.UserModel;

/**
 * 专家列表Item监听
 */
 class ExpertItemClickListener implements AdapterView.OnItemClickListener {

	final ExpertListCallback outer;
	
      ExpertItemClickListener(ExpertListCallback expertListCallback) {
		super();
		this.outer = expertListCallback;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        UserModel expert = (UserModel) this.outer.outer.expertGrid.getItemAtPosition(position);

        Intent intent = new Intent(this.outer.outer.context, ActivityExpert.class);
        if (null != expert) {
            intent.putExtra("expertId", expert.getId());
            this.outer.outer.startActivity(intent);
        }
    }
}
