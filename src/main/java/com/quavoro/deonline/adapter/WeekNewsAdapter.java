/*
 * Groups news by week for a list: each WeekNewsModel row gets a date, a weekday and a relative-day
 * label taken from its first news item, plus one NewsView per item stacked in the holder's
 * container. getView inflates adapter_weeknews and a WeekNewsHolder once per new row. On every
 * bind it clears the container and builds fresh NewsViews, so a reused row never shows another
 * group's items. setWeeks replaces the list without notifying; the list redraws after
 * notifyDataSetChanged.
 */
package com.quavoro.deonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.WeekNewsModel;
import com.quavoro.deonline.ui.NewsView;
import com.quavoro.deonline.utils.MyTimeUtils;
import com.talriza.kit.utils.util.Out;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WeekNewsAdapter extends BaseAdapter {
	private Context context;
	private List<WeekNewsModel> weeks = new ArrayList<WeekNewsModel>();

	public WeekNewsAdapter(Context context, List<WeekNewsModel> weeks) {
		this.context = context;
		this.weeks = weeks;
	}

	public WeekNewsModel getWeekItem(int index) {
		return weeks.get(index);
	}

	public void setWeeks(List<WeekNewsModel> weeks) {
		this.weeks = weeks;
	}

	@Override
	public int getCount() {
		return weeks != null ? weeks.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getWeekItem(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final WeekNewsModel weekNewsModel = weeks.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		WeekNewsHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_weeknews, null);
			holder = new WeekNewsHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (WeekNewsHolder) convertView.getTag();
		}
		List<NewsModel> news = weekNewsModel.getNews();
		int size = 0;
		if (news != null) {
			size = news.size();
		}
		// The first item's time labels the whole group; a group with no item shows no labels.
		if (size == 0) {
			holder.date.setText("");
			holder.week.setText("");
			holder.today.setText("");
			holder.container.removeAllViews();
			return convertView;
		}
		String createTime = news.get(0).getCreateTime();
		holder.date.setText(MyTimeUtils.getDate(createTime));
		holder.week.setText(MyTimeUtils.getWeekday(createTime));
		// Labels compare day strings, so MyTimeUtils.getDate must return the same yyyy-MM-dd form.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Date date = new Date();
		String currentDate = df.format(date);
		Calendar today = Calendar.getInstance();
		today.setTime(date);
		// Subtracting through Calendar rolls across month and year ends, so on the first of a
		// month yesterday is the last day of the previous month.
		today.add(Calendar.DAY_OF_MONTH, -1);
		String yestoday = df.format(today.getTime());
		Calendar today2 = Calendar.getInstance();
		today2.add(Calendar.DAY_OF_MONTH, -2);
		String theDayBeforeYestoday = df.format(today2.getTime());
		// If today formats as D, a first item dated D gets 今天 (today), D-1 gets 昨天 (yesterday),
		// D-2 gets 前天 (the day before) and anything else gets 之前 (earlier).
		if (MyTimeUtils.getDate(createTime).equals(currentDate)) {
			holder.today.setText("今天");
		} else if (MyTimeUtils.getDate(createTime).equals(yestoday)) {
			holder.today.setText("昨天");
		} else if (MyTimeUtils.getDate(createTime).equals(
				theDayBeforeYestoday)) {
			holder.today.setText("前天");
		} else {
			holder.today.setText("之前");
		}
		Out.info("TKINFO", "size" + size);
		// Because the container is emptied on every bind, the check below always passes and the
		// loop rebuilds all size NewsViews.
		holder.container.removeAllViews();
		if (holder.container.getChildCount() <= 0) {
			for (int index = 0; index < size; index++) {
				NewsView newsView = new NewsView(context, news
						.get(index));
				newsView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder.container.addView(newsView);
			}
		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
