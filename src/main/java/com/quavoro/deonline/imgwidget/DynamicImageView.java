/*
 * Image tile with a delete button. The constructor inflates the layout into this RelativeLayout
 * and wires the image and button to click forwarders. Those forwarders pass taps to the
 * DynamicImageListener set through setPicDynAddListener, which must be set before the first tap.
 */
package com.quavoro.deonline.imgwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavoro.deonline.R;

public class DynamicImageView extends RelativeLayout {

    public ImageView image;
    public Button deleteButton;
    DynamicImageListener listener;
    View itemView;
    /**
     * Assigned in each constructor call, so it refers to the most recently created view.
     */
    static DynamicImageView instance;
    /**
     * Field initializers run before the constructor body, so both forwarders exist by the time
     * initView attaches them.
     */
    private OnClickListener imageClickListener = new ImageClickListener(this);
    private OnClickListener deleteClickListener = new DeleteClickListener(this);
    Context context;

    public ImageView getImg() {
        return image;
    }

    /**
     * Returns the same view as getImg.
     */
    public ImageView getPic() {
        return image;
    }

    public void setPicDynAddListener(
            DynamicImageListener listener) {
        this.listener = listener;
    }

    public DynamicImageView(Context context) {
        super(context);
        this.context = context;
        initView(context);
        instance = this;
    }

    private void initView(Context context) {
        // Passing this with attachToRoot true adds the layout's children to this view; the child
        // lookups below depend on that.
        itemView = LayoutInflater.from(context).inflate(R.layout.widget_dyniamic_img, this, true);
        image = (ImageView) itemView.findViewById(R.id.item_grida_image);
        deleteButton = (Button) itemView.findViewById(R.id.item_grida_bt);
        image.setOnClickListener(imageClickListener);
        deleteButton.setOnClickListener(deleteClickListener);
    }

    public Button getDel() {
        return deleteButton;
    }

    public void setBtnDelVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button takes up no layout space.
        if (visible) deleteButton.setVisibility(View.VISIBLE);
        else deleteButton.setVisibility(View.GONE);
    }

    public void setImg(Bitmap bitmap) {
        // Wraps the bitmap in a BitmapDrawable built without a Resources object before display.
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        image.setImageDrawable(drawable);
    }

    public void setImg(Drawable drawable) {
        image.setImageDrawable(drawable);

    }
}
