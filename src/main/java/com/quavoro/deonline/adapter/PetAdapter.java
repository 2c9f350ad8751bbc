/*
 * Lists a user's animals: getView inflates adapter_my_pet, builds a PetHolder, and fills in the
 * name, age range, count and health from the UserAnimalModel at that position. The picture loads
 * through a FinalBitmap created once per adapter. The holder is stored in the tag only at the end
 * of getView, after binding, so a reused row hands back the same holder it was given.
 */
package com.quavoro.deonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.UserAnimalModel;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class PetAdapter extends BaseAdapter {
	private Context context;
	private List<UserAnimalModel> pets = new ArrayList<UserAnimalModel>();
	private FinalBitmap imageLoader;
	public PetAdapter(Context context, List<UserAnimalModel> pets) {
		this.context = context;
		this.pets = pets;
		this.imageLoader = FinalBitmap.create(context);
	}
	public void setPets(List<UserAnimalModel> pets){
		this.pets = pets;
	}
	@Override
	public int getCount() {
		return pets != null ? pets.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return pets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserAnimalModel pet = pets.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		PetHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.adapter_my_pet, null);
			holder = new PetHolder(this, convertView);
		}else{
			holder = (PetHolder) convertView.getTag();
		}
		imageLoader.display(holder.image, pet.getImgPic());
		holder.name.setText(pet.getAnimalFullName());
		String minAge = pet.getMinAge();
		// the last character of minAge is the unit code, the rest is the number
		String minAgeMsg = minAge.substring(minAge.length()-1, minAge.length());
		String num = minAge.substring(0, minAge.length()-1);
		String maxAge = pet.getMaxAge();
		if("1".equals(minAgeMsg)){
			holder.minAge.setText(num+"天");
			holder.maxAge.setText(maxAge+"天");
		}else if("2".equals(minAgeMsg)){
			holder.minAge.setText(num+"周");
			holder.maxAge.setText(maxAge+"周");
		}else if("3".equals(minAgeMsg)){
			holder.minAge.setText(num+"月");
			holder.maxAge.setText(maxAge+"月");
		}
		holder.num.setText(pet.getNum());
		holder.health.setText(pet.getHeadlth());
		// The health string must parse as a decimal integer; the same value feeds both the label
		// and the bar's progress.
		holder.healthBar.setProgress(Integer.parseInt(pet.getHeadlth()));
		convertView.setTag(holder);
		return convertView;
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	
}
