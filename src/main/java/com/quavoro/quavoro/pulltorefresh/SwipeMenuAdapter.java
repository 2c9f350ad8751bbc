/*
 * Wraps the caller's adapter and passes every count, id, type and observer call straight through.
 * Only getView changes: it puts each row inside a SwipeMenuLayout, reusing the recycled one when
 * its creator still matches the list's.
 */
package com.quavoro.quavoro.pulltorefresh;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Hands the list the caller's rows, each put in a SwipeMenuLayout with the menu that the list's
 * MenuCreator makes for it.
 */
class SwipeMenuAdapter implements WrapperListAdapter {

	private final PullToRefreshSwipeMenuListView list;
	private final ListAdapter adapter;

	SwipeMenuAdapter(PullToRefreshSwipeMenuListView list, ListAdapter adapter) {
		this.list = list;
		this.adapter = adapter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SwipeMenuLayout layout = null;
		// A row built before the MenuCreator was set is built again with the menu.
		if (convertView instanceof SwipeMenuLayout
				&& ((SwipeMenuLayout) convertView).creator == list.menuCreator) {
			layout = (SwipeMenuLayout) convertView;
		}
		// The old content is handed on as convertView, so the wrapped adapter can recycle it too;
		// a fresh row gets null.
		View content = adapter.getView(position, layout == null ? null : layout.content, parent);
		// A new wrapper is needed when none fits, or when the adapter returned a different view
		// than the one inside.
		if (layout == null || layout.content != content) {
			// An adapter that hands out a view it made before takes it out of its old row.
			if (content.getParent() instanceof ViewGroup) {
				((ViewGroup) content.getParent()).removeView(content);
			}
			layout = new SwipeMenuLayout(list, content, list.menuCreator);
		}
		// Recycled layouts serve other positions, so the position is set on every bind.
		layout.position = position;
		// Closes a recycled row that was left open at its old position.
		layout.closeMenu();
		return layout;
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		// Forwarding the view types means convertView comes from a row of the same type.
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}
}
