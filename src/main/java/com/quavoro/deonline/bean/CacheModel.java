/*
 * A Serializable holder of four public String fields, Id, Key, Value and ExpireTime, with getters
 * and setters that only read and assign them.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

public class CacheModel implements Serializable {
    public String Id;
    public String Key;
    public String Value;
    /**
     * ExpireTime is kept as text; nothing here parses it or compares it with the current time.
     */
    public String ExpireTime;

    public String getExpireTime() {
        return ExpireTime;
    }

    public void setExpireTime(String expireTime) {
        ExpireTime = expireTime;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
