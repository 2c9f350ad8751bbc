/*
 * Fills a grid of user cards from item_home_user_gridview, showing the first four users at most,
 * each with avatar, nickname, years of practice and user type. getView reuses the
 * UserGridViewHolder kept as the row tag and replaces empty text fields with "0". It then either
 * sets a bundled drawable or asks FinalBitmap to load the avatar path. Items from the fifth on are
 * never requested, because getCount stops at four.
 */
package com.quavoro.deonline.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.UserModel;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class UserGridAdapter extends BaseAdapter {
	Context context;
	List<UserModel> users = new ArrayList<UserModel>();
	private FinalBitmap imageLoader;

	public UserGridAdapter(Context context, List<UserModel> users) {
		this.context = context;
		this.users = users;
		imageLoader = FinalBitmap.create(context);
	}

	/**
	 * A list of 10 users yields 4 cells, a list of 2 yields 2, and null yields 0.
	 */
	@Override
	public int getCount() {
		// at most four users are shown
		return users != null ? ((users.size() > 4) ? 4 : users.size()) : 0;
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserModel userModel = users.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = convertView;
		UserGridViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.item_home_user_gridview, null);
			holder = new UserGridViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (UserGridViewHolder) view.getTag();
		}

		String nickName = userModel.getNickName();
		String medicineAge = userModel.getMedicineAge();
		String userType = userModel.getUserType();
		String imgHead = userModel.getImgHead();
		// Here a missing name or type shows as "0" rather than blank, and an empty medicineAge
		// reads "0年".
		if (UrlEncodeUtil.isEmpty(nickName)) {
			nickName = "0";
		}
		if (UrlEncodeUtil.isEmpty(medicineAge)) {
			medicineAge = "0";
		}
		if (UrlEncodeUtil.isEmpty(userType)) {
			userType = "0";
		}
		// Both branches set the image, so a recycled cell never shows the previous user's avatar.
		if (UrlEncodeUtil.isEmpty(imgHead)) {
			Drawable headDrawable = context.getResources().getDrawable(R.drawable.content_img_rim);
			holder.headImage.setImageDrawable(headDrawable);
		} else {
			imageLoader.display(holder.headImage, imgHead);
		}
		holder.nameText.setText(nickName);
		holder.workAgeText.setText(medicineAge + "年");
		holder.typeText.setText(userType);
		return view;
	}
}
