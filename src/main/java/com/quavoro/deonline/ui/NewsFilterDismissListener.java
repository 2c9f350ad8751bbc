/*
 * Passes the PopupWindow dismiss event on to the popup's own OnFilterDismissListener, such as the
 * fragment's listener that restores the filter label and reloads the news.
 */
package com.quavoro.deonline.ui;

import android.widget.PopupWindow;

class NewsFilterDismissListener implements PopupWindow.OnDismissListener {
    final NewsFilterPopuwindow popup;

    NewsFilterDismissListener(NewsFilterPopuwindow popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        // The popup's own listener is optional; without one, dismissing does nothing more.
        if (popup.dismisslistener != null) {
            popup.dismisslistener.onFilterDismiss();
        }
    }
}
