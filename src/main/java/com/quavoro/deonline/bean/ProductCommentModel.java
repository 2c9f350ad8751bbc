/*
 * Carries one product comment as eight public String fields, each paired with a getter and setter
 * that only read or assign, and implements Serializable. Fields start as null and no value is
 * validated. Its fields and accessors match QuestionCommentModel name for name, yet the two types
 * are unrelated, so moving data between them means copying each field.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

/**
 * 产品评论类
 */
public class ProductCommentModel implements Serializable {

	/**
	 * 评论人ID
	 */
	public String CreateMan;
	/**
	 * 评论时间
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
	 * 评论者头像
	 */
	public String ImgHead;
	public String MtContent;
	public String NickName;
	// 商品评论ID
	public String QuestionId;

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

	public String getMtContent() {
		return MtContent;
	}

	public String getNickName() {
		return NickName;
	}

	/**
	 * The accessor names follow the field QuestionId, so any code that maps data into this type by
	 * property name must use that name.
	 */
	public String getQuestionId() {
		return QuestionId;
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

	public void setMtContent(String mtContent) {
		MtContent = mtContent;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public void setQuestionId(String questionId) {
		QuestionId = questionId;
	}

}
