/*
 * Keeps the tv_titel TextView of one adapter_searchdata row so SearchAdapter can set the result
 * name without another lookup.
 */
package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavoro.deonline.R;

public class SearchViewHolder extends com.talriza.kit.utils.ui.BaseViewHolder {
    final SearchAdapter owner;
    TextView titleView;

    public SearchViewHolder(SearchAdapter owner, View convertView) {
        super(convertView);
        this.owner = owner;
        titleView = (TextView) convertView.findViewById(R.id.tv_titel);
    }
}
