/*
 * Holds references to three Android view widgets, a user image and two text views, in
 * package-private fields with plain getters and setters. It stores the view objects themselves,
 * not their text or image data.
 */
package com.quavoro.deonline.bean;

import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

public class CommunicateModel implements Serializable{

    ImageView img_user;//用户头像
    TextView tv_content;//留言内容
    TextView tv_time;//时间

    public ImageView getImg_user() {
        return img_user;
    }

    public void setImg_user(ImageView img_user) {
        this.img_user = img_user;
    }

    public TextView getTv_content() {
        return tv_content;
    }

    public void setTv_content(TextView tv_content) {
        this.tv_content = tv_content;
    }

    public TextView getTv_time() {
        return tv_time;
    }

    public void setTv_time(TextView tv_time) {
        this.tv_time = tv_time;
    }
}
