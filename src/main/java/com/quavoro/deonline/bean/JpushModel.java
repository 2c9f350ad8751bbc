/*
 * A Serializable holder of ten public String fields, including ToUserId, Content, Title, IsRead,
 * InfoId and InfoType, with setters and getters that only store and return. Because the fields are
 * public, direct assignment skips the setters without any difference in effect.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

public class JpushModel implements Serializable {
    /**
     * The explicit id lets fields be added without invalidating previously serialized instances,
     * as long as the value itself stays unchanged. Unlike several sibling beans, this class has no
     * static accessor that returns it.
     */
    private static final long serialVersionUID = -7892130031870273500L;

    public String CreateTime;
    public String CreateMan;
    public String DelFlag;
    public String Id;
    public String ToUserId;
    public String Content;
    public String Title;
    /**
     * IsRead is text, not a boolean, so callers compare strings; nothing here restricts which
     * values it may hold.
     */
    public String IsRead;
    public String InfoId;
    /**
     * InfoId and InfoType are stored independently; no check ensures that one is set when the
     * other is.
     */
    public String InfoType;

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

    public void setContent(String Content) {
        this.Content = Content;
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

    public String getContent() {
        return Content;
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
