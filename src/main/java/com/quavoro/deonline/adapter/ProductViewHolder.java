/*
 * Looks up ten child views once in the constructor and keeps them in package-private fields that
 * the adapter in the same package reads directly. The holder does no binding of its own.
 */
package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoro.deonline.R;

/**
 * Caches the child views of one adapter_collect_product row so ProductListAdapter binds by field
 * instead of repeated lookups.
 */
public class ProductViewHolder extends com.talriza.kit.utils.ui.BaseViewHolder {
    final ProductListAdapter owner;
    ImageView imagePhoto;
    TextView nameView;
    TextView companyView;
    TextView dateView;
    TextView contentView;
    TextView typeView;
    TextView priceIntegerView;
    TextView priceDecimalView;
    /**
     * rl_other is cast to RelativeLayout, so the layout must declare that type or construction
     * throws ClassCastException.
     */
    RelativeLayout otherLayout;
    LinearLayout imageContainer;

    public ProductViewHolder(ProductListAdapter owner, View convertView) {
        super(convertView);
        this.owner = owner;
        imagePhoto = (ImageView) convertView.findViewById(R.id.img_photo);
        nameView = (TextView) convertView.findViewById(R.id.tv_name);
        companyView = (TextView) convertView.findViewById(R.id.tv_company);
        dateView = (TextView) convertView.findViewById(R.id.tv_date);
        contentView = (TextView) convertView.findViewById(R.id.tv_content);
        otherLayout = (RelativeLayout) convertView.findViewById(R.id.rl_other);
        // ProductListAdapter empties and refills this container with thumbnails on every bind.
        imageContainer = (LinearLayout) convertView
                .findViewById(R.id.line_product_addimage);
        typeView = (TextView) convertView.findViewById(R.id.tv_product_type);
        // The price is split across two views, found by the ids tv_product_price_zheng and
        // tv_product_price_decimal.
        priceIntegerView = (TextView) convertView
                .findViewById(R.id.tv_product_price_zheng);
        priceDecimalView = (TextView) convertView
                .findViewById(R.id.tv_product_price_decimal);
    }
}
