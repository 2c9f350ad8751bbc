/*
 * Binds product posts to rows: getView reuses or inflates adapter_my_product with a ProductHolder
 * in its tag, then fills in the poster's name, creation time, intro and counters, and rebuilds a
 * horizontal strip of square thumbnails from the product's picture list. The avatar comes from the
 * shared FinalBitmap loader, or from a bundled drawable when the head image URL is empty.
 * imageSize, passed in by the caller, sets each thumbnail's width and height in pixels.
 */
package com.quavoro.deonline.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ProductPicModel;
import com.quavoro.deonline.utils.MyTimeUtils;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ProductAdapter extends BaseAdapter {
	private Context context;
	private List<ProductModel> products = new ArrayList<ProductModel>();
	private FinalBitmap imageLoader;
	float imageRatio;
	int imageSize;
	public ProductAdapter(Context context, List<ProductModel> products, float imageRatio, int imageSize) {
		this.context = context;
		this.products = products;
		this.imageLoader = FinalBitmap.create(context);
		this.imageRatio = imageRatio;
		this.imageSize = imageSize;
	}
	public void setProducts(List<ProductModel> products){
		this.products = products;
	}
	@Override
	public int getCount() {
		return products != null ? products.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ProductModel productModel = products.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		ProductHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.adapter_my_product, null);
			holder = new ProductHolder(this, convertView);
			convertView.setTag(holder);
		}else{
			holder = (ProductHolder) convertView.getTag();
		}
		List<ProductPicModel> picModels = productModel.getPicList();
		// Old thumbnails are removed before this product's are added, so a reused row never shows
		// pictures from the product it held before. With no pictures the strip is hidden instead,
		// and its stale children stay out of sight.
		if(productModel.getPicList() != null && productModel.getPicList().size() != 0){
			holder.picContainer.removeAllViews();
			holder.picContainer.setVisibility(View.VISIBLE);
			for(int index = 0; index < picModels.size(); index ++){
				ImageView image = new ImageView(context);
				imageLoader.display(image, picModels.get(index).getImgPic());
				// Each thumbnail is imageSize square with a 20 px right margin; three pictures at
				// imageSize 100 take 3 × 120 = 360 px.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
				params.setMargins(0, 0, 20, 0);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				holder.picContainer.addView(image, params);
			}
		}else{
			holder.picContainer.setVisibility(View.GONE);
		}
		holder.name.setText(productModel.getNickName());
		holder.date.setText(MyTimeUtils.getDateTime(productModel.getCreateTime()));
		holder.content.setText(productModel.getMtIntro());
		// Concatenating with an empty string turns each count into text before it reaches setText.
		holder.collectNum.setText(productModel.getBuyNum()+"");
		holder.evaluateNum.setText(productModel.getCommentNum()+"");
		holder.dealNum.setText(productModel.getCommentNum()+"");
		String imageUrl = productModel.getImgHead();
		if(UrlEncodeUtil.isEmpty(imageUrl)){
			Drawable d = context.getResources().getDrawable(R.drawable.content_img_rim);
			holder.photo.setImageDrawable(d);
		}else{
			imageLoader.display(holder.photo, imageUrl);
		}
		return convertView;
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
