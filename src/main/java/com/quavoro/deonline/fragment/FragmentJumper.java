/*
 * Contract for moving from a given fragment to a destination described by a JumpModel.
 */
package com.quavoro.deonline.fragment;

import android.support.v4.app.Fragment;

import com.quavoro.deonline.bean.JumpModel;

public interface FragmentJumper {
    public void jump(Fragment currentFragment, JumpModel jumpModel);
}
