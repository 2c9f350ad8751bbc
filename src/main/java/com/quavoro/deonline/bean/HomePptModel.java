/*
 * A Serializable holder of seven public String fields, among them SortNo, ImgPic and LinkUrl, with
 * getters and setters that only read and assign.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

public class HomePptModel implements Serializable {
    public String CreateTime;
    public String CreateMan;
    public String DelFlag;
    public String Id;
    /**
     * SortNo is text, so sorting by it compares characters: "10" orders before "9" unless the
     * caller first parses it to a number.
     */
    public String SortNo;
    public String ImgPic;
    /**
     * LinkUrl is kept as given; no URL parsing or validation happens here.
     */
    public String LinkUrl;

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

    public String getSortNo() {
        return SortNo;
    }

    public void setSortNo(String sortNo) {
        SortNo = sortNo;
    }

    public String getImgPic() {
        return ImgPic;
    }

    public void setImgPic(String imgPic) {
        ImgPic = imgPic;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }
}
