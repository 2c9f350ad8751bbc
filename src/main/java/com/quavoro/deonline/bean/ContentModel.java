/*
 * A Serializable holder of six public String fields, including Title and RtContent, with setters
 * and getters that only store and return.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class members, and changing the
 * fields makes older serialized copies unreadable.
 */
public class ContentModel implements Serializable {

    public String CreateTime;
    public String CreateMan;
    public String DelFlag;
    public String Id;
    public String Title;
    /**
     * RtContent is stored exactly as given; no escaping, trimming or length limit is applied here.
     */
    public String RtContent;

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

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setRtContent(String RtContent) {
        this.RtContent = RtContent;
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

    public String getTitle() {
        return Title;
    }

    public String getRtContent() {
        return RtContent;
    }
}
