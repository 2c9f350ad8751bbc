/*
 * Lists search results (SearchModel), showing each name in an adapter_searchdata row reused
 * through a SearchViewHolder. setSearchList swaps the backing list. The caller then calls the
 * inherited notifyDataSetChanged to redraw.
 */
package com.quavoro.deonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.SearchModel;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
    List<SearchModel> searchList = null;
    private Context context;

    public SearchAdapter(Context context, List<SearchModel> searchList) {
        super();
        this.context = context;
        this.searchList = searchList;
    }

    public void setSearchList(List<SearchModel> searchList) {
        this.searchList = searchList;
    }

    @Override
    public int getCount() {
        // The list must be non-null here, because size() is called on it directly.
        return searchList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchModel searchModel = searchList.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        SearchViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_searchdata, null);
            viewHolder = new SearchViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchViewHolder) convertView.getTag();
        }
        String searchString = searchModel.getName();
        // An empty or missing name is shown as an empty row rather than passing null to setText.
        if (UrlEncodeUtil.isEmpty(searchString)) {
            searchString = "";
        }
        viewHolder.titleView.setText(searchString);
        return convertView;
    }

}
