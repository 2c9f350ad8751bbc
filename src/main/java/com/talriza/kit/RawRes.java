/*
 * Holds one raw entry value, set in the static block.
 */
package com.talriza.kit;

/**Raw资源*/
public final class RawRes {
    public RawRes(){}
    public static final int mstrc_music_worn;

    static{
        mstrc_music_worn = 2131034113;
    }
}
