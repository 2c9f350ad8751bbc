/*
 * Binds a list of LeaveMsgModel chat messages to ListView rows. Each row holds a left bubble for
 * the other party and a right bubble for the current user, and only one of them is shown. getView
 * compares the message creator with MApplication.getCurrentUser().getId() to pick the side, then
 * fills in the avatar, the text or picture, and the time. Avatar and picture taps go to small
 * listener classes that call back into openImageViewer, which starts ImagePagerActivity. Rows are
 * reused through the ChatViewHolder stored as the row tag, so each branch sets the visibility of
 * both text and image views itself.
 */
package com.quavoro.deonline.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.LeaveMsgModel;
import com.quavoro.deonline.photoutil.ImagePagerActivity;
import com.quavoro.deonline.utils.MyTimeUtils;
import com.quavoro.deonline.utils.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 对话页面展示
 */
public class ChatAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * afinal FinalBitmap created once per adapter; it is used only for the other party's avatar,
	 * while every other image goes through loadImage.
	 */
	private final FinalBitmap imageLoader;
	/**
	 * Replaced wholesale by the constructor or setMessages and read again on every getCount and
	 * getView, so callers call notifyDataSetChanged after changing it; getCount treats null as an
	 * empty list.
	 */
	public List<LeaveMsgModel> messages = new ArrayList<>();
	double offsetY = 0;
	double offsetX = 0;

	public ChatAdapter(Context context, List<LeaveMsgModel> messages) {
		super();
		this.context = context;
		this.messages = messages;
		imageLoader = FinalBitmap.create(context);
	}

	/**
	 * Universal Image Loader loads asynchronously into showImage, which requires the library's
	 * singleton to have been configured with init before the first call.
	 */
	private void loadImage(String imgUrl, ImageView showImage) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance()
				.displayImage(imgUrl, showImage,
						new ImageLoadFailListener(this));

	}

	/**
	 * 进入照片查看界面
	 *
	 * @param currentPosition 当前照片位置
	 * @param imgarr          图片url列表
	 * @param date            图片标题列表
	 * @param typearr         typearr 标识数组
	 *
	 */
	protected void openImageViewer(int currentPosition,
			ArrayList<String> imgarr, ArrayList<String> date,
			ArrayList<String> typearr) {
		// Context is expected to be an Activity, since no FLAG_ACTIVITY_NEW_TASK is added before
		// startActivity; the avatar listeners pass null for the description and type lists.
		Intent intent = new Intent(context,
				ImagePagerActivity.class);
		intent.putExtra("image_urls",
				imgarr);
		intent.putExtra("DESCRIPTION",
				date);
		intent.putExtra("IMAGETYPE",
						typearr);
		intent.putExtra("image_index",
						currentPosition);
		intent.putExtra("SHOWINDEX","NOTSHOW");
		context.startActivity(intent);

	}

	public void setMessages(List<LeaveMsgModel> messages) {
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages != null ? messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LeaveMsgModel message = messages.get(position);
		ChatViewHolder viewHolder;
		if (convertView == null) {
			// Inflating with a null parent drops the layout_* attributes of the row's root
			// element.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_ask_expert_left, null);
			viewHolder = new ChatViewHolder(ChatAdapter.this);
			viewHolder.leftLayout = (LinearLayout) convertView.findViewById(R.id.ll_left_layout);
			viewHolder.rightLayout = (LinearLayout) convertView.findViewById(R.id.ll_right_layout);
			viewHolder.leftAvatar = (RoundImageView) convertView.findViewById(R.id.img_user_left);
			viewHolder.rightAvatar = (RoundImageView) convertView.findViewById(R.id.img_user_right);
			// Clickable children are made non-focusable so the ListView can still deliver its own
			// item clicks to the row.
			viewHolder.leftAvatar.setFocusable(false);
			viewHolder.rightAvatar.setFocusable(false);
			viewHolder.leftText = (TextView) convertView.findViewById(R.id.tv_content_left);
			viewHolder.rightText = (TextView) convertView.findViewById(R.id.tv_content_right);
			viewHolder.leftTime = (TextView) convertView.findViewById(R.id.tv_time_left);
			viewHolder.rightTime = (TextView) convertView.findViewById(R.id.tv_time_right);
			convertView.setTag(viewHolder);
			viewHolder.leftImage = (ImageView) convertView.findViewById(R.id.iv_left);
			viewHolder.rightImage = (ImageView) convertView.findViewById(R.id.iv_right);
			viewHolder.leftImage.setFocusable(false);
			viewHolder.rightImage.setFocusable(false);
		} else {
			viewHolder = (ChatViewHolder) convertView.getTag();
		}
		//判断消息是否由自己发送
		String id = message.getCreateMan();
		// A current user must be set while the list is shown, because getId is called on it
		// without a check.
		String selfId = MApplication.getCurrentUser()
				.getId();
		// For example, createTime "1400000000000" becomes "/Date(1400000000000)/". Both sides pass
		// this string to getDateTime.
		String dateTime = "/Date(" + message.getCreateTime() + ")/";

		// A message with a null creator throws here, since equals is called on id.
		if (!id.equals(selfId)) {
			//设置对方布局
			viewHolder.leftLayout.setVisibility(View.VISIBLE);
			viewHolder.rightLayout.setVisibility(View.GONE);

			if (TextUtils.isEmpty(message.getFromImgHead())) {
				viewHolder.leftAvatar.setClickable(false);
				Drawable drawable = context.getResources().getDrawable(R.drawable.img_msg_avatar_default);
				viewHolder.leftAvatar.setImageDrawable(drawable);
			} else {
				// FinalBitmap shows img_msg_avatar_default while the URL loads and if it fails.
				imageLoader.display(viewHolder.leftAvatar, message.getFromImgHead(),R.drawable.img_msg_avatar_default,R.drawable.img_msg_avatar_default);
				loadImage(message.getFromImgHead(), viewHolder.leftAvatar);
			}

				//设置文字或图片
			if (TextUtils.isEmpty(message.ImgPic)){
				// A message is either text or a picture: an empty ImgPic shows mtContent,
				// otherwise getImgPic is loaded and the text view hidden.
				viewHolder.leftText.setVisibility(View.VISIBLE);
				viewHolder.leftImage.setVisibility(View.GONE);
				viewHolder.leftText.setText(message.getMtContent());
			} else {
				viewHolder.leftText.setVisibility(View.GONE);
				viewHolder.leftImage.setVisibility(View.VISIBLE);
				loadImage(message.getImgPic(),viewHolder.leftImage);
			}

			viewHolder.leftTime.setText(MyTimeUtils.getDateTime(dateTime));
		} else {
			//设置自己布局
			viewHolder.leftLayout.setVisibility(View.GONE);
			viewHolder.rightLayout.setVisibility(View.VISIBLE);

			// The right avatar comes from the current user, not from the message.
			if (TextUtils.isEmpty(MApplication.getCurrentUser().getImgHead())) {
				viewHolder.rightAvatar.setClickable(false);
			} else {
				loadImage(MApplication.getCurrentUser().getImgHead(),viewHolder.rightAvatar);
			}

			//设置文字或图片
			if (TextUtils.isEmpty(message.ImgPic)){
				viewHolder.rightText.setVisibility(View.VISIBLE);
				viewHolder.rightImage.setVisibility(View.GONE);
				viewHolder.rightText.setText(message.getMtContent());
			} else {
				viewHolder.rightText.setVisibility(View.GONE);
				viewHolder.rightImage.setVisibility(View.VISIBLE);
				loadImage(message.getImgPic(),viewHolder.rightImage);
			}

			viewHolder.rightTime.setText(MyTimeUtils.getDateTime(dateTime));
		}

		// Listeners are recreated on every bind so a recycled row never keeps the message of an
		// earlier position; both sides get listeners although one side is hidden.
		viewHolder.leftAvatar.setOnClickListener(new FromAvatarClickListener(this, message));
		viewHolder.rightAvatar.setOnClickListener(new SelfAvatarClickListener(this));
		viewHolder.leftImage.setOnClickListener(new FromImageClickListener(this, message));
		viewHolder.rightImage.setOnClickListener(new SelfImageClickListener(this, message));
		// Selectable text lets the user long-press to copy a message.
		viewHolder.leftText.setTextIsSelectable(true);
		viewHolder.rightText.setTextIsSelectable(true);
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
