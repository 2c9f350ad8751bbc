/*
 * A Serializable holder of an int Id and two Strings, time and content, with plain getters and
 * setters.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

public class ExperModel implements Serializable{
    private static final long serialVersionUID = 4930977041951113853L;

    /**
     * Id is a primitive int, so an object whose Id was never set reports 0 rather than null.
     */
    public int Id;
    public String time;
    public String content;

    /**
     * Returns the long constant itself, so it always matches the serialization version.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
