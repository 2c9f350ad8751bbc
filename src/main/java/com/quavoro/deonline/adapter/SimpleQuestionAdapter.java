/*
 * Adapts a list of QuestionModel objects to rows of the adapter_my_questions layout, each paired
 * with a SimpleQuestionHolder kept in the row tag. getView only creates or reuses the row and its
 * holder. It sets no text or image, so the rows show the layout's own content.
 */
package com.quavoro.deonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.QuestionModel;

import java.util.ArrayList;
import java.util.List;

public class SimpleQuestionAdapter extends BaseAdapter {
	private Context context;
	private List<QuestionModel> questions = new ArrayList<QuestionModel>();

	public SimpleQuestionAdapter(Context context, List<QuestionModel> questions) {
		this.context = context;
		this.questions = questions;
	}
	@Override
	public int getCount() {
		// A null list reports zero rows, so the list view asks getItem and getView for no
		// position.
		return questions != null ? questions.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final QuestionModel questionModel = questions.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		SimpleQuestionHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.adapter_my_questions, null);
			holder = new SimpleQuestionHolder(this, convertView);
			convertView.setTag(holder);
		}else{
			holder = (SimpleQuestionHolder) convertView.getTag();
		}
		return convertView;
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
