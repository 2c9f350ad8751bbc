/*
 * A Serializable holder of five public String fields, ending in UserId, whose setters and getters
 * only assign and return.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed default changes whenever the field list does.
 */
public class ExpertCollectModel implements Serializable {

    public String CreateTime;
    public String CreateMan;
    public String DelFlag;
    public String Id;
    /**
     * Id and UserId are free-form strings; nothing here checks that they are set, distinct or
     * non-empty.
     */
    public String UserId;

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

    public void setUserId(String UserId) {
        this.UserId = UserId;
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

    public String getUserId() {
        return UserId;
    }
}
