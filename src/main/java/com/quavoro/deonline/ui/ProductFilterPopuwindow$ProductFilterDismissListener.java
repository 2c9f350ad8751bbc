package com.quavoro.deonline.ui;

/**
 * Callback that ProductFilterPopuwindow holds through setDismisslistener.
 */
public interface ProductFilterPopuwindow$ProductFilterDismissListener {
    public void OnDismissListener();
}
