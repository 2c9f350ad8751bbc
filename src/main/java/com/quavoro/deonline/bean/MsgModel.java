/*
 * A Serializable holder of eleven public String fields with setters and getters that only store
 * and return. Its fields repeat JpushModel's, except that the message text is in MtContent instead
 * of Content and NickName is added.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

public class MsgModel implements Serializable {
    /**
     * The fixed id keeps earlier serialized copies readable as members change.
     */
    private static final long serialVersionUID = 4377364740647120472L;

    public String CreateTime;
    public String CreateMan;
    public String DelFlag;
    public String Id;
    public String ToUserId;
    public String MtContent;
    public String Title;
    /**
     * IsRead is a string, so callers must compare text values.
     */
    public String IsRead;
    public String InfoId;
    public String InfoType;
    public String NickName;

    /**
     * This name is spelled differently from the getSerialversionuid used by sibling beans, so
     * calls written for those classes will not compile against this one. It returns a literal
     * equal to the constant, which must be kept in step by hand.
     */
    public static String getserialVersionUID() {
        return "4377364740647120472" ;
    }
    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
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

    public void setToUserId(String ToUserId) {
        this.ToUserId = ToUserId;
    }

    public void setMtContent(String MtContent) {
        this.MtContent = MtContent;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setIsRead(String IsRead) {
        this.IsRead = IsRead;
    }

    public void setInfoId(String InfoId) {
        this.InfoId = InfoId;
    }

    public void setInfoType(String InfoType) {
        this.InfoType = InfoType;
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

    public String getToUserId() {
        return ToUserId;
    }

    public String getMtContent() {
        return MtContent;
    }

    public String getTitle() {
        return Title;
    }

    public String getIsRead() {
        return IsRead;
    }

    public String getInfoId() {
        return InfoId;
    }

    public String getInfoType() {
        return InfoType;
    }
}
