/*
 * Serializable, so a result can travel in an Intent extra or a Bundle; the getters only read the
 * public fields, which callers may also set directly.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

/**
 * One search result. Type says what it is ("专家", "产品", "资讯" or "问题") and so which screen
 * opens it with Id; Name is the line shown in the list.
 */
public class SearchModel implements Serializable {

    public String Id;
    public String Name;
    public String Type;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getType() {
        return Type;
    }
}
