/*
 * Attribute-id tables for custom views, laid out like Android's styleable resources. Each int
 * array lists attribute ids, and each constant named Prefix_attr is the position of that attribute
 * in the array with the same prefix. Passed to obtainStyledAttributes, such an array gives a
 * TypedArray in the same order, so a constant is also the index for reading that attribute's
 * value. Every array here is ascending, no id appears in two arrays, and each prefix's constants
 * cover 0 to length minus 1 exactly once. Inserting an id moves every later slot, so those
 * constants must be renumbered to match.
 */
package com.quavoro.deonline;

public final class StyleableIds {

	/**
	 * Eighteen consecutive ids. DragSortListView_collapsed_height 0 selects 2130772054, and
	 * use_default_controller 17 selects 2130772071.
	 */
	public static final int[] DragSortListView = new int[] 
			{
		2130772054,
		2130772055, 2130772056,
		2130772057, 2130772058,
		2130772059, 2130772060,
		2130772061, 2130772062,
		2130772063, 2130772064,
		2130772065, 2130772066,
		2130772067, 2130772068,
		2130772069, 2130772070,
		2130772071 
	};
			

	/**
	 * Constants are written in name order, not index order, so read the number to find the slot.
	 */
	public static final int DragSortListView_click_remove_id = 16;
	public static final int DragSortListView_collapsed_height = 0;



	public static final int DragSortListView_drag_enabled = 10;

	public static final int DragSortListView_drag_handle_id = 14;
	public static final int DragSortListView_drag_scroll_start = 1;
	public static final int DragSortListView_drag_start_mode = 13;
	public static final int DragSortListView_drop_animation_duration = 9;
	public static final int DragSortListView_fling_handle_id = 15;
	public static final int DragSortListView_float_alpha = 6;
	public static final int DragSortListView_float_background_color = 3;
	public static final int DragSortListView_max_drag_scroll_speed = 2;
	public static final int DragSortListView_remove_animation_duration = 8;
	public static final int DragSortListView_remove_enabled = 12;
	public static final int DragSortListView_remove_mode = 4;
	public static final int DragSortListView_slide_shuffle_speed = 7;
	public static final int DragSortListView_sort_enabled = 11;
	public static final int DragSortListView_track_drag_sort = 5;
	public static final int DragSortListView_use_default_controller = 17;
	/**
	 * Single-entry array. Its only constant, GIFView_android_src, is index 0.
	 */
	public static final int[] GIFView = new int[] 
	{
		0x01010119 
	};

	public static final int GIFView_android_src = 0;
	/**
	 * Twenty consecutive ids, indexed from 0 (thumb) to 19 (checked).
	 */
	public static final int[] MySwitch = new int[] { 
		2130772025, 	2130772026, 	2130772027, 	2130772028, 	2130772029, 	2130772030, 	2130772031, 	2130772032, 	2130772033, 	2130772034, 	2130772035, 	2130772036, 	2130772037, 	2130772038, 	2130772039, 	2130772040, 	2130772041, 	2130772042, 	2130772043, 	2130772044

	};
	public static final int MySwitch_backgroundMask = 18;
	public static final int MySwitch_checked = 19;
	public static final int MySwitch_drawableOff = 5;
	public static final int MySwitch_drawableOn = 4;
	public static final int MySwitch_leftBackground = 16;
	public static final int MySwitch_orientation = 15;
	public static final int MySwitch_pushStyle = 6;
	public static final int MySwitch_rightBackground = 17;
	public static final int MySwitch_switchMinHeight = 13;
	public static final int MySwitch_switchMinWidth = 12;
	public static final int MySwitch_switchPadding = 14;
	public static final int MySwitch_switchTextAppearanceAttrib = 11;
	public static final int MySwitch_textOff = 3;
	public static final int MySwitch_textOn = 2;
	public static final int MySwitch_textOnThumb = 7;
	public static final int MySwitch_thumb = 0;
	public static final int MySwitch_thumbExtraMovement = 8;
	public static final int MySwitch_thumbTextPadding = 9;
	public static final int MySwitch_track = 1;
	public static final int MySwitch_trackTextPadding = 10;

	/**
	 * Twenty-four ids. Indexes 0 to 9 run from 2130771968 to 2130771977, and index 10 jumps to
	 * 2130771997. The ids in the gap belong to Rotate3dAnimation, SelectableRoundedImageView and
	 * TopNavigateView.
	 */
	public static final int[] ProgressWheel = new int[] { 
		2130771968,
		2130771969, 	2130771970, 	2130771971, 	2130771972, 	2130771973, 	2130771974, 
		2130771975, 	2130771976,

		2130771977, 2130771997, 2130771998,
		2130771999, 2130772000, 2130772001, 2130772002,
		2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008,
		2130772009, 2130772010 };

	public static final int ProgressWheel_barColor = 1;
	public static final int ProgressWheel_barSpinCycleTime = 5;
	public static final int ProgressWheel_barWidth = 8;
	public static final int ProgressWheel_circleRadius = 6;
	public static final int ProgressWheel_fillRadius = 7;
	public static final int ProgressWheel_linearProgress = 9;

	/**
	 * Slot 19 holds 2130772006.
	 */
	public static final int ProgressWheel_ppw_radius = 19;

	public static final int ProgressWheel_progressIndeterminate = 0;
	public static final int ProgressWheel_rimColor = 2;
	public static final int ProgressWheel_rimWidth = 3;
	public static final int ProgressWheel_spinSpeed = 4;
	public static final int ProgressWheel_ptext = 10;
	public static final int ProgressWheel_ptextColor = 11;
	public static final int ProgressWheel_ptextSize = 12;

	public static final int ProgressWheel_pbarColor = 13;
	public static final int ProgressWheel_primColor = 14;
	public static final int ProgressWheel_primWidth = 15;
	public static final int ProgressWheel_pspinSpeed = 16;
	public static final int ProgressWheel_pdelayMillis = 17;
	public static final int ProgressWheel_pcircleColor = 18;
	/**
	 * Indexes 20 to 23 are the last four slots, 2130772007 to 2130772010.
	 */
	public static final int ProgressWheel_pbarWidth = 20;
	public static final int ProgressWheel_pbarLength = 21;
	public static final int ProgressWheel_pcontourColor = 22;
	public static final int ProgressWheel_pcontourSize = 23;

	/**
	 * Five ids, indexed from 0 (rollType) to 4 (pivotY). The trailing comma adds no element.
	 */
	public static final int[] Rotate3dAnimation = new int[] { 
		2130771978, 2130771979,
		2130771980, 2130771981, 2130771982, };

	public static final int Rotate3dAnimation_fromDeg = 1;
	public static final int Rotate3dAnimation_pivotX = 3;
	public static final int Rotate3dAnimation_pivotY = 4;
	public static final int Rotate3dAnimation_rollType = 0;
	public static final int Rotate3dAnimation_toDeg = 2;

	/**
	 * Three ids. loading_width is index 0, although it is written after loading_color.
	 */
	public static final int[] RotateLoading = new int[] { 
		2130772075,
		2130772076, 		2130772077 };

	public static final int RotateLoading_loading_color = 1;
	public static final int RotateLoading_loading_width = 0;
	public static final int RotateLoading_shadow_position = 2;
	/**
	 * Three ids, with border_thickness at 0 and the inside and outside colors at 1 and 2. The
	 * trailing comma adds nothing.
	 */
	public static final int[] RoundImageView = new int[] { 
		2130772072, 	2130772073, 	2130772074, 
	};

	public static final int RoundImageView_border_inside_color = 1;
	public static final int RoundImageView_border_outside_color = 2;
	public static final int RoundImageView_border_thickness = 0;
	/**
	 * Eight entries. Index 0 holds 16843037, which is below every other id, so the array stays
	 * ascending. Indexes 1 to 7 are 2130771983 to 2130771989.
	 */
	public static final int[] SelectableRoundedImageView = new int[] { 
		16843037, 
		2130771983, 		2130771984, 		2130771985, 
		2130771986, 		2130771987, 
		2130771988, 		2130771989, 	};

	public static final int SelectableRoundedImageView_android_scaleType = 0;
	public static final int SelectableRoundedImageView_sriv_border_color = 6;
	public static final int SelectableRoundedImageView_sriv_border_width = 5;
	public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;
	public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 1;
	public static final int SelectableRoundedImageView_sriv_oval = 7;
	public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 4;
	public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 2;
	/**
	 * Fourteen consecutive ids, 2130772011 to 2130772024, indexed from 0 (mode) to 13
	 * (selectorDrawable).
	 */
	public static final int[] SlidingMenu = new int[] { 
		2130772011, 		2130772012, 
		2130772013, 		2130772014, 
		2130772015, 		2130772016, 		2130772017, 
		2130772018, 		2130772019, 		2130772020, 		2130772021, 		2130772022, 		2130772023, 
		2130772024, 	};

	public static final int SlidingMenu_behindOffset = 3;
	public static final int SlidingMenu_behindScrollScale = 5;
	public static final int SlidingMenu_behindWidth = 4;
	public static final int SlidingMenu_fadeDegree = 11;
	public static final int SlidingMenu_fadeEnabled = 10;
	public static final int SlidingMenu_mode = 0;
	public static final int SlidingMenu_selectorDrawable = 13;
	public static final int SlidingMenu_selectorEnabled = 12;
	public static final int SlidingMenu_shadowDrawable = 8;
	public static final int SlidingMenu_shadowWidth = 9;
	public static final int SlidingMenu_touchModeAbove = 6;
	public static final int SlidingMenu_touchModeBehind = 7;
	public static final int SlidingMenu_viewAbove = 1;
	public static final int SlidingMenu_viewBehind = 2;
	/**
	 * Seven consecutive ids, indexed from 0 (title) to 6 (rightVisable).
	 */
	public static final int[] TopNavigateView = new int[] { 
		2130771990, 		2130771991, 
		2130771992, 		2130771993, 		2130771994, 		2130771995, 		2130771996 };
	public static final int TopNavigateView_backgroundLeft = 3;
	public static final int TopNavigateView_backgroundRight = 4;
	public static final int TopNavigateView_leftVisable = 5;
	public static final int TopNavigateView_rightVisable = 6;
	public static final int TopNavigateView_textLeft = 1;
	public static final int TopNavigateView_textRight = 2;
	public static final int TopNavigateView_title = 0;
	/**
	 * Eight consecutive ids, 2130772045 to 2130772052, indexed from 0 (textColor) to 7
	 * (textAllCaps). Its name matches MySwitch_switchTextAppearanceAttrib, which is index 11 of
	 * MySwitch.
	 */
	public static final int[] mySwitchTextAppearanceAttrib = new int[] { 
		2130772045, 		2130772046, 		2130772047, 		2130772048, 		2130772049, 		2130772050, 
		2130772051, 		2130772052 };

	public static final int mySwitchTextAppearanceAttrib_textAllCaps = 7;
	public static final int mySwitchTextAppearanceAttrib_textColor = 0;
	public static final int mySwitchTextAppearanceAttrib_textColorHighlight = 4;
	public static final int mySwitchTextAppearanceAttrib_textColorHint = 5;
	public static final int mySwitchTextAppearanceAttrib_textColorLink = 6;
	public static final int mySwitchTextAppearanceAttrib_textSize = 1;
	public static final int mySwitchTextAppearanceAttrib_textStyle = 2;
	public static final int mySwitchTextAppearanceAttrib_typeface = 3;
}
