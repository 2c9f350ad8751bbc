/*
 * Caches the four views of a news row (picture, title, date and body), so NewsAdapter can rebind a
 * reused row through plain fields instead of calling findViewById on each bind.
 */
package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

public class NewsHolder extends BaseViewHolder {
	final NewsAdapter adapter;
	ImageView image;
	TextView title;
	TextView date;
	TextView content;
	public NewsHolder(NewsAdapter adapter, View root) {
		super(root);
		this.adapter = adapter;
		image = (ImageView) root.findViewById(R.id.img_news);
		title = (TextView) root.findViewById(R.id.tv_title);
		date = (TextView) root.findViewById(R.id.tv_date);
		content = (TextView) root.findViewById(R.id.tv_content);
	}

}
