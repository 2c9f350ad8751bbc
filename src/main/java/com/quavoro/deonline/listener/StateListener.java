package com.quavoro.deonline.listener;

/**
 * What the picture upload dialog was told: pick from the album, cancel, or take a photo.
 */
public interface StateListener {
	public void onAlbum();
	public void onCancel();
	public void onTakePhoto();
}
