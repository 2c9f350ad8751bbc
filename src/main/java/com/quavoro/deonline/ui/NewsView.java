/*
 * Builds one news row: it inflates the row layout into itself and fills the title, date, intro and
 * image from a NewsModel. Row clicks go to a detail listener. Both constructors store the model
 * and create the image loader before calling initView. That order matters because initView
 * immediately calls initdata, which reads the model and uses the loader. Only the two-argument
 * constructor loads the fallback bitmap.
 */
package com.quavoro.deonline.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.utils.MyTimeUtils;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.FinalBitmap;

public class NewsView extends RelativeLayout {
    private FinalBitmap finalBitmap;
    ImageView img_photo;
    NewsModel model;
    int index;
    TextView tv_title, tv_date, tv_content;
    Context mcontext;
    RelativeLayout rl_all;
    private Bitmap loadingFailBitmap;
    View convertView;

    public NewsView(Context context, AttributeSet attrs, NewsModel model) {
        super(context, attrs);
        this.mcontext = context;
        this.model = model;
        finalBitmap = FinalBitmap.create(context);
        this.initView(context);
    }

    public NewsView(Context context, NewsModel model) {
        super(context);
        this.mcontext = context;
        this.model = model;
        finalBitmap = FinalBitmap.create(context);
        loadingFailBitmap = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.img_net_small)).getBitmap();
        this.initView(context);
    }


    private void initView(Context context) {
        // With attachToRoot true, the row's views become children of this layout, and the returned
        // view is this layout itself.
        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_news, this, true);
        img_photo = (ImageView) convertView.findViewById(R.id.img_news);
        tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
        // The listener is handed this whole view rather than the model.
        rl_all.setOnClickListener(new NewsDetailClickListener(this));
        this.initdata();
    }

    private void initdata() {
        String title = model.getTitle();
        String creatTime = model.getCreateTime();
        String content = model.getMtIntro();
        String imgURL = model.getImgPic();
        // A null or empty field is normalised to "", so setText and startsWith below never receive
        // null.
        if (UrlEncodeUtil.isEmpty(title) || title == null)
            title = "";
        if (UrlEncodeUtil.isEmpty(creatTime) || creatTime == null)
            creatTime = "";
        if (UrlEncodeUtil.isEmpty(content) || content == null)
            content = "";
        if (UrlEncodeUtil.isEmpty(imgURL) || imgURL == null)
            imgURL = "";
        // relative image paths are served from the news host
        if (!imgURL.startsWith("http:") && !imgURL.startsWith("https:"))
            imgURL = "http://www.news-site.example" + imgURL;
        // The URL is absolute by now: "/img/a.jpg" has become the host followed by "/img/a.jpg",
        // and an empty value becomes the bare host. The same fallback bitmap serves as both the
        // placeholder while loading and the image shown on failure.
        finalBitmap.display(img_photo, imgURL, loadingFailBitmap,
                loadingFailBitmap);
        tv_title.setText(title);
        // getClockTime may receive "" when the model has no create time.
        tv_date.setText(MyTimeUtils.getClockTime(creatTime));
        tv_content.setText(content);
        Out.info("TKINFO", "http://www.news-site.example" + imgURL);
    }
}
