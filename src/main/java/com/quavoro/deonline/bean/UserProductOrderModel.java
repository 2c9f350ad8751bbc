/*
 * Holds one order for a product, linked by ProductId, with creator, creation time, delete flag, Id
 * and two status values, all as public String fields behind plain getters and setters.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java derives one from the class layout, so any field change
 * can break deserializing older instances.
 */
public class UserProductOrderModel implements Serializable {

    /**
     * CommentStatus and Status are free text; this class enforces no fixed set of values and no
     * link between the two, so any value a setter receives is stored.
     */
    public String CommentStatus;
    public String CreateMan;
    public String CreateTime;
    public String DelFlag;
    public String Id;
    public String ProductId;
    public String Status;

    public String getCommentStatus() {
        return CommentStatus;
    }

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

    public String getStatus() {
        return Status;
    }

    public void setCommentStatus(String commentStatus) {
        CommentStatus = commentStatus;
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

    public void setStatus(String status) {
        Status = status;
    }
}
