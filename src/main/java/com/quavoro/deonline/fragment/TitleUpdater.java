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
            if (this.outer.owner.ticker.newsList != null
                    && this.outer.owner.ticker.currentIndex < this.outer.owner.ticker.newsList
                    .size()) {
                this.outer.owner.ticker.newsText
                        .setText(this.outer.owner.ticker.newsList
                                .get(this.outer.owner.ticker.currentIndex)
                                .getTitle());
            }
        } catch (Exception e) {
        }
    }
}
