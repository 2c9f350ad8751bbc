/*
 * Holds one opinion record as seven public String fields, each with a getter and a setter that
 * only read or assign, and implements Serializable so instances can pass through Java object
 * streams. Nothing is checked, trimmed or defaulted, so every field stays null until a caller sets
 * it.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

/**
 * 意见信息类
 *
 */
public class OpinionModel implements Serializable {
	public String Contact;
	public String CreateMan;
	public String CreateTime;
	public String DelFlag;
	public String Id;
	public String Info;
	public String Status;
	
	public String getContact() {
		return Contact;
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
	public String getId() {
		return Id;
	}
	public String getInfo() {
		return Info;
	}
	public String getStatus() {
		return Status;
	}
	public void setContact(String contact) {
		Contact = contact;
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
	public void setInfo(String info) {
		Info = info;
	}
	public void setStatus(String status) {
		Status = status;
	}
	
	
	
	
}
