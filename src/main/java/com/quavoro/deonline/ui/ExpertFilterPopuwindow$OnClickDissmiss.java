package com.quavoro.deonline.ui;

public interface ExpertFilterPopuwindow$OnClickDissmiss {
    /**
     * Called from onClick after expertParams is updated and before the popup is dismissed.
     */
    void onClickSure();
}
