/*
 * Wraps a single point label, found through BaseViewHelper in an activity, a view or a dialog, and
 * exposes setters for its text, colour and size. Every constructor calls init after super, so
 * tv_point is bound before any setter can run.
 */
package com.quavoro.deonline.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.talriza.kit.utils.ui.BaseViewHelper;

public class PointView extends BaseViewHelper {
    public TextView tv_point;
    public RelativeLayout rl_main;
    View view;

    public PointView(Activity activity) {
        super(activity);
        this.init();
    }

    public PointView(View view) {
        super(view);
        this.init();
    }

    public PointView(Dialog dialog) {
        super(dialog);
        this.init();
    }

    public void init() {
        tv_point = this.loadText(R.id.tv_point);
    }

    public void setPointColor(int color) {
        tv_point.setTextColor(color);
    }

    public void setPointSize(float size) {
        // TextView.setTextSize(float) reads the value as scaled pixels (sp), not raw pixels.
        tv_point.setTextSize(size);
    }

    public void setPointString(String point) {
        tv_point.setText(point);
    }
}
