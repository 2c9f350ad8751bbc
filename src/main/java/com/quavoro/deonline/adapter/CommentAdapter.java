/*
 * Lists product comments (UserProductCommentModel) in adapter_get_evaluate rows showing avatar,
 * nickname, content, short date and star rating. getView reuses a CommentViewHolder kept in the
 * row tag. Empty name, date and content become "" before binding. A missing avatar URL falls back
 * to content_img_rim.
 */
package com.quavoro.deonline.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.UserProductCommentModel;
import com.quavoro.deonline.utils.MyTimeUtils;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class CommentAdapter extends BaseAdapter{
    /**
     * The empty list is replaced by the constructor argument; getCount treats a null list as zero
     * rows.
     */
    private List<UserProductCommentModel> comments = new ArrayList<UserProductCommentModel>();
    private Context context;
    private FinalBitmap imageLoader;

    public CommentAdapter(Context context, List<UserProductCommentModel> comments) {
        super();
        this.context = context;
        this.comments = comments;
        imageLoader = FinalBitmap.create(context);
    }

    @Override
    public int getCount() {
        return comments!=null?comments.size():0;
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserProductCommentModel comment = comments.get(position);
        LayoutInflater inflater=LayoutInflater.from(context);
        CommentViewHolder viewHolder=null;
        if (convertView==null) {
            // Inflated once per recycled row; the holder is attached as the tag so later binds
            // skip the findViewById calls.
            convertView= inflater.inflate(R.layout.adapter_get_evaluate, null);
            viewHolder=new CommentViewHolder(this,convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(CommentViewHolder)convertView.getTag();
        }
        String nameString = comment.getNickName();
        String dateString = comment.getCreateTime();
        String contentString = comment.getMtContent();
        String imagePhoto = comment.getImgHead();
        // Fields judged empty by UrlEncodeUtil.isEmpty are replaced by "" so setText and the date
        // formatter always get a string.
        if (UrlEncodeUtil.isEmpty(nameString)) {
            nameString = "";
        }
        if (UrlEncodeUtil.isEmpty(dateString)) {
            dateString = "";
        }

        if (UrlEncodeUtil.isEmpty(contentString)) {
            contentString= "";
        }



        // The default drawable is set explicitly because a recycled row would otherwise keep the
        // previous comment's avatar.
        if (UrlEncodeUtil.isEmpty(imagePhoto)) {
            Drawable drawable = context.getResources()
                    .getDrawable(R.drawable.content_img_rim);
            viewHolder.headImage.setImageDrawable(drawable);
        }else {
            imageLoader.display(viewHolder.headImage, imagePhoto);
        }

        viewHolder.nameView.setText(nameString);
        viewHolder.contentView.setText(contentString);
        viewHolder.timeView.setText(MyTimeUtils.getShortDateTime(dateString));
        // The score fills that many of the five stars; a missing one fills none, a decimal one
        // part of a star.
        float StarNum = UrlEncodeUtil.isEmpty(comment.getScore()) ? 0 : Float.parseFloat(comment.getScore());
        // Float.parseFloat throws NumberFormatException on a non-numeric score, so a present score
        // must be a number such as "4.5".
        viewHolder.ratingBar.setRating(StarNum);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
