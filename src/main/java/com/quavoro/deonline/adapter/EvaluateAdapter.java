/*
 * Binds a list of user product comments to list rows, inflating one adapter_get_evaluate row per
 * comment. getView reads the nickname, content, score, avatar path and creation time from each
 * UserProductCommentModel. It writes them into views cached by an EvaluateViewHolder stored as the
 * row's tag, so recycled rows skip the lookups by id. The list is held by reference, so after
 * setComments the caller must call notifyDataSetChanged before the list redraws. Avatars go
 * through one FinalBitmap loader per adapter, or use a bundled drawable when there is no path.
 */
package com.quavoro.deonline.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.UserProductCommentModel;
import com.quavoro.deonline.utils.MyTimeUtils;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 评论列表的适配器
 */
public class EvaluateAdapter extends BaseAdapter{

	private Context context;
	private FinalBitmap imageLoader;
	/**
	 * The constructor replaces this initial list with its argument, so passing null leaves no list
	 * and getCount reports zero rows.
	 */
	private List<UserProductCommentModel> comments = new ArrayList<UserProductCommentModel>();
	
	public EvaluateAdapter(Context context,List<UserProductCommentModel> comments){
		this.context = context;
		this.comments = comments;
		imageLoader = FinalBitmap.create(context);
	}
	
	/**
	 * Null and "" both clear the view, so a recycled row never keeps the previous comment's text;
	 * any other string is shown unchanged.
	 */
	private void setTextOrEmpty(TextView textView, String text) {
		if ("".equals(text) || text == null) {
			textView.setText("");
		} else {
			textView.setText(text);
		}
	}
	
	/**
	 * Only swaps the reference; nothing redraws until notifyDataSetChanged is called.
	 */
	public void setComments(List<UserProductCommentModel> comments) {
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments != null ? comments.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserProductCommentModel comment = comments.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = convertView;
		EvaluateViewHolder holder = null;
		// A null convertView means there is no row to recycle, so one is inflated and its holder
		// attached as the tag; otherwise the tag set here earlier is fetched back.
		if (view == null) {
			view = inflater.inflate(R.layout.adapter_get_evaluate, null);
			holder = new EvaluateViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (EvaluateViewHolder) view.getTag();
		}
		String userName = comment.getNickName();
		String mtContent = comment.getMtContent();
		String score = comment.getScore();
		String headPath = comment.getImgHead();
		String createTime = comment.getCreateTime();
		// An empty score becomes "0", so the rating bar shows no stars. Any other score must parse
		// as a float: "4.5" sets four and a half stars, and a non-numeric value makes parseFloat
		// throw.
		if (UrlEncodeUtil.isEmpty(score)) {
			score = "0";
		}

		setTextOrEmpty(holder.nameText, userName);
		setTextOrEmpty(holder.contentText, mtContent);
	    holder.timeText.setText(MyTimeUtils.getShortDateTime(createTime));
		holder.ratingBar.setRating(Float.parseFloat(score));
		// Both branches set the avatar, so a recycled row never shows the previous commenter's
		// picture.
		if (UrlEncodeUtil.isEmpty(headPath)) {
			Drawable headDrawable = context.getResources().getDrawable(
					R.drawable.content_img_rim);
			holder.avatar.setImageDrawable(headDrawable);
		} else {
			imageLoader.display(holder.avatar, headPath);
		}

		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
