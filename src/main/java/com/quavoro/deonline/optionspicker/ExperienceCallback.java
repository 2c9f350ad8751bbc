/*
 * Implemented by the screen that owns a TimePopupWindow; called on every confirm, with a new model
 * each time.
 */
package com.quavoro.deonline.optionspicker;

import com.quavoro.deonline.bean.UserExperienceModel;

/**
 * Told the experience (begin and end date, content) entered in TimePopupWindow when it is
 * confirmed.
 */
public interface ExperienceCallback {
	void onExperienceSelected(UserExperienceModel model);
}
