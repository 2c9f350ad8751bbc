package com.quavoro.deonline.fragment;

/**
 * 更新头条信息
 */
class TitleUpdater implements Runnable {

    final NewsTickerTask outer;

    TitleUpdater(NewsTickerTask newsTickerTask) {
        super();
        this.outer = newsTickerTask;
    }

    @Override
    public void run() {
        try {
            if (this.outer.owner.fragment.newsList != null
                    && this.outer.owner.fragment.currentIndex < this.outer.owner.fragment.newsList
                    .size()) {
                this.outer.owner.fragment.newsText
                        .setText(this.outer.owner.fragment.newsList
                                .get(this.outer.owner.fragment.currentIndex)
                                .getTitle());
            }
        } catch (Exception e) {
        }
    }
}
