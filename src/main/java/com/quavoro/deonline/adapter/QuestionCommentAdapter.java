/*
 * Lists question comments (QuestionCommentModel) using the same adapter_get_evaluate row as
 * CommentAdapter: avatar, nickname, content and short date. Empty fields become "", a missing
 * avatar falls back to content_img_rim, and the rating bar in the shared layout is hidden on every
 * bind. Rows are reused through a QuestionCommentViewHolder stored as the row tag.
 */
package com.quavoro.deonline.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.QuestionCommentModel;
import com.quavoro.deonline.utils.MyTimeUtils;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class QuestionCommentAdapter extends BaseAdapter{
    private List<QuestionCommentModel> comments = new ArrayList<QuestionCommentModel>();
    private Context context;
    private FinalBitmap imageLoader;

    public QuestionCommentAdapter(Context context, List<QuestionCommentModel> comments) {
        super();
        this.context = context;
        this.comments = comments;
        imageLoader = FinalBitmap.create(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return comments!=null?comments.size():0;
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionCommentModel comment = comments.get(position);
        LayoutInflater inflater=LayoutInflater.from(context);
        QuestionCommentViewHolder viewHolder=null;
        if (convertView==null) {
            convertView= inflater.inflate(R.layout.adapter_get_evaluate, null);
            viewHolder=new QuestionCommentViewHolder(this,convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(QuestionCommentViewHolder)convertView.getTag();
        }
        String nameString = comment.getNickName();
        String dateString = comment.getCreateTime();
        String contentString = comment.getMtContent();
        String imagePhoto = comment.getImgHead();
        // Empty name, date and content are turned into "" so setText and getShortDateTime always
        // receive a string.
        if (UrlEncodeUtil.isEmpty(nameString)) {
            nameString = "";
        }
        if (UrlEncodeUtil.isEmpty(dateString)) {
            dateString = "";
        }

        if (UrlEncodeUtil.isEmpty(contentString)) {
            contentString= "";
        }

        // The fallback drawable is set explicitly so a recycled row does not keep the previous
        // avatar.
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
        // The layout is shared with the product comment list, so the star bar must be hidden here
        // each time.
        viewHolder.ratingBar.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
