/*
 * Describes one product as public fields: text for codes, names, price, average score and
 * good-rating rate; int counters for buys, collects, comments, likes and good, middle and bad
 * ratings; and a list of ProductPicModel images. Every getter and setter only reads or assigns,
 * with no checks and no derived values. IsCollect and IsZan are the only private instance fields
 * and the only ones given a starting value, 0, while the rest take Java defaults. A fixed
 * serialVersionUID pins the identity of the serialized form.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;
import java.util.List;

public class ProductModel implements Serializable {
	/**
	 * Fixed stream id for Java serialization; changing it makes previously serialized ProductModel
	 * data fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -2277020563943172779L;
	/**
	 * 商品编号
	 */
	public String AnimalCode;
	/**
	 * 商品范围
	 */
	public String AnimalName;
	/**
	 * 商品平均评分
	 */
	public String AveScore;
	/**
	 * 坏评
	 */
	public int BadCommentNum;
	/**
	 * Like every counter here, BuyNum is a primitive int, so an unset value reads as 0, never
	 * null.
	 */
	public int BuyNum;
	/**
	 * 收藏数
	 */
	public int CollectNum;
	/**
	 * 评论数
	 */
	public int CommentNum;
	public String CompanyName;
	public String CreateMan;
	public String CreateTime;

	public String DelFlag;

	/**
	 * 好评
	 */
	public int GoodCommentNum;

	/**
	 * 好评率
	 */
	public String GoodCommentPer;
	public String Id;

	public String ImgHead;
	/**
	 * 行业编码
	 */
	public String IndustryCode;
	/**
	 * 是否收藏
	 */
	private Integer IsCollect = 0;
	/**
	 * 是否点赞
	 */
	private Integer IsZan = 0;

	/**
	 * 中评
	 */
	public int MiddleCommentNum;

	/**
	 * 内容简介
	 */
	public String MtIntro;
	public String Name;
	public String NickName;
	/**
	 * 图片集合
	 */
	public List<ProductPicModel> PicList;

	/**
	 * 价格
	 */
	public String Price;
	/**
	 * 内容
	 */
	public String RtContent;

	/**
	 * 点赞
	 */
	public int ZanNum;

	/**
	 * Builds the text form by string concatenation, turning the long above into its decimal digits
	 * with a leading minus sign.
	 */
	public static String getserialVersionUID() {
		return serialVersionUID + "";
	}


	public String getAnimalCode() {
		return AnimalCode;
	}


	public String getAnimalName() {
		return AnimalName;
	}


	public String getAveScore() {
		return AveScore;
	}


	public int getBadCommentNum() {
		return BadCommentNum;
	}


	public int getBuyNum() {
		return BuyNum;
	}


	public int getCollectNum() {
		return CollectNum;
	}


	public int getCommentNum() {
		return CommentNum;
	}


	public String getCompanyName() {
		return CompanyName;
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
	 * GoodCommentNum, MiddleCommentNum and BadCommentNum are stored apart from CommentNum, and
	 * nothing keeps their sum equal to it; with 8 good out of 10 comments, GoodCommentPer still
	 * holds whatever text was last set, since no rate is computed here.
	 */
	public int getGoodCommentNum() {
		return GoodCommentNum;
	}


	public String getGoodCommentPer() {
		return GoodCommentPer;
	}


	public String getId() {
		return Id;
	}


	public String getImgHead() {
		return ImgHead;
	}


	public String getIndustryCode() {
		return IndustryCode;
	}


	/**
	 * Returns the boxed flag, 0 unless changed; setIsCollect accepts any Integer, null included,
	 * and a null value throws NullPointerException when a caller unboxes it to int.
	 */
	public Integer getIsCollect() {
		return IsCollect;
	}


	public Integer getIsZan() {
		return IsZan;
	}


	public int getMiddleCommentNum() {
		return MiddleCommentNum;
	}


	public String getMtIntro() {
		return MtIntro;
	}


	public String getName() {
		return Name;
	}


	public String getNickName() {
		return NickName;
	}


	/**
	 * Returns the stored list reference itself, so a caller adding or removing ProductPicModel
	 * items changes this model's list.
	 */
	public List<ProductPicModel> getPicList() {
		return PicList;
	}


	public String getPrice() {
		return Price;
	}


	public String getRtContent() {
		return RtContent;
	}


	public int getZanNum() {
		return ZanNum;
	}


	public void setAnimalCode(String animalCode) {
		AnimalCode = animalCode;
	}


	public void setAnimalName(String animalName) {
		AnimalName = animalName;
	}


	public void setAveScore(String aveScore) {
		AveScore = aveScore;
	}


	public void setBadCommentNum(int badCommentNum) {
		BadCommentNum = badCommentNum;
	}


	public void setBuyNum(int buyNum) {
		BuyNum = buyNum;
	}


	public void setCollectNum(int collectNum) {
		CollectNum = collectNum;
	}


	public void setCommentNum(int commentNum) {
		CommentNum = commentNum;
	}


	public void setCompanyName(String companyName) {
		CompanyName = companyName;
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


	public void setGoodCommentNum(int goodCommentNum) {
		GoodCommentNum = goodCommentNum;
	}


	public void setGoodCommentPer(String goodCommentPer) {
		GoodCommentPer = goodCommentPer;
	}


	public void setId(String id) {
		Id = id;
	}


	public void setImgHead(String imgHead) {
		ImgHead = imgHead;
	}


	public void setIndustryCode(String industryCode) {
		IndustryCode = industryCode;
	}


	public void setIsCollect(Integer isCollect) {
		IsCollect = isCollect;
	}


	public void setIsZan(Integer isZan) {
		IsZan = isZan;
	}


	public void setMiddleCommentNum(int middleCommentNum) {
		MiddleCommentNum = middleCommentNum;
	}


	public void setMtIntro(String mtIntro) {
		MtIntro = mtIntro;
	}


	public void setName(String name) {
		Name = name;
	}


	public void setNickName(String nickName) {
		NickName = nickName;
	}


	/**
	 * Stores the caller's reference as given, null included, without copying.
	 */
	public void setPicList(List<ProductPicModel> picList) {
		PicList = picList;
	}


	public void setPrice(String price) {
		Price = price;
	}


	public void setRtContent(String rtContent) {
		RtContent = rtContent;
	}


	public void setZanNum(int zanNum) {
		ZanNum = zanNum;
	}

}
