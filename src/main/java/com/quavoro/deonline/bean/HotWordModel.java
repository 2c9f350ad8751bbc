/*
 * A Serializable holder of six public String fields, including Title and SearchNum, with getters
 * and setters that only read and assign.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

public class HotWordModel implements Serializable{
    public String CreateTime;
    public String CreateMan;
    public String DelFlag;
    public String Id;
    public String Title;
    /**
     * SearchNum is a string, so ranking by it needs parsing first. Compared as text, "100" comes
     * before "99", and a non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    public String SearchNum;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreateMan() {
        return CreateMan;
    }

    public void setCreateMan(String createMan) {
        CreateMan = createMan;
    }

    public String getDelFlag() {
        return DelFlag;
    }

    public void setDelFlag(String delFlag) {
        DelFlag = delFlag;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSearchNum() {
        return SearchNum;
    }

    public void setSearchNum(String searchNum) {
        SearchNum = searchNum;
    }
}
