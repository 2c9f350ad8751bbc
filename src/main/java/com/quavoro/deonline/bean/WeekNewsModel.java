/*
 * Wraps one list of NewsModel; the setter stores the caller's list and the getter returns that
 * same list, which is null until setNews runs.
 */
package com.quavoro.deonline.bean;

import java.util.List;

/**
 * The news of one day, in a row of the related news list under that day's heading.
 */
public class WeekNewsModel {

    private List<NewsModel> news;

    public List<NewsModel> getNews() {
        return news;
    }

    public void setNews(List<NewsModel> news) {
        this.news = news;
    }
}
