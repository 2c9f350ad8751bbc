/*
 * Builds the news list rows: getView inflates adapter_news for a new row, keeps a NewsHolder in
 * its tag, and fills it from the NewsModel at that position. The picture is fetched through a
 * FinalBitmap loader created in the constructor, the creation time is reformatted by
 * MyTimeUtils.getDate, and the body is rendered from HTML. setNews swaps the backing list without
 * notifying, so the list redraws only after notifyDataSetChanged.
 */
package com.quavoro.deonline.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.utils.MyTimeUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class NewsAdapter extends BaseAdapter {
	private Context context;
	private FinalBitmap imageLoader;
	private List<NewsModel> news = new ArrayList<NewsModel>();

	public NewsAdapter(Context context, List<NewsModel> news) {
		this.context = context;
		this.news = news;
		// One loader per adapter, shared by every row it binds.
		imageLoader = FinalBitmap.create(context);
	}
	public NewsModel getNewsItem(int index){
		return news.get(index);
	}
	public void setNews(List<NewsModel> news){
		this.news = news;
	}
	@Override
	public int getCount() {		
		return news != null ? news.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getNewsItem(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final NewsModel newsModel = news.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		// The holder goes into the tag when a row is inflated; a reused row is bound to this
		// position's news too.
		NewsHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.adapter_news, null);
			holder = new NewsHolder(this, convertView);
			convertView.setTag(holder);
		}else{
			holder = (NewsHolder) convertView.getTag();
		}
		imageLoader.display(holder.image, newsModel.getImgPic());
		holder.title.setText(newsModel.getTitle());
		String createTime = newsModel.getCreateTime();
		holder.date.setText(MyTimeUtils.getDate(createTime));
		String content = newsModel.getRtContent();
		// The content is parsed as HTML, so tags in it become styling rather than visible text.
		holder.content.setText(Html.fromHtml(content));
		return convertView;
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
