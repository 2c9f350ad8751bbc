package com.quavoro.deonline.ui;

public interface NewsFilterPopuwindow$NewsFilterDismissListener {
    /**
     * Stored through setDismisslistener and returned by getDismisslistener.
     */
    void OnDismissListener();
}
