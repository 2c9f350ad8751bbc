/*
 * A FragmentActivity whose public currentActivity field is set to the instance itself when it is
 * made.
 */
package com.talriza.kit.utils.ui;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

/**
 * 基础Activity: a support-v4 FragmentActivity that names itself currentActivity for the dialogs
 * and receivers that act on it.
 */
public class KitBaseActivity extends FragmentActivity {
	public Activity currentActivity = this;
}
