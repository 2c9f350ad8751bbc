/*
 * A Serializable holder of public String fields, an int CollectNum and two private Integer flags,
 * IsCollect and IsZan, each with a getter and setter that only read and assign. Because the other
 * fields are public, direct assignment bypasses their setters, while IsCollect and IsZan can only
 * be reached through their accessors.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

public class NewsModel implements Serializable {
    /**
     * The fixed id keeps earlier serialized copies readable after members change, and the literal
     * returned by getSerialversionuid must be kept equal to it by hand.
     */
    private static final long serialVersionUID = 8468567647953994437L;

    public String CreateTime;
    public String CreateMan;
    public String DelFlag;
    public String Id;
    public String Title;
    public String RtContent;
    public String ImgPic;
    public String IndustryCode;
    public String AnimalCode;
    /**
     * IsTop and SortNo are strings, so ordering by SortNo as text puts "10" before "9" unless it
     * is parsed first.
     */
    public String IsTop;
    public String SortNo;
    public String week;
    public String MtIntro;
    /**
     * A primitive int, so a freshly built object reports 0 collections until a value is set.
     */
    public int CollectNum;//收藏数

    /**
     * Returns a literal copy of the constant rather than reading the field.
     */
    public static String getSerialversionuid() {
        return "8468567647953994437";
    }

    /**
     * Both flags start at 0 rather than null, but the setters accept null. If null is stored,
     * assigning getIsCollect() or getIsZan() to an int throws NullPointerException during
     * unboxing.
     */
    private Integer IsCollect = 0;
    private Integer IsZan = 0;

    public int getCollectNum() {
        return CollectNum;
    }

    public void setCollectNum(int collectNum) {
        CollectNum = collectNum;
    }

    public String getMtIntro() {
        return MtIntro;
    }

    public void setMtIntro(String mtIntro) {
        MtIntro = mtIntro;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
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

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setRtContent(String RtContent) {
        this.RtContent = RtContent;
    }

    public void setImgPic(String ImgPic) {
        this.ImgPic = ImgPic;
    }

    public void setIndustryCode(String IndustryCode) {
        this.IndustryCode = IndustryCode;
    }

    public void setAnimalCode(String AnimalCode) {
        this.AnimalCode = AnimalCode;
    }

    public void setIsTop(String IsTop) {
        this.IsTop = IsTop;
    }

    public void setSortNo(String SortNo) {
        this.SortNo = SortNo;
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

    public String getImgPic() {
        return ImgPic;
    }

    public String getIndustryCode() {
        return IndustryCode;
    }

    public String getAnimalCode() {
        return AnimalCode;
    }

    public String getIsTop() {
        return IsTop;
    }

    public String getSortNo() {
        return SortNo;
    }

    public Integer getIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(Integer isCollect) {
        IsCollect = isCollect;
    }

    public Integer getIsZan() {
        return IsZan;
    }

    public void setIsZan(Integer isZan) {
        IsZan = isZan;
    }
}
