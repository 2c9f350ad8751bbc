/*
 * Shows question posts: getView takes a PostViewHolder from the row tag, or inflates
 * adapter_my_questions with a new one. It then blanks out a missing name, time or content, sets
 * the avatar, and refills a strip of square thumbnails from the picture list. A FinalBitmap loader
 * and a placeholder bitmap decoded from content_img_rim are made once in the constructor and
 * shared by all rows. imageSize from the caller gives each thumbnail's side in pixels.
 */
package com.quavoro.deonline.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.ProductPicModel;
import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.utils.MyTimeUtils;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class QuestionAdapter extends BaseAdapter {
	private Context context;
	private List<QuestionModel> questions = new ArrayList<QuestionModel>();
	private FinalBitmap imageLoader;
	private Bitmap placeholder;
	float imageRatio;
	int imageSize;
	public QuestionAdapter(Context context, List<QuestionModel> questions, float imageRatio, int imageSize) {
		this.context = context;
		this.questions = questions;
		this.imageLoader = FinalBitmap.create(context);
		if(placeholder == null){
			placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.content_img_rim);
		}
		this.imageRatio = imageRatio;
		this.imageSize = imageSize;
	}
	public void setQuestions(List<QuestionModel> questions){
		this.questions = questions;
	}
	@Override
	public int getCount() {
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
		PostViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.adapter_my_questions, null);
			holder = new PostViewHolder(this, convertView);
			convertView.setTag(holder);
		}else{
			holder = (PostViewHolder) convertView.getTag();
		}
		String nickName = questionModel.getNickName();
		String createTime = questionModel.getCreateTime();
		String mtContent = questionModel.getMtContent();
		String imageUrl = questionModel.getImgHead();
		// Values that UrlEncodeUtil.isEmpty reports as empty are replaced by "", so the text views
		// get an empty string. An empty createTime still goes through MyTimeUtils.getDateTime.
		if(UrlEncodeUtil.isEmpty(nickName))	nickName = "";
		if(UrlEncodeUtil.isEmpty(createTime))	createTime = "";
		if(UrlEncodeUtil.isEmpty(mtContent))	mtContent = "";
		// With no avatar URL, the content_img_rim drawable is set directly; otherwise the loader
		// gets the placeholder bitmap as both its loading and its failure image.
		if(UrlEncodeUtil.isEmpty(imageUrl)){
			Drawable d = context.getResources().getDrawable(R.drawable.content_img_rim);
			holder.avatarView.setImageDrawable(d);
		}else{
			imageLoader.display(holder.avatarView, imageUrl, placeholder, placeholder);
		}
		holder.nameView.setText(nickName);
		holder.dateView.setText(MyTimeUtils.getDateTime(createTime));
		holder.contentView.setText(mtContent);
		List<ProductPicModel> picModels = questionModel.getPicList();
		// The strip is cleared before refilling, so a reused row shows only this question's
		// pictures. Each ImageView is imageSize square, center-cropped, with a 20 px right margin,
		// so two pictures at imageSize 80 span 2 × 100 = 200 px. With no pictures the strip is
		// hidden instead.
		if(picModels != null && picModels.size() != 0){
			holder.imageContainer.removeAllViews();
			holder.imageContainer.setVisibility(View.VISIBLE);
			for(int index = 0; index < picModels.size(); index ++){
				ImageView image = new ImageView(context);
				imageLoader.display(image, picModels.get(index).getImgPic());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
				params.setMargins(0, 0, 20, 0);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				holder.imageContainer.addView(image, params);
			}
		}else{
			holder.imageContainer.setVisibility(View.GONE);
		}
		return convertView;
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
