/*
 * Holds one comment on a product: who made it and when, a delete flag, the text in MtContent, a
 * Score, and the ProductId and OrderId it refers to. It also stores NickName and ImgHead directly,
 * so a reader can show them without a second lookup. Every field is a public String read and
 * written by plain getters and setters.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java computes one from the class layout, so adding or
 * renaming fields can make older serialized instances unreadable.
 */
public class UserProductCommentModel implements Serializable {

    public String CreateMan;
    public String CreateTime;
    public String DelFlag;
    public String Id;
    public String ImgHead;
    public String MtContent;
    public String NickName;
    public String OrderId;
    public String ProductId;
    /**
     * Score is text, so nothing limits it to a range or even to digits, and averaging scores needs
     * parsing first.
     */
    public String Score;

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

    public String getImgHead() {
        return ImgHead;
    }

    public String getMtContent() {
        return MtContent;
    }

    public String getNickName() {
        return NickName;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getScore() {
        return Score;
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

    public void setImgHead(String imgHead) {
        ImgHead = imgHead;
    }

    public void setMtContent(String mtContent) {
        MtContent = mtContent;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public void setScore(String score) {
        Score = score;
    }
}
