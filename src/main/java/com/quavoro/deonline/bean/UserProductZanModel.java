/*
 * Holds one record tying a product, by ProductId, to CreateMan, with creation time, delete flag
 * and Id, all as String fields behind plain getters and setters.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

/**
 * Its fields match UserProductCollectModel exactly, so only the class tells the two apart, and it
 * has no declared serialVersionUID.
 */
public class UserProductZanModel implements Serializable {

    public String CreateMan;
    public String CreateTime;
    public String DelFlag;
    public String Id;
    public String ProductId;

    public String getCreateMan() {
        return CreateMan;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDelFlag() {
        return DelFlag;
    }

    public String getId() {
        return Id;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setCreateMan(String createMan) {
        CreateMan = createMan;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDelFlag(String delFlag) {
        DelFlag = delFlag;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }
}
