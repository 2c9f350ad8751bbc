/*
 * Maps view id names to integer values as public static final fields, with no logic. Fields are
 * declared roughly by name, but their values form related runs that the declaration order
 * scatters. Four ids, av_left, pb_loading, selected_view and tv_msg, are set in a static block and
 * so are not compile-time constants.
 */
package com.talriza.kit;

/**Id resources*/
public final class IdRes {
    public IdRes(){}

    /**
     * Declared first but assigned in the static block, av_left is a blank final: it is read at run
     * time rather than inlined into callers and cannot be a switch case label.
     */
    public static final int av_left;
    public static final int barmain = 2131362138;
    public static final int bold = 2131361840;
    public static final int btn_cancel = 2131362002;
    public static final int btn_next_month = 2131362158;
    public static final int btn_panel = 2131362176;
    public static final int btn_prev_month = 2131362155;
    public static final int btn_sure = 2131362137;
    public static final int btn_top_left = 2131362146;
    public static final int btn_top_right = 2131362147;
    public static final int clickRemove = 2131361846;
    public static final int date = 2131362175;
    public static final int day = 2131362179;
    public static final int dialog_view = 2131362140;
    public static final int flingRemove = 2131361847;
    public static final int frameLayout1 = 2131362296;
    public static final int fullscreen = 2131361836;
    /**
     * gone, visiable, left, right, fullscreen, margin, horizontal, vertical, the six type-style
     * names and the five gesture names from clickRemove to onMove form one run of 19 consecutive
     * values, from 2131361832 for gone to 2131361850 for onMove.
     */
    public static final int gone = 2131361832;
    public static final int gridview = 2131362160;
    public static final int head_arrowImageView = 2131362297;
    public static final int head_contentLayout = 2131362295;
    public static final int head_lastUpdatedTextView = 2131362300;
    public static final int head_progressBar = 2131362301;
    public static final int head_tipsTextView = 2131362299;
    public static final int horizontal = 2131361838;
    public static final int hour = 2131362180;
    public static final int italic = 2131361841;

    public static final int left = 2131361834;
    public static final int left_img = 2131362156;
    public static final int linearLayout1 = 2131362298;
    public static final int ll_main = 2131362161;
    public static final int mProgressBar_dialog = 2131362141;
    public static final int margin = 2131361837;
    public static final int minutes = 2131362181;
    public static final int monospace = 2131361843;
    public static final int month = 2131362178;
    public static final int normal = 2131361842;
    public static final int onDown = 2131361848;
    public static final int onLongPress = 2131361849;
    public static final int onMove = 2131361850;
    /**
     * The head_, pulldown_footer, pull_to_load and pull_to_refresh ids, with frameLayout1 and
     * linearLayout1, run consecutively from head_contentLayout at 2131362295 to
     * pull_to_refresh_updated_at at 2131362311; pull_to_refresh_load_progress and
     * pull_to_refresh_loadmore_text sit apart at 2131362252 and 2131362253.
     */
    public static final int pull_to_load_image = 2131362306;
    public static final int pull_to_load_progress = 2131362305;
    public static final int pull_to_load_text = 2131362307;
    public static final int pull_to_refresh_header = 2131362304;
    public static final int pull_to_refresh_image = 2131362309;
    public static final int pull_to_refresh_load_progress = 2131362252;
    public static final int pull_to_refresh_loadmore_text = 2131362253;
    public static final int pull_to_refresh_progress = 2131362308;
    public static final int pull_to_refresh_text = 2131362310;
    public static final int pull_to_refresh_updated_at = 2131362311;
    public static final int pulldown_footer_loading = 2131362303;
    public static final int pulldown_footer_text = 2131362302;
    public static final int right = 2131361835;
    public static final int right_img = 2131362159;

    public static final int sans = 2131361844;
    public static final int serif = 2131361845;
    /**
     * LayoutRes declares a field with this same name and a different value, so code with both
     * classes in scope must qualify the reference.
     */
    public static final int slidingmenumain = 2131362328;
    public static final int tipTextView = 2131362142;
    public static final int title = 2131362164;
    public static final int tv_data = 2131362088;
    public static final int tv_month = 2131362157;
    public static final int tv_text = 2131361952;
    public static final int tv_title = 2131362109;
    public static final int tv_top_title = 2131362145;
    public static final int vertical = 2131361839;
    public static final int viewGroup = 2131362133;
    public static final int viewPager = 2131362132;
    public static final int visiable = 2131361833;
    public static final int year = 2131362177;

    /**
     * These three lie in the run from viewPager at 2131362132 to btn_top_right at 2131362147,
     * which also holds the static-block ids pb_loading, tv_msg and av_left.
     */
    public static final int exitBtn0 = 2131362135;
    public static final int exitBtn1 = 2131362136;
    public static final int exit_layout = 2131362134;

    /**
     * Assigned below, selected_view has the lowest value in the class.
     */
    public static final int selected_view;

    public static final int tv_msg;

    public static final int pb_loading;

    static{
        av_left = 2131362144;
        pb_loading = 2131362139;
        selected_view = 2131361792;
        tv_msg = 2131362143;
    }
}
