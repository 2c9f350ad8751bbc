/*
 * Forwards a delete-button tap to the HistoryAdapter's deleteListener with the row position
 * captured at bind time; nothing happens if no listener is set.
 */
package com.quavoro.deonline.adapter;

import android.view.View;

class DeleteClickListener implements android.view.View.OnClickListener {
    final HistoryAdapter adapter;
    private final int position;
    
    DeleteClickListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View view) {
        if (adapter.deleteListener != null) {
            adapter.deleteListener.onDelete(position);
        }
    }
}
