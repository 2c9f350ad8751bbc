/*
 * Caches the title text and delete button of one adapter_his row for HistoryAdapter.
 */
package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quavoro.deonline.R;

public class HistoryViewHolder extends com.talriza.kit.utils.ui.BaseViewHolder {
    final HistoryAdapter owner;
    TextView titleView;
    ImageButton deleteButton;
    public HistoryViewHolder(HistoryAdapter owner, View convertView) {
        super(convertView);
        this.owner = owner;
        titleView = (TextView) convertView.findViewById(R.id.tv_titel);
        deleteButton = (ImageButton) convertView.findViewById(R.id.btn_delet);
		// Made non-focusable so the ListView row still takes item clicks while the button handles
		// its own taps.
		deleteButton.setFocusable(false);
    }
}
