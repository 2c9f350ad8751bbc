/*
 * A Serializable holder of five public String fields and a Jsmodel reference, with getters and
 * setters that only store and return.
 */
package com.quavoro.deonline.bean;

import com.quavoro.deonline.ui.MyWebView.Jsmodel;

import java.io.Serializable;

public class JumpModel implements Serializable {
    private static final long serialVersionUID = -6167264912319635246L;
    public String Id;
    public String url;
    public String map;
    public String extent;
    /**
     * The field has the same name as its type. Java resolves the name to the field in expressions,
     * so the getter and setter reach this field, not the class.
     */
    public Jsmodel Jsmodel;
    public String Type;
    /**
     * Returns a hardcoded literal that matches the constant; the two are kept in step by hand.
     */
    public static String getSerialversionuid() {
        return "-6167264912319635246";
    }
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
    public void setType(String type) {
        Type = type;
    }
    public String getType() {
        return Type;
    }
    public Jsmodel getJsmodel() {
        return Jsmodel;
    }

    public void setJsmodel(Jsmodel jsmodel) {
        Jsmodel = jsmodel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getExtent() {
        return extent;
    }

    public void setExtent(String extent) {
        this.extent = extent;
    }
}
