/*
 * Holds one received evaluation as a plain mutable bean; every field starts at its default, 0 or
 * null, until its setter runs, and each getter returns the stored value unchanged.
 */
package com.quavoro.deonline.bean;

/**
 * One evaluation received: the evaluator's picture (a drawable id) and name, the stars given and
 * the text.
 */
public class GetEvaluateModel {

    /**
     * A drawable resource id rather than an address, so it is meant for image-resource calls.
     */
    private int img;
    private String name;
    private int level;
    private String content;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
