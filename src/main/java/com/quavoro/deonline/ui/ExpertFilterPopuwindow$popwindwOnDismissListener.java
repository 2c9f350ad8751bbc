package com.quavoro.deonline.ui;

public interface ExpertFilterPopuwindow$popwindwOnDismissListener {
    /**
     * Stored through setDismisslistener and returned by getDismisslistener.
     */
    void OnDismissListener();
}
