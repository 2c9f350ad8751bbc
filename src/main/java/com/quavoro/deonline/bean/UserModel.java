/*
 * Holds one user's profile as plain serializable data: identity and login fields, counters,
 * company and certification details, location, a session token and two nested lists. Every getter
 * returns its field and every setter assigns it, with no validation, conversion or side effects,
 * and no field depends on another. Apart from IsCollect, every value is a String or a List, so any
 * number, flag or coordinate stored here is text that readers must parse themselves.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Instances use default Java serialization, which succeeds only if the List implementations in the
 * two list fields and every element in them are serializable too.
 */
public class UserModel implements Serializable {
    /**
     * The fixed serialVersionUID keeps streams from one build readable by another while the field
     * layout stays compatible; changing it makes existing serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 8447011033051121843L;

    /**
     * Returns the serialVersionUID as decimal text, built by string concatenation, so each call
     * produces a new String.
     */
    public static String getSerialversionuid() {
        return serialVersionUID + "";
    }

    /**
     * Most fields are public with capitalized names, so code can read or write them directly and
     * bypass the getters; anything that matches data to fields by name depends on this exact
     * spelling.
     */
    public String CreateMan;
    public String CreateTime;
    public String DelFlag;
    public String Id;
    public String NickName;
    public String ImgHead;
    public String UserType;
    public String Sex;
    public String Mobile;
    public String Password;
    public String Account;
    /**
     * These count-style values are Strings, so they may be null or non-numeric and must be parsed
     * before any arithmetic.
     */
    public String FansNum;
    public String ZanNum;
    public String CollectNum;
    public String ProductNum;
    public String Industry;
    /**
     * As a primitive int, IsCollect starts at 0 on a new instance and can never be null, so an
     * unset value looks the same as the 0 state.
     */
    public int IsCollect; // 0-未关注，1-已关注
    /**
     * IndustryName, ProductTypeName, GoodAtAnimalCode and GoodAtAnimalName have package access, so
     * code outside this package reaches them only through their getters and setters.
     */
    String IndustryName;
    public String ProductTypeCode;
    String ProductTypeName;
    public String RealName;
    public String Area;
    public String CompanyName;
    public String CompanyAddress;
    public String CompanyTel;
    public String ImgBusinessLicence;
    public String MtCompanyIntro;
    public String IsAuth;
    String GoodAtAnimalCode;
    String GoodAtAnimalName;
    public String Signature;
    public String MedicineAge;
    public String Distance;
    public String CertNo;
    public String IsOnline;
    public String ValidateTime;
    public String IsSuggest;
    /**
     * Longitude and Latitude are kept as text; converting them to numbers is left to whoever reads
     * them.
     */
    public String Longitude;
    public String Latitude;
    public String token;
    /**
     * Both list fields are private and start as null, so callers must check for null before
     * iterating when no list has been set.
     */
    private List<UserExperienceModel> UserExperienceList;
    private List<UserProductCommentModel> UserProductCommentList;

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

    public String getNickName() {
        return NickName;
    }

    public String getImgHead() {
        return ImgHead;
    }

    public String getUserType() {
        return UserType;
    }

    public String getSex() {
        return Sex;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getPassword() {
        return Password;
    }

    public String getAccount() {
        return Account;
    }

    public String getFansNum() {
        return FansNum;
    }

    public String getZanNum() {
        return ZanNum;
    }

    public String getCollectNum() {
        return CollectNum;
    }

    public String getProductNum() {
        return ProductNum;
    }

    public String getIndustry() {
        return Industry;
    }

    public String getIndustryName() {
        return IndustryName;
    }

    public String getCertNo() {
        return CertNo;
    }

    public String getProductTypeCode() {
        return ProductTypeCode;
    }

    public String getProductTypeName() {
        return ProductTypeName;
    }

    public String getIsAuth() {
        return IsAuth;
    }

    public String getGoodAtAnimalName() {
        return GoodAtAnimalName;
    }

    public String getSignature() {
        return Signature;
    }

    public String getIsOnline() {
        return IsOnline;
    }

    public String getValidateTime() {
        return ValidateTime;
    }

    public String getDistance() {
        return Distance;
    }

    public String getGoodAtAnimalCode() {
        return GoodAtAnimalCode;
    }

    public String getMedicineAge() {
        return MedicineAge;
    }

    public String getToken() {
        return token;
    }

    public String getRealName() {
        return RealName;
    }

    public String getArea() {
        return Area;
    }

    public String getIsSuggest() {
        return IsSuggest;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getImgBusinessLicence() {
        return ImgBusinessLicence;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getCompanyTel() {
        return CompanyTel;
    }

    public String getMtCompanyIntro() {
        return MtCompanyIntro;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the returned list
     * change this object.
     */
    public List<UserProductCommentModel> getUserProductCommentList() {
        return UserProductCommentList;
    }

    public List<UserExperienceModel> getUserExperienceList() {
        return UserExperienceList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here; passing null
     * clears the field.
     */
    public void setUserExperienceList(List<UserExperienceModel> userExperienceList) {
        UserExperienceList = userExperienceList;
    }

    public void setUserProductCommentList(List<UserProductCommentModel> userProductCommentList) {
        UserProductCommentList = userProductCommentList;
    }

    public void setCertNo(String certNo) {
        CertNo = certNo;
    }

    public void setGoodAtAnimalCode(String goodAtAnimalCode) {
        GoodAtAnimalCode = goodAtAnimalCode;
    }

    public void setGoodAtAnimalName(String goodAtAnimalName) {
        GoodAtAnimalName = goodAtAnimalName;
    }

    public void setMedicineAge(String medicineAge) {
        MedicineAge = medicineAge;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public void setValidateTime(String validateTime) {
        ValidateTime = validateTime;
    }

    public void setIsOnline(String isOnline) {
        IsOnline = isOnline;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public void setProductTypeCode(String productTypeCode) {
        ProductTypeCode = productTypeCode;
    }

    public void setProductTypeName(String productTypeName) {
        ProductTypeName = productTypeName;
    }

    public void setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
    }

    public void setIsAuth(String isAuth) {
        IsAuth = isAuth;
    }

    public void setMtCompanyIntro(String mtCompanyIntro) {
        MtCompanyIntro = mtCompanyIntro;
    }

    public void setCompanyTel(String companyTel) {
        CompanyTel = companyTel;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setImgBusinessLicence(String imgBusinessLicence) {
        ImgBusinessLicence = imgBusinessLicence;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setIsSuggest(String isSuggest) {
        IsSuggest = isSuggest;
    }

    public void setArea(String area) {
        Area = area;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    /**
     * The `this.` prefix is needed because the parameter shares the field's name; the other
     * setters use a lower-case parameter name instead.
     */
    public void setToken(String token) {
        this.token = token;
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

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setImgHead(String imgHead) {
        ImgHead = imgHead;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public void setFansNum(String fansNum) {
        FansNum = fansNum;
    }

    public void setZanNum(String zanNum) {
        ZanNum = zanNum;
    }

    public void setCollectNum(String collectNum) {
        CollectNum = collectNum;
    }

    public void setProductNum(String productNum) {
        ProductNum = productNum;
    }

    public void setIndustry(String industry) {
        Industry = industry;
    }

    public void setIndustryName(String industryName) {
        IndustryName = industryName;
    }

    /**
     * getIsCollect and setIsCollect pass the int through unchanged, so any value is accepted, not
     * just 0 or 1.
     */
    public int getIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(int isCollect) {
        IsCollect = isCollect;
    }
}
