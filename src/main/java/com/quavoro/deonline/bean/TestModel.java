/*
 * Plain holder of three String fields and one int, each private with a getter and setter that only
 * read or assign; unlike the other beans in this package it does not implement Serializable, and
 * mes_image reads 0 when unset.
 */
package com.quavoro.deonline.bean;

public class TestModel {

	private String date;

	private String mes_content;

	private int mes_image;

	private String mes_owner;

	public String getDate() {
		return date;
	}

	public String getMes_content() {
		return mes_content;
	}

	public int getMes_image() {
		return mes_image;
	}

	public String getMes_owner() {
		return mes_owner;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setMes_content(String mes_content) {
		this.mes_content = mes_content;
	}

	public void setMes_image(int mes_image) {
		this.mes_image = mes_image;
	}

	public void setMes_owner(String mes_owner) {
		this.mes_owner = mes_owner;
	}

}
