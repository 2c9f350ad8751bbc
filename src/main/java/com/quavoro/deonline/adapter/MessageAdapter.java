/*
 * Binds MsgModel messages to adapter_message rows for a list view. The info type picks an icon,
 * and the nickname, formatted creation time and title fill the text views. The read flag hides or
 * shows an unread dot. Rows are reused through a MessageViewHolder kept in the view tag.
 */
package com.quavoro.deonline.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.MsgModel;
import com.quavoro.deonline.utils.MyTimeUtils;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 消息列表
 * 
 */
public class MessageAdapter extends BaseAdapter {

	@SuppressWarnings("unused")
	private Context context;
	private List<MsgModel> messages = new ArrayList<MsgModel>();
	private FinalBitmap bitmapCache;

	public MessageAdapter(Context context, List<MsgModel> messages) {
		this.context = context;
		this.messages = messages;
		bitmapCache = FinalBitmap.create(context);
	}
	
	/**
	 * Replaces only the list reference and does not tell the view, so notifyDataSetChanged must
	 * follow before rows redraw.
	 */
	public void setMessages(List<MsgModel> messages) {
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MsgModel m =(MsgModel) getItem(position);

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		MessageViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.adapter_message, null);
			holder = new MessageViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		
		// Only these four types set an icon; any other type leaves the ImageView as it is, which
		// on a recycled row is the previous item's icon.
		String innerType = m.getInfoType();
		if ("留言信息".equals(innerType)) {
			holder.photoImage.setImageResource(R.drawable.icon_msg_msg);
		} else if ("专家解答".equals(innerType)) {
		holder.photoImage.setImageResource(R.drawable.icon_msg_solve);
		} else if ("系统推送".equals(innerType)||"产品预定".equals(innerType)) {
			holder.photoImage.setImageResource(R.drawable.icon_msg_sys);
			}
	
		String nickName=m.getNickName();
		// An empty or missing nickname clears the text, so a recycled row never keeps the previous
		// sender's name.
		if(!UrlEncodeUtil.isEmpty(nickName)){
			holder.nameText.setText(nickName);
		}else{
			holder.nameText.setText("");
		}
		
		holder.dateText.setText(MyTimeUtils.getDateTime(m.getCreateTime()));
		holder.contentText.setText(m.getTitle());
		// Only the exact string "1" counts as read; null or any other value shows the dot.
		// INVISIBLE keeps the dot's space, so the row layout stays the same either way.
		if ("1".equals(m.getIsRead())) {
			Log.d(m.getIsRead(), "不显示");
			holder.dotText.setVisibility(View.INVISIBLE);
		} else {
			
			Log.d(m.getIsRead(), "显示");
			holder.dotText.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
