/*
 * Shows search-history strings, one adapter_his row each with a title and a delete button.
 * Deleting is not done here. Each button gets a DeleteClickListener that reports the row position
 * to the HistoryDeleteListener set through setDeleteListener. The caller then removes the entry,
 * passes the list through setHistory and calls notifyDataSetChanged.
 */
package com.quavoro.deonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoro.deonline.R;
import com.quavoro.deonline.listener.HistoryDeleteListener;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    /**
     * Package-private so DeleteClickListener reads it at click time; a listener set after rows are
     * bound still takes effect.
     */
    HistoryDeleteListener deleteListener;
    List<String> history = null;
    private Context context;
    public HistoryAdapter(Context context, List<String> history) {
        super();
        this.context = context;
        this.history = history;
    }

    public void setDeleteListener(HistoryDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
    public void setHistory(List<String> history) {
        this.history = history;
    }
    @Override
    public int getCount() {
        // A null history list counts as zero rows.
        return history != null ? history.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return history.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String search = history.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        HistoryViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_his, null);
            viewHolder = new HistoryViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HistoryViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(search);
        // A fresh listener per bind keeps a recycled row reporting its current position rather
        // than the one it was first created for.
        viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
