/*
 * Deletes one search history entry from storage and from the in-memory list, then refreshes the
 * list and shows an empty-state message once none remain.
 */
package com.quavoro.deonline;

import android.view.View;

import com.quavoro.deonline.listener.HistoryDeleteListener;

class SearchHistoryDeleteListener implements HistoryDeleteListener {
    final ActivitySearch activity;

    SearchHistoryDeleteListener(ActivitySearch activitySearch) {
        activity = activitySearch;
    }

    @Override
    public void onDelete(int position) {
        // The key is read before historyKeys.remove below shifts later entries, which would make
        // position name a different key.
        activity.editor.remove(activity.historyKeys.get(position));
        activity.editor.commit();
        activity.historyKeys.remove(position);
        activity.historyAdapter.setHistory(activity.historyKeys);
        activity.historyAdapter.notifyDataSetChanged();
        // Hitting zero swaps the history panel for the empty-state text.
        if (activity.historyKeys.size() <= 0) {
            activity.historyLayout.setVisibility(View.GONE);
            activity.noneView.setVisibility(View.VISIBLE);
            activity.noneView.setText("没有历史数据");
        }
    }

}
