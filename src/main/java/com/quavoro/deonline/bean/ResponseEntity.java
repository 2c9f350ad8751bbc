/*
 * Generic envelope for one reply: isOk flags success, type and info hold an error kind and
 * message, data carries a single T, datas a list of T, and three Integer fields hold paging
 * counts. Defaults are false, empty strings, null payloads and zeros, so an instance nobody filled
 * in reads as an unsuccessful reply with no content.
 */
package com.quavoro.deonline.bean;

import java.util.List;

public class ResponseEntity<T> {
	/**
	 * 请求接口是否返回成功
	 */
	private boolean isOk=false;
	/**
	 * 错误类型
	 */
	private String type="";
	/**
	 * 错误信息
	 */
	private String info="";
	/**
	 * 返回的单一数据
	 */
	private T data=null;
	/**
	 * 返回的多数据（列表）
	 */
	private List<T> datas=null;
	/**
	 * 页码
	 */
	private Integer pagesize=0;
	/**
	 * 总页数
	 */
	private Integer pagecount=0;
	/**
	 * 数据总条数
	 */
	private Integer itemscount=0;
	public T getData() {
		return data;
	}
	public List<T> getDatas() {
		return datas;
	}
	public String getInfo() {
		return info;
	}
	public Integer getItemscount() {
		return itemscount;
	}
	public Integer getPagecount() {
		return pagecount;
	}
	public Integer getPagesize() {
		return pagesize;
	}
	public String getType() {
		return type;
	}
	/**
	 * With isOk and setOk, JavaBean introspection sees a boolean property named ok rather than
	 * isOk.
	 */
	public boolean isOk() {
		return isOk;
	}
	/**
	 * data and datas are independent; setting one leaves the other as it was.
	 */
	public void setData(T data) {
		this.data = data;
	}
	public void setDatas(List<T> datas) {
		this.datas = datas;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setItemscount(Integer itemscount) {
		this.itemscount = itemscount;
	}
	public void setOk(boolean isOk) {
		this.isOk = isOk;
	}
	public void setPagecount(Integer pagecount) {
		this.pagecount = pagecount;
	}
	public void setPagesize(Integer pagesize) {
		this.pagesize = pagesize;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
	
}
