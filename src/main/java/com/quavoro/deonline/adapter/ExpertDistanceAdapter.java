/*
 * Builds the same expert rows, on the same adapter_expert layout, but shows a distance text chosen
 * from the expert's latitude, longitude and distance. getView reuses the ExpertDistanceViewHolder
 * stored as the row tag and replaces empty fields with defaults. It sets the avatar from a bundled
 * drawable or through FinalBitmap, then picks one of three distance texts. Callers swap data with
 * setExperts, then call notifyDataSetChanged.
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

public class ExpertDistanceAdapter extends BaseAdapter {

	private Context context;
	private List<UserModel> experts = new ArrayList<UserModel>();
	private FinalBitmap imageLoader;
	private Bitmap placeholderBitmap;

	public ExpertDistanceAdapter(Context context, List<UserModel> experts) {
		this.context = context;
		this.experts = experts;
		imageLoader = FinalBitmap.create(context);
		// The field is null in every new instance, so the placeholder is decoded once per adapter
		// and passed for every remote avatar.
		if (placeholderBitmap == null) {
			placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.content_img_rim);
		}
	}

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
		ExpertDistanceViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.adapter_expert, null);
			holder = new ExpertDistanceViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (ExpertDistanceViewHolder) view.getTag();
		}
		String userName = userModel.getNickName();
		String medicineAge = userModel.getMedicineAge();
		String isAuth = userModel.getIsAuth();
		String headPath = userModel.getImgHead();
		String userType = userModel.getUserType();
		String userSign = userModel.getSignature();
		String distance = userModel.getDistance();
		String longitude = userModel.getLongitude();  //经度
		String latitude = userModel.getLatitude();  //纬度
		if (UrlEncodeUtil.isEmpty(userName)) {
			userName = "";
		}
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
		// When the number has a decimal point, appending zeros keeps its value. The string grows
		// by four characters, so subSequence(0, 3) below stays in range: "2.5" becomes "2.50000".
		distance += "0000";
		if (UrlEncodeUtil.isEmpty(headPath)) {
			Drawable headDrawable = context.getResources().getDrawable(R.drawable.content_img_rim);
			holder.photo.setImageDrawable(headDrawable);
		} else {
			imageLoader.display(holder.photo, headPath, placeholderBitmap, placeholderBitmap);
		}

		holder.nameText.setText(userName);
		holder.workAgeText.setText(medicineAge + "年医龄");
		holder.infoText.setText(userSign);
		holder.careerText.setText(userType);
		// Only the exact string "1" shows the badge; INVISIBLE keeps its space in the row.
		if (isAuth.equals("1")) {
			holder.acceptedBadge.setVisibility(View.VISIBLE);
		} else {
			holder.acceptedBadge.setVisibility(View.INVISIBLE);
		}
		// The zeros are fallbacks. Parsing stops at the first failure, so a null or non-numeric
		// latitude leaves latitude1 and longitude1 at 0, while dis keeps any value already parsed.
		float dis = 0;
		float latitude1 = 0;
		float longitude1 = 0;
		try { 
			dis = Float.parseFloat(distance);
			latitude1 = Float.parseFloat(latitude);
			longitude1 = Float.parseFloat(longitude);
		} catch (Exception e) {
			
		}
		// The location check comes first, so when either coordinate is exactly 0 the row says
		// location is not turned on, whatever the distance. Otherwise a distance of 0.8 or exactly
		// 1 shows "小于1km", and "2.5" shows "2.5km".
		if(latitude1 == 0 || longitude1 == 0){
			holder.distanceText.setText("用户未开启定位");
		}else{
			if(dis <= 1){
				holder.distanceText.setText("小于1km");
			}else{
				holder.distanceText.setText(distance.subSequence(0, 3)+ "km");
			}
		}
		
		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
