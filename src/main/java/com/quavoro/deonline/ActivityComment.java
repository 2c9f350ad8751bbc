/*
 * Posts a product review. The five star buttons set score from "1" to "5" and redraw the stars,
 * and the right title action carries CommentSubmitListener. checkAndSubmit rejects empty text and
 * otherwise calls submitComment, which sends the order and product ids, score, text and token
 * through HttpUtil with CommentCallback handling the reply. Both ids come from the launching
 * intent in onCreate.
 */
package com.quavoro.deonline;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.ConstantsUtil;
import com.quavoro.deonline.utils.HttpUtil;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import net.tsz.afinal.http.AjaxParams;

public class ActivityComment extends BaseActivity implements View.OnClickListener{
	TitleBar titleBar;//标题栏
	static ActivityComment instance;
	EditText inputEdit;
	TextView indexText;
	ImageButton star1,star2,star3,star4,star5;
	/**
	 * score starts at "0", so a review submitted without tapping a star sends Score "0".
	 */
	String content,orderId,productId,score="0";
	
	//发表评价
	private void submitComment(String productId,String orderId,String content,String score){
		AjaxParams params = new AjaxParams();
		params.put("ProductId", productId);
		params.put("OrderId", orderId);
		params.put("Score", score);
		params.put("MtContent", content);
		// Logged before the token is added, so the debug line holds only the review fields.
		Out.info("params",params.toString());
		params.put("token", MApplication.getToken());
		// The request goes through the shared HttpUtil instance to the comment add endpoint, and
		// CommentCallback is given this activity.
		HttpUtil.getInstance().getRespon(ConstantsUtil.ProductCommentController.Add, params, new CommentCallback(this));
	}
	
	private void initViews() {
		inputEdit = (EditText) findViewById(R.id.et_input);
		indexText = (TextView) findViewById(R.id.tv_index);
		star1 = (ImageButton) findViewById(R.id.imgtn_1);
		star2 = (ImageButton) findViewById(R.id.imgtn_2);
		star3 = (ImageButton) findViewById(R.id.imgtn_3);
		star4 = (ImageButton) findViewById(R.id.imgtn_4);
		star5 = (ImageButton) findViewById(R.id.imgtn_5);
		
		
		star1.setOnClickListener(this);
		star2.setOnClickListener(this);
		star3.setOnClickListener(this);
		star4.setOnClickListener(this);
		star5.setOnClickListener(this);
	}
	
	//内容判断
	final void checkAndSubmit(){
		content = inputEdit.getText().toString();
		// Only truly empty text is rejected; text made only of spaces has a length above zero and
		// is submitted.
		if (content.length()<=0) {
			AlertHelper.showToast(instance, "回复内容不能为空!");
		}else{
			submitComment(productId,orderId,content,score);
		}
	}

	@Override
	public void onClick(View arg0) {
		// Each star fills itself and every lower star and clears every higher one. For example,
		// tapping the third star fills stars 1 to 3, clears 4 and 5 and sets score to "3". Tapping
		// the same star again gives the same result.
		if (arg0 == star1) {
			star1.setImageDrawable(getResources().getDrawable(R.drawable.icon_evaluate_star));
			star2.setImageDrawable(getResources().getDrawable(R.drawable.icon_btn_collect_noselected));
			star3.setImageDrawable(getResources().getDrawable(R.drawable.icon_btn_collect_noselected));
			star4.setImageDrawable(getResources().getDrawable(R.drawable.icon_btn_collect_noselected));
			star5.setImageDrawable(getResources().getDrawable(R.drawable.icon_btn_collect_noselected));
			score = "1";
		}else if(arg0 == star2){
			star1.setImageDrawable(getResources().getDrawable(R.drawable.icon_evaluate_star));
			star2.setImageDrawable(getResources().getDrawable(R.drawable.icon_evaluate_star));
			star3.setImageDrawable(getResources().getDrawable(R.drawable.icon_btn_collect_noselected));
			star4.setImageDrawable(getResources().getDrawable(R.drawable.icon_btn_collect_noselected));
			star5.setImageDrawable(getResources().getDrawable(R.drawable.icon_btn_collect_noselected));
			score = "2";
		}else if (arg0 == star3) {
			star1.setImageDrawable(getResources().getDrawable(R.drawable.icon_evaluate_star));
			star2.setImageDrawable(getResources().getDrawable(R.drawable.icon_evaluate_star));
			star3.setImageDrawable(getResources().getDrawable(R.drawable.icon_evaluate_star));
			star4.setImageDrawable(getResources().getDrawable(R.drawable.icon_btn_collect_noselected));
			star5.setImageDrawable(getResources().getDrawable(R.drawable.icon_btn_collect_noselected));
			score = "3";
		}else if(arg0 == star4){
			star1.setImageDrawable(getResources().getDrawable(R.drawable.icon_evaluate_star));
			star2.setImageDrawable(getResources().getDrawable(R.drawable.icon_evaluate_star));
			star3.setImageDrawable(getResources().getDrawable(R.drawable.icon_evaluate_star));
			star4.setImageDrawable(getResources().getDrawable(R.drawable.icon_evaluate_star));
			star5.setImageDrawable(getResources().getDrawable(R.drawable.icon_btn_collect_noselected));
			score = "4";
		}else if(arg0 == star5){
			star1.setImageDrawable(getResources().getDrawable(R.drawable.icon_evaluate_star));
			star2.setImageDrawable(getResources().getDrawable(R.drawable.icon_evaluate_star));
			star3.setImageDrawable(getResources().getDrawable(R.drawable.icon_evaluate_star));
			star4.setImageDrawable(getResources().getDrawable(R.drawable.icon_evaluate_star));
			star5.setImageDrawable(getResources().getDrawable(R.drawable.icon_evaluate_star));
			score = "5";
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		instance = this;
		titleBar = new TitleBar(instance);//标题栏
		titleBar.setTitle("发表评价");//标题
		titleBar.setLeftIcon(R.drawable.btn_bg_back);// 标题栏左侧图标
		titleBar.setLeftListener(new CommentBackListener(this));// 标题栏左侧返回监听

		titleBar.tv_right.setText("提交");
		// The right title action submits the review through CommentSubmitListener.
		titleBar.setRightListener(new CommentSubmitListener(this));

		// Both ids are read once here and kept in fields for submitComment; the intent must carry
		// the ORDERID and PRODUCTID extras.
		orderId = getIntent().getExtras().getString("ORDERID");
		productId = getIntent().getExtras().getString("PRODUCTID");
		initViews();

	}
}
