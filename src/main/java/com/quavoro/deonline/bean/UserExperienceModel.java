/*
 * Holds one experience entry as seven public String fields, among them BeginTime, EndTime and
 * MtContent, with getters and setters that only read or assign, and implements Serializable.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

/**
 * 宠物经验类
 */
public class UserExperienceModel implements Serializable {

	/**
	 * 开始时间
	 */
	public String BeginTime;
	/**
	 * 创建人
	 */
	public String CreateMan;
	public String CreateTime;
	public String DelFlag;
	/**
	 * 结束时间
	 */
	public String EndTime;

	public String Id;
	/**
	 * 内容描述
	 */
	public String MtContent;
	/**
	 * BeginTime and EndTime are plain text; nothing checks their format or that EndTime falls
	 * after BeginTime.
	 */
	public String getBeginTime() {
		return BeginTime;
	}
	public String getCreateMan() {
		return CreateMan;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public String getDelFlag() {
		return DelFlag;
	}
	public String getEndTime() {
		return EndTime;
	}
	public String getId() {
		return Id;
	}
	public String getMtContent() {
		return MtContent;
	}
	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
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
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public void setId(String id) {
		Id = id;
	}
	public void setMtContent(String mtContent) {
		MtContent = mtContent;
	}


}
