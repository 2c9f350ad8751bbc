/*
 * A Serializable holder of nine public String fields with pass-through setters and getters. Its
 * field list matches AnimalCategoryModel exactly, but the two classes share no supertype, so code
 * written for one does not accept the other.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, any change to the members alters the computed id, and older
 * serialized copies then fail to load.
 */
public class IndustryCategoryModel implements Serializable{

    public String CreateTime;
    public String CreateMan;
    public String DelFlag;
    public String Id;
    public String SortNo;
    /**
     * Pid and Code are independent strings; nothing here links one record to another or checks
     * either value.
     */
    public String Pid;
    public String Code;
    public String Name;
    public String ImgPic;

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

    public void setSortNo(String SortNo) {
        this.SortNo = SortNo;
    }

    public void setPid(String Pid) {
        this.Pid = Pid;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setName(String Name) {
        this.Name = Name;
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

    public String getSortNo() {
        return SortNo;
    }

    public String getPid() {
        return Pid;
    }

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public String getImgPic() {
        return ImgPic;
    }
}
