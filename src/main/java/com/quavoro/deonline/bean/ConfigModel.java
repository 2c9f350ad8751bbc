/*
 * A Serializable holder of seven public String fields whose setters and getters only assign and
 * return, so direct field access and accessor calls are interchangeable.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

public class ConfigModel implements Serializable {

    public String CreateTime;
    public String CreateMan;
    public String DelFlag;
    public String Id;
    /**
     * ConfigType, Key and Value are plain strings, and this class does no lookup, uniqueness check
     * or type conversion. A numeric or boolean setting therefore comes back as text, and the
     * caller must parse it.
     */
    public String ConfigType;
    public String Key;
    public String Value;

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setCreateMan(String CreateMan) {
        this.CreateMan = CreateMan;
    }

    public void setDelFlag(String DelFlag) {
        this.DelFlag = DelFlag;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setConfigType(String ConfigType) {
        this.ConfigType = ConfigType;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCreateMan() {
        return CreateMan;
    }

    public String getDelFlag() {
        return DelFlag;
    }

    public String getId() {
        return Id;
    }

    public String getConfigType() {
        return ConfigType;
    }

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
