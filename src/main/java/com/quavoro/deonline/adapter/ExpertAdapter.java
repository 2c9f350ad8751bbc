/*
 * Shows experts (UserModel) in adapter_expert rows with avatar, name, years of practice,
 * signature, user type and an auth badge. getView reuses the ExpertViewHolder kept as the row tag
 * and swaps empty fields for defaults. It then fills every view, so recycled rows carry nothing
 * over. The avatar is either a bundled drawable or a path handed to FinalBitmap with a decoded
 * placeholder bitmap. The distance text is computed, but that view is set to GONE on every row.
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

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.UserModel;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 专家列表的适配器
 */
public class ExpertAdapter extends BaseAdapter {

	private Context context;
	private List<UserModel> experts = new ArrayList<UserModel>();
	private FinalBitmap imageLoader;
	private Bitmap placeholderBitmap;

	public ExpertAdapter(Context context, List<UserModel> experts) {
		this.context = context;
		this.experts = experts;
		imageLoader = FinalBitmap.create(context);
		// The field is still null in every new instance, so the placeholder is decoded from the
		// resource once per adapter and shared by all rows.
		if (placeholderBitmap == null) {
			placeholderBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.content_img_rim);
		}
	}

	/**
	 * getItem delegates here; positions past the end throw from List.get.
	 */
	public UserModel getExpert(int index) {
		return experts.get(index);
	}

	public void setExperts(List<UserModel> experts) {
		this.experts = experts;
	}

	@Override
	public int getCount() {
		return experts != null ? experts.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getExpert(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserModel userModel = experts.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = convertView;
		ExpertViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.adapter_expert, null);
			holder = new ExpertViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (ExpertViewHolder) view.getTag();
		}
		String userName = userModel.getNickName();
		String medicineAge = userModel.getMedicineAge();
		String isAuth = userModel.getIsAuth();
		String headPath = userModel.getImgHead();
		String userType = userModel.getUserType();
		String userSign = userModel.getSignature();
		String distance = userModel.getDistance();

		if (UrlEncodeUtil.isEmpty(userName)) {
			userName = "";
		}
		// Defaults keep the text readable: a missing age shows "0年医龄", and a missing auth flag
		// leaves the badge hidden.
		if (UrlEncodeUtil.isEmpty(medicineAge)) {
			medicineAge = "0";
		}
		if (UrlEncodeUtil.isEmpty(isAuth)) {
			isAuth = "0";
		}
		if (UrlEncodeUtil.isEmpty(userType)) {
			userType = "";
		}
		if (UrlEncodeUtil.isEmpty(userSign)) {
			userSign = "";
		}
		if (UrlEncodeUtil.isEmpty(distance)) {
			distance = "0.0";
		}
		// Padding guarantees enough characters for subSequence(0, 3) below. For example, "2.5"
		// becomes "2.50000" and shows "2.5km", and the default "0.0" shows "0.0km".
		distance += "0000";
		if (UrlEncodeUtil.isEmpty(headPath)) {
			Drawable headDrawable = context.getResources().getDrawable(
					R.drawable.content_img_rim);
			holder.photo.setImageDrawable(headDrawable);
		} else {
			// The decoded placeholder is passed as both extra bitmap arguments of the loader.
			imageLoader.display(holder.photo, headPath, placeholderBitmap,
					placeholderBitmap);
		}

		holder.nameText.setText(userName);
		holder.workAgeText.setText(medicineAge + "年医龄");
		holder.distanceText.setText(distance.subSequence(0, 3)+ "km");
		holder.infoText.setText(userSign);
		holder.careerText.setText(userType);
		// Only the exact string "1" shows the badge. INVISIBLE keeps the badge's space, so the row
		// layout does not shift.
		if (isAuth.equals("1")) {
			holder.acceptedBadge.setVisibility(View.VISIBLE);
		} else {
			holder.acceptedBadge.setVisibility(View.INVISIBLE);
		}
		// GONE hides the distance text and also removes its space from the layout.
		holder.distanceText.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
