/*
 * Adapter for product list rows. getView inflates adapter_collect_product once per row view and
 * reuses it through a ProductViewHolder stored in the view's tag, then binds one ProductModel.
 * Thumbnails are rebuilt into imageContainer from the picture list, and one FinalBitmap created
 * for the adapter's context loads them and the avatar. An empty avatar falls back to a default
 * drawable, an empty nickname becomes fixed "nickname not set" text, and createTime is formatted
 * by MyTimeUtils. To change the data, callers pass the new list to setProducts and then call
 * notifyDataSetChanged.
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

/**
 * Product list rows: poster avatar, nickname, company, intro, formatted creation time and a
 * horizontal strip of picture thumbnails.
 */
public class ProductListAdapter extends BaseAdapter {
    /**
     * This starting empty list is overwritten by the constructor's argument, which may be null;
     * getCount handles that case.
     */
    private List<ProductModel> products = new ArrayList<ProductModel>();
    private Context context;
    /**
     * One loader per adapter, created from the constructor's context, serves both avatars and
     * thumbnails.
     */
    private FinalBitmap imageLoader;
    int imageSize;
    float imageRatio;

    /**
     * size is the width and height, in pixels, of every thumbnail added to the strip.
     */
    public ProductListAdapter(Context context, List<ProductModel> products,
                           float ratio, int size) {
        super();
        this.context = context;
        // The caller's list is kept by reference, so changes made to it appear after
        // notifyDataSetChanged.
        this.products = products;
        this.imageLoader = FinalBitmap.create(context);
        this.imageRatio = ratio;
        this.imageSize = size;
    }

    /**
     * Only swaps the reference. The caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setProducts(List<ProductModel> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never asked for a row.
        return products != null ? products.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check, so position must be below getCount.
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The model is read before any view work, so a position outside the list throws before
        // anything is inflated.
        ProductModel product = products.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        ProductViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with a null parent means the layout params on the XML root are not
            // applied.
            convertView = inflater.inflate(R.layout.adapter_collect_product,
                    null);
            // The holder rides on the view's tag, so a recycled row skips the findViewById calls.
            viewHolder = new ProductViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            // Only one row layout is used, so a recycled view's tag is always the
            // ProductViewHolder set above.
            viewHolder = (ProductViewHolder) convertView.getTag();
        }
        List<ProductPicModel> imageList = product.getPicList();
        // Null or empty picture list: the strip is hidden rather than left showing a recycled
        // row's images.
        if (product.getPicList() == null || product.getPicList().size() == 0) {
            //当图片为空时，隐藏view
            viewHolder.imageContainer.setVisibility(View.GONE);
        } else {
            // Recycled rows still hold the previous product's thumbnails. Without clearing, images
            // from earlier products would pile up.
            viewHolder.imageContainer.removeAllViews();
            viewHolder.imageContainer.setVisibility(View.VISIBLE);
            //帖子展示图片
            for (int i = 0; i < imageList.size(); i++) {
                // A new ImageView is made for each picture on every bind; nothing carries over,
                // because the container was just cleared.
                ImageView image = new ImageView(context);
                imageLoader.display(image, imageList.get(i).getImgPic());
                // Thumbnails are square, with imageSize for both width and height.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        imageSize, imageSize);
                // 20 px right margin between thumbnails; three thumbnails of size 100 take 360 px
                // in the row.
                linearParams.setMargins(0, 0, 20, 0);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.imageContainer.addView(image, linearParams);
            }
        }

        String nickname = product.getNickName();
        String corename = product.getCompanyName();
        String imageUrl = product.getImgHead();
        // isEmpty from UrlEncodeUtil decides the fallback; a blank nickname gets the fixed
        // placeholder text.
        if (UrlEncodeUtil.isEmpty(nickname)) {
            nickname = "还没有设置昵称";
        }
        if (UrlEncodeUtil.isEmpty(corename)) {
        }

        // The default drawable also replaces any avatar left on a recycled row.
        if (UrlEncodeUtil.isEmpty(imageUrl)) {
            Drawable drawable = context.getResources()
                    .getDrawable(R.drawable.content_img_rim);
            viewHolder.imagePhoto.setImageDrawable(drawable);
        } else {
            imageLoader.display(viewHolder.imagePhoto, imageUrl);
        }
        // Hidden on every bind, including rows that are reused.
        viewHolder.otherLayout.setVisibility(View.GONE);
        viewHolder.nameView.setText(nickname);
        viewHolder.contentView.setText(product.getMtIntro());
        // The company name is set straight from the model, so an empty value shows an empty field.
        viewHolder.companyView.setText(product.getCompanyName());
        // The creation time is shown in whatever format MyTimeUtils.getDateTime produces.
        viewHolder.dateView.setText(MyTimeUtils.getDateTime(product
                .getCreateTime()));
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
