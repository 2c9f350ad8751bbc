/*
 * Maps layout names to integer values as public static final fields, with no methods; two of them
 * are set in a static block.
 */
package com.talriza.kit;

/**Xml Layout resources*/
public final class LayoutRes {
    public LayoutRes(){}

    public static final int activity_main = 2130903064;
    public static final int baseui_malertdialog = 2130903114;
    public static final int baseui_mdialog = 2130903115;
    /**
     * baseui_mprogressbar and baseui_mtoast are blank finals assigned in the static block, so they
     * are not compile-time constants and cannot be switch case labels.
     */
    public static final int baseui_mprogressbar;
    public static final int baseui_mprogressdialog = 2130903117;
    public static final int baseui_mtoast;
    public static final int baseui_top_navigateview = 2130903119;
    public static final int calendar = 2130903121;
    public static final int calendar_item = 2130903122;

    public static final int dialog_wheeldate = 2130903132;
    public static final int dialog_wheeldate_single = 2130903133;
    public static final int include_timerchoose = 2130903145;

    public static final int pull_down_head = 2130903158;
    public static final int pulldown_footer = 2130903159;

    public static final int bannerpager = 2130903113;
    /**
     * IdRes has a field with this same name but a different value; when both classes are in scope
     * the reference must be qualified.
     */
    public static final int slidingmenumain = 2130903163;
    public static final int header_google_refreshlayout = 2130903143;
    public static final int listview_footer_google_refreshlayout = 2130903147;
    public static final int refresh_header = 2130903161;
    public static final int refresh_footer = 2130903160;

    static{
        baseui_mprogressbar = 2130903116;
        baseui_mtoast = 2130903118;
    }
}
