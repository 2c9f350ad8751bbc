/*
 * A Serializable holder of five public String fields with pass-through setters and getters. Its
 * fields match ExpertCollectModel field for field, but the two types share no inheritance.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

public class ExpertZanModel implements Serializable {

    public String CreateTime;
    public String CreateMan;
    public String DelFlag;
    public String Id;
    /**
     * UserId is stored as given; both null and empty values are accepted.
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
