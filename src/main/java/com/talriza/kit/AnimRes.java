/*
 * Holds animation entry values as public static final int fields; the class has no logic, and its
 * public constructor creates an instance with no state.
 */
package com.talriza.kit;

/**Xml Anim resources*/
public final class AnimRes {
    public AnimRes(){}

    public static final int anim_cat_face = 2130968576;
    public static final int anim_loading = 2130968577;
    public static final int anim_loading_retate = 2130968578;
    public static final int anim_wolkingcat_blue = 2130968579;
    public static final int anim_wolkingcat_yellow = 2130968580;
    public static final int error_x_in = 2130968583;

    public static final int modal_in = 2130968586;
    public static final int modal_out = 2130968587;
    public static final int new_dync_in_from_right = 2130968588;
    public static final int new_dync_out_to_left = 2130968589;
    public static final int slide_in_right = 2130968592;
    public static final int slide_out_right = 2130968593;
    public static final int success_bow_roate = 2130968594;
    public static final int success_mask_layout = 2130968595;

    /**
     * Assigned in the static block, these two are not compile-time constants: callers read them at
     * run time instead of inlining them, and they cannot be used as switch case labels.
     */
    public static final int worn_pop_left;
    public static final int info_pop_left;

    static{
        info_pop_left = 2130968584;
        worn_pop_left = 2130968598;
    }
}
