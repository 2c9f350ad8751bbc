/*
 * FragmentJumper that copies a requested jump's type and map into MainActivity's static jumpModel.
 * Only after that does it check relatedTab, so anything reacting to the check already sees the new
 * values.
 */
package com.quavoro.deonline;

import android.support.v4.app.Fragment;

import com.quavoro.deonline.bean.JumpModel;
import com.quavoro.deonline.fragment.FragmentJumper;

class JumpModelListener implements FragmentJumper
{
	final MainActivity activity;
	JumpModelListener(MainActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void jump(Fragment from, JumpModel jumpModel)
	{
		MainActivity.jumpModel.setType(jumpModel.getType());
		MainActivity.jumpModel.setMap(jumpModel.getMap());
		activity.relatedTab.setChecked(true);
	}

}
