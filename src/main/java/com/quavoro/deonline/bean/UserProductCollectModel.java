/*
 * Holds one record that links a product, by ProductId, to CreateMan, along with a creation time, a
 * delete flag and an Id, all as String fields behind direct getters and setters.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java derives one from the class layout, so any field change
 * can break deserializing older instances.
 */
public class UserProductCollectModel implements Serializable {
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
