/*
 * An empty serializable class with a fixed serialVersionUID and no fields or methods.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

public class testbean implements Serializable {
    private static final long serialVersionUID = 4875163018677743546L;

}
