/*
 * Holds ten public String fields and an Android Bitmap, each with a getter and setter that only
 * read and assign. It implements Serializable without a declared serialVersionUID, so the computed
 * id changes whenever members change.
 */
package com.quavoro.deonline.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class LeaveMsgModel implements Serializable{

    public String CreateTime;
    public String CreateMan;
    public String DelFlag;
    public String Id;
    /**
     * FromUserId and ToUserId are not checked against each other, and the same id may be set in
     * both.
     */
    public String FromUserId;
    public String ToUserId;
    public String MtContent;
    /**
     * IsToUserRead is text, not a boolean, and nothing here limits its values.
     */
    public String IsToUserRead;
    public String ImgPic;
    /**
     * The Bitmap is an in-memory object kept next to ImgPic, which is only a string; setting one
     * neither fills nor clears the other.
     */
    public Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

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

    public void setFromUserId(String FromUserId) {
        this.FromUserId = FromUserId;
    }

    public void setToUserId(String ToUserId) {
        this.ToUserId = ToUserId;
    }

    public void setMtContent(String MtContent) {
        this.MtContent = MtContent;
    }

    public void setIsToUserRead(String IsToUserRead) {
        this.IsToUserRead = IsToUserRead;
    }

    public void setImgPic(String ImgPic) {
        this.ImgPic = ImgPic;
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

    public String getFromUserId() {
        return FromUserId;
    }

    public String getToUserId() {
        return ToUserId;
    }

    public String getMtContent() {
        return MtContent;
    }

    public String getIsToUserRead() {
        return IsToUserRead;
    }

    public String getImgPic() {
        return ImgPic;
    }
    /**
     * FromImgHead is a separate string from ImgPic and from the bitmap, and the three are set
     * independently.
     */
    public String FromImgHead;

    public String getFromImgHead() {
        return FromImgHead;
    }

    public void setFromImgHead(String fromImgHead) {
        FromImgHead = fromImgHead;
    }

}
