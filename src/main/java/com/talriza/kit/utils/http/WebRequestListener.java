/*
 * Empty interface; WebRequest stores one as its listener.
 */
package com.talriza.kit.utils.http;

public interface WebRequestListener {

}
