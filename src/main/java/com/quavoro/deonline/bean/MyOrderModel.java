/*
 * A plain holder of eight private fields, four Strings and four ints, reachable only through
 * getters and setters that read and assign. Unlike the other beans in this package, it does not
 * implement Serializable, so ObjectOutputStream rejects it.
 */
package com.quavoro.deonline.bean;

public class MyOrderModel {
    private String date;
    private String name;
    private String content;
    /**
     * The four image fields are primitive ints, so an unset one reads 0, not null.
     */
    private int img_photo;
    private int img_one;
    private int img_two;
    private int img_three;
    /**
     * state is free text, and nothing here limits which values it takes.
     */
    private String state;
    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public int getImg_photo() {
        return img_photo;
    }
    public void setImg_photo(int img_photo) {
        this.img_photo = img_photo;
    }
    public int getImg_one() {
        return img_one;
    }
    public void setImg_one(int img_one) {
        this.img_one = img_one;
    }
    public int getImg_two() {
        return img_two;
    }
    public void setImg_two(int img_two) {
        this.img_two = img_two;
    }
    public int getImg_three() {
        return img_three;
    }
    public void setImg_three(int img_three) {
        this.img_three = img_three;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }

}
