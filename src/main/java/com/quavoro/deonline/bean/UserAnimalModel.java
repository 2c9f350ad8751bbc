/*
 * Holds one pet record as eleven public String fields, with a fixed serialVersionUID that
 * getserialVersionUID returns as text. Getters and setters only read or assign, fields start as
 * null, and nothing is validated. Every value, including the date and age related ones, is plain
 * text.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

/**
 * 宠物模型类
 *
 */
public class UserAnimalModel implements Serializable {

	/**
	 * Changing this number makes previously serialized UserAnimalModel data fail to deserialize.
	 */
	private static final long serialVersionUID = -1248428217632556903L;

	public static String getserialVersionUID() {
		return serialVersionUID + "";
	}

	/**
	 * 宠物品种名
	 */
	public String AnimalFullName;
	/**
	 * 宠物品种编码
	 */
	public String AnimalId;
	public String CreateMan;
	public String CreateTime;
	public String DelFlag;

	public String Id;
	/**
	 * 宠物头像
	 */
	public String ImgPic;
	/**
	 * 说明
	 */
	public String Headlth;
	/**
	 * 出生日期
	 */
	public String MaxAge;
	
	/**
	 * 宠物名字
	 */
	public String MinAge;
	public String Num;// 名字
	public String getAnimalFullName() {
		return AnimalFullName;
	}
	public String getAnimalId() {
		return AnimalId;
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
	/**
	 * Accessors keep the field name Headlth exactly, so data mapped by property name must spell it
	 * that way.
	 */
	public String getHeadlth() {
		return Headlth;
	}
	public String getId() {
		return Id;
	}
	public String getImgPic() {
		return ImgPic;
	}
	/**
	 * MaxAge and MinAge are free-form Strings; nothing parses them or orders one against the
	 * other.
	 */
	public String getMaxAge() {
		return MaxAge;
	}
	public String getMinAge() {
		return MinAge;
	}
	public String getNum() {
		return Num;
	}
	public void setAnimalFullName(String animalFullName) {
		AnimalFullName = animalFullName;
	}
	public void setAnimalId(String animalId) {
		AnimalId = animalId;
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
	public void setHeadlth(String headlth) {
		Headlth = headlth;
	}
	public void setId(String id) {
		Id = id;
	}
	public void setImgPic(String imgPic) {
		ImgPic = imgPic;
	}
	public void setMaxAge(String maxAge) {
		MaxAge = maxAge;
	}
	public void setMinAge(String minAge) {
		MinAge = minAge;
	}
	public void setNum(String num) {
		Num = num;
	}
	
	
	
}
