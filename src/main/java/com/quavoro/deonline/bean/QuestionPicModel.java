/*
 * Holds one question image record as six public String fields, among them ImgPic for the picture
 * content and QuestionId as a caller-set key, with getters and setters that only read or assign;
 * instances are Serializable. QuestionModel's PicList is typed as ProductPicModel, not this class,
 * so filling it needs that type instead.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

public class QuestionPicModel implements Serializable {

	public String CreateMan;
	public String CreateTime;
	public String DelFlag;
	public String Id;
	/**
	 * 图片内容
	 */
	public String ImgPic;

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

	public String getImgPic() {
		return ImgPic;
	}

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

	public void setImgPic(String imgPic) {
		ImgPic = imgPic;
	}

	public void setQuestionId(String questionId) {
		QuestionId = questionId;
	}

}
