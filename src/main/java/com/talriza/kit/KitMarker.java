/*
 * Empty final class: no fields or methods, only a public constructor.
 */
package com.talriza.kit;

/**
 * 标记类
 */
public final class KitMarker {
    public KitMarker(){}
}
