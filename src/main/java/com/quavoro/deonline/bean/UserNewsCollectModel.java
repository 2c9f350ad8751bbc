/*
 * Holds one record that links a news item, by NewsId, to CreateMan, along with a creation time, a
 * delete flag and an Id, all as String fields behind direct getters and setters.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java derives one from the class structure, so adding or
 * changing fields can make older serialized instances unreadable.
 */
public class UserNewsCollectModel implements Serializable {

    public String CreateMan;
    public String CreateTime;
    public String DelFlag;
    public String Id;
    public String NewsId;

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

    public String getNewsId() {
        return NewsId;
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

    public void setNewsId(String newsId) {
        NewsId = newsId;
    }
}
