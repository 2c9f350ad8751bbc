/*
 * Opens ActivityExpert for the item tapped in HomeFragment's expert grid. It reaches the fragment
 * through the ExpertListCallback that attached it. The row is read back from the grid by position
 * and cast to UserModel. Its id is passed in the "expertId" extra, and nothing starts when the
 * item is null.
 */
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

	final ExpertListCallback owner;
	
      ExpertItemClickListener(ExpertListCallback expertListCallback) {
		super();
		this.owner = expertListCallback;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        UserModel expert = (UserModel) this.owner.fragment.expertGrid.getItemAtPosition(position);

        Intent intent = new Intent(this.owner.fragment.context, ActivityExpert.class);
        if (null != expert) {
            intent.putExtra("expertId", expert.getId());
            this.owner.fragment.startActivity(intent);
        }
    }
}
