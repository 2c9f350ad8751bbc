/*
 * Sets the headline text to the title at currentIndex of the fragment reached through
 * task.owner.fragment. It does nothing when the list is null or the index is past its end. Any
 * exception thrown along the way is swallowed, so a failed update leaves the old text in place.
 */
package com.quavoro.deonline.fragment;

/**
 * 更新头条信息
 */
class TitleUpdater implements Runnable {

    final NewsTickerTask task;

    TitleUpdater(NewsTickerTask newsTickerTask) {
        super();
        this.task = newsTickerTask;
    }

    @Override
    public void run() {
        try {
            if (this.task.owner.fragment.newsList != null
                    && this.task.owner.fragment.currentIndex < this.task.owner.fragment.newsList
                    .size()) {
                this.task.owner.fragment.newsText
                        .setText(this.task.owner.fragment.newsList
                                .get(this.task.owner.fragment.currentIndex)
                                .getTitle());
            }
        } catch (Exception e) {
        }
    }
}
