/*
 * Describes one question as public fields: text for the creator id, nickname and avatar, pet code
 * and name, content and timestamps, int counters for collects, comments and likes, and a picture
 * list. Getters and setters only read or assign. IsCollect and IsZan are the only private instance
 * fields and start at 0, while the rest take Java defaults. A fixed serialVersionUID pins the
 * serialized form, and getSerialversionuid returns it as text.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 问题类
 */
public class QuestionModel implements Serializable {
	/**
	 * Changing this number makes previously serialized QuestionModel data fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -3906829910663552959L;
	public static String getSerialversionuid() {
		return serialVersionUID + "";
	}
	/**
	 * 宠物编码
	 */
	public String AnimalCode;
	/**
	 * 宠物名称
	 */
	public String AnimalFullName;
	/**
	 * 收藏数
	 */
	public int CollectNum;
	/**
	 * 评论数
	 */
	public int CommentNum;
	/**
	 * 创建人ID
	 */
	public String CreateMan;
	/**
	 * 创建时间
	 */
	public String CreateTime;
	/**
	 * 删除标志
	 */
	public String DelFlag;
	/**
	 * 主键
	 */
	public String Id;
	/**
	 * 创建人头像
	 */
	public String ImgHead;
	/**
	 * 是否收藏
	 */
	private Integer IsCollect = 0;
	/**
	 * 是否点赞
	 */
	private Integer IsZan = 0;
	/**
	 * 内容简介
	 */
	public String MtContent;
	public String NickName;
	/**
	 * 图片集合
	 */
	public List<ProductPicModel> PicList;
	/**
	 * 点赞
	 */
	public int ZanNum;
	public String getAnimalCode() {
		return AnimalCode;
	}
	public String getAnimalFullName() {
		return AnimalFullName;
	}
	public int getCollectNum() {
		return CollectNum;
	}
	public int getCommentNum() {
		return CommentNum;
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
	public String getImgHead() {
		return ImgHead;
	}
	/**
	 * Boxed flag, 0 unless changed; setIsCollect also accepts null, which throws
	 * NullPointerException if a caller unboxes it to int.
	 */
	public Integer getIsCollect() {
		return IsCollect;
	}
	public Integer getIsZan() {
		return IsZan;
	}
	public String getMtContent() {
		return MtContent;
	}
	public String getNickName() {
		return NickName;
	}
	/**
	 * The list is typed as ProductPicModel, so each item exposes ProductId rather than the
	 * QuestionId found on QuestionPicModel; the stored reference is returned, not a copy.
	 */
	public List<ProductPicModel> getPicList() {
		return PicList;
	}
	public int getZanNum() {
		return ZanNum;
	}
	public void setAnimalCode(String animalCode) {
		AnimalCode = animalCode;
	}
	public void setAnimalFullName(String animalFullName) {
		AnimalFullName = animalFullName;
	}
	public void setCollectNum(int collectNum) {
		CollectNum = collectNum;
	}
	public void setCommentNum(int commentNum) {
		CommentNum = commentNum;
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
	public void setImgHead(String imgHead) {
		ImgHead = imgHead;
	}
	public void setIsCollect(Integer isCollect) {
		IsCollect = isCollect;
	}
	public void setIsZan(Integer isZan) {
		IsZan = isZan;
	}
	public void setMtContent(String mtContent) {
		MtContent = mtContent;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	public void setPicList(List<ProductPicModel> picList) {
		PicList = picList;
	}
	public void setZanNum(int zanNum) {
		ZanNum = zanNum;
	}

	
	

}
