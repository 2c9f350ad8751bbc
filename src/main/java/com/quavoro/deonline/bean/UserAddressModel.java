/*
 * Holds one user address as public fields: names and codes for province, city and region, a full
 * area name, a detail line, Name and Mobile, latitude and longitude as boxed Doubles, and an int
 * default marker. Getters and setters only read or assign, and a fixed serialVersionUID with a
 * text getter pins the serialized form. No field is derived from another.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

public class UserAddressModel implements Serializable {
	private static final long serialVersionUID = -7010979497029100787L;
	public static String getSerialversionuid() {
		return serialVersionUID + "";
	}
	/**
	 * 完整地址
	 */
	public String AreaFullName;
	/**
	 * 城市名字
	 */
	public String City;
	/**
	 * Each of Province, City and Region has a separate name and code; setting one leaves the other
	 * as it was, and AreaFullName is not rebuilt, so changing City alone keeps the old city text
	 * in AreaFullName.
	 */
	public String CityCode;
	public String CreateMan;
	public String CreateTime;
	/**
	 * 删除标志
	 */
	public String DelFlag;
	/**
	 * 详细地址
	 */
	public String DetailAddress;
	public String Id;
	/**
	 * 是否为默认地址
	 */
	public int IsDefault;
	/**
	 * 纬度
	 */
	public Double Latitude;
	/**
	 * 经度
	 */
	public Double Longitude;
	public String Mobile;
	public String Name;
	public String Province;
	public String ProvinceCode;
	public String Region;
	public String RegionCode;
	public String getAreaFullName() {
		return AreaFullName;
	}
	public String getCity() {
		return City;
	}
	public String getCityCode() {
		return CityCode;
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
	public String getDetailAddress() {
		return DetailAddress;
	}
	public String getId() {
		return Id;
	}
	/**
	 * IsDefault is a primitive int, so an address never given a value reports 0; no range is
	 * enforced, and nothing here limits how many addresses carry a nonzero value.
	 */
	public int getIsDefault() {
		return IsDefault;
	}
	/**
	 * Latitude and Longitude are boxed Doubles, so they are null when unset and throw
	 * NullPointerException if unboxed; no range check applies.
	 */
	public Double getLatitude() {
		return Latitude;
	}
	public Double getLongitude() {
		return Longitude;
	}
	public String getMobile() {
		return Mobile;
	}
	public String getName() {
		return Name;
	}
	public String getProvince() {
		return Province;
	}
	public String getProvinceCode() {
		return ProvinceCode;
	}
	public String getRegion() {
		return Region;
	}
	public String getRegionCode() {
		return RegionCode;
	}
	public void setAreaFullName(String areaFullName) {
		AreaFullName = areaFullName;
	}
	public void setCity(String city) {
		City = city;
	}
	public void setCityCode(String cityCode) {
		CityCode = cityCode;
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
	public void setDetailAddress(String detailAddress) {
		DetailAddress = detailAddress;
	}
	public void setId(String id) {
		Id = id;
	}
	public void setIsDefault(int isDefault) {
		IsDefault = isDefault;
	}
	public void setLatitude(Double latitude) {
		Latitude = latitude;
	}
	public void setLongitude(Double longitude) {
		Longitude = longitude;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setProvince(String province) {
		Province = province;
	}
	public void setProvinceCode(String provinceCode) {
		ProvinceCode = provinceCode;
	}
	public void setRegion(String region) {
		Region = region;
	}
	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}
	
	
	
}
