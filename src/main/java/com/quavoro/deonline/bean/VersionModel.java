/*
 * Holds one version record: a VersionCode, a VersionName, a FileUrl, a Remark and the usual
 * creator, time, delete flag and Id, all as public String fields behind plain getters and setters.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java derives one from the class layout, so any field change
 * can break deserializing older instances.
 */
public class VersionModel implements Serializable {

    public String CreateMan;
    public String CreateTime;
    public String DelFlag;
    public String FileUrl;
    public String Id;
    public String Remark;
    /**
     * VersionCode is a String, so ordering versions needs a numeric parse first: compared as text,
     * "10" sorts before "9" because '1' comes before '9', which gets the order backwards.
     */
    public String VersionCode;
    public String VersionName;

    public String getCreateMan() {
        return CreateMan;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDelFlag() {
        return DelFlag;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public String getId() {
        return Id;
    }

    public String getRemark() {
        return Remark;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public String getVersionName() {
        return VersionName;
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

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setVersionCode(String versionCode) {
        VersionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }
}
