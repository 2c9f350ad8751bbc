/*
 * Shows eight animal categories, and on a tap builds an intent with that category's codes plus the
 * mode this screen was opened with. The TYPE extra sets the mode: for ADD or EDIT the details
 * screen is started for a result, and for QUES the intent goes back to the caller as the result
 * and this screen closes. Each category sets type (read by the details screen as its animal code),
 * question_type (the display name) and question_code.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.ui.TitleBar;
import com.talriza.kit.utils.util.Out;

/**
 * 发布产品前选择类别
 */
public class ActivityPublishProType extends BaseActivity implements OnClickListener {
	// 自定义控件
	TitleBar titleBar;
	/**
	 * Holds the most recently created instance; the click and result handlers finish through it.
	 */
	static ActivityPublishProType inst;
	//属性声明
	private TextView petText;			//宠物
	private TextView familyText;		//家禽
	private TextView livestockText;		//家畜
	private TextView furText;			//毛皮
	private TextView specialText;		//特种
	private TextView wildText;			//野生
	private TextView aquaticText;		//水产
	private TextView othersText;		//其他
	
	/**
	 * Replaced in onCreate by the TYPE extra, which may be null if it is absent; any value other
	 * than ADD, EDIT or QUES makes category taps do nothing visible.
	 */
	private String pubType = "";		//发布类型
	private void initViews() {
		petText	= (TextView) findViewById(R.id.tv_chong_wu);
		familyText	= (TextView) findViewById(R.id.tv_jia_qin);
		livestockText	= (TextView) findViewById(R.id.tv_jia_chu);
		furText	= (TextView) findViewById(R.id.tv_mao_pi);
		specialText	= (TextView) findViewById(R.id.tv_te_zhong);
		wildText	= (TextView) findViewById(R.id.tv_ye_sheng);
		aquaticText	= (TextView) findViewById(R.id.tv_shui_chan);
		othersText	= (TextView) findViewById(R.id.tv_others);
		// All eight categories share this activity's onClick, which tells them apart by view id.
		petText.setOnClickListener(this);
		familyText.setOnClickListener(this);
		livestockText.setOnClickListener(this);
		furText.setOnClickListener(this);
		specialText.setOnClickListener(this);
		wildText.setOnClickListener(this);
		aquaticText.setOnClickListener(this);
		othersText.setOnClickListener(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 7 from the started screen closes this one as well; any other result leaves
		// it open.
		if (resultCode == 7) {
			inst.finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 各种发布类型入口
	 */
	@Override
	public void onClick(View v) {
		// Every branch follows the same pattern and differs only in the three category extras.
		switch (v.getId()) {
		case R.id.tv_chong_wu:
			//宠物
			Intent intent0	= new Intent(this,ActivityPublishProDetails.class);
			// For pets, type is 3 while question_code is 1, so the two codes must be set
			// separately and cannot be derived from each other.
			intent0.putExtra("type", "3");
			intent0.putExtra("question_type", "宠物");
			intent0.putExtra("question_code", "1");
			intent0.putExtra("TYPE", pubType);
			//如果是发布或编辑，则跳入下一个页面
			if ("ADD".equals(pubType) || "EDIT".equals(pubType)) {
				// Every category uses request code 1; onActivityResult looks only at the result
				// code.
				startActivityForResult(intent0,1);
			}
			//如果添加新问题界面跳入，则将选择活动传递回去
			if ("QUES".equals(pubType)) {
				// In QUES mode the intent names the details class but is never started; the caller
				// only reads its extras.
				setResult(RESULT_OK, intent0);
				inst.finish();
			}
			break;
		case R.id.tv_jia_qin:
			//家禽
			Intent intent1	= new Intent(this,ActivityPublishProDetails.class);
			intent1.putExtra("type", "1");
			intent1.putExtra("question_type", "家禽");
			intent1.putExtra("question_code", "2");
			intent1.putExtra("TYPE", pubType);
			//如果是发布或编辑，则跳入下一个页面
			if ("ADD".equals(pubType) || "EDIT".equals(pubType)) {
				startActivityForResult(intent1, 1);
			}
			//如果添加新问题界面跳入，则将选择活动传递回去
			if ("QUES".equals(pubType)) {
				setResult(RESULT_OK, intent1);
				inst.finish();
			}
			break;
		case R.id.tv_jia_chu:
			//家畜
			Intent intent2	= new Intent(this,ActivityPublishProDetails.class);
			intent2.putExtra("type", "2");
			intent2.putExtra("question_type", "家畜");
			intent2.putExtra("question_code", "3");
			intent2.putExtra("TYPE", pubType);
			//如果是发布或编辑，则跳入下一个页面
			if ("ADD".equals(pubType) || "EDIT".equals(pubType)) {
				startActivityForResult(intent2, 1);
			}
			//如果添加新问题界面跳入，则将选择活动传递回去
			if ("QUES".equals(pubType)) {
				setResult(RESULT_OK, intent2);
				inst.finish();
			}
			break;
		case R.id.tv_mao_pi:
			//毛皮
			Intent intent3	= new Intent(this,ActivityPublishProDetails.class);
			intent3.putExtra("type", "5");
			intent3.putExtra("question_type", "毛皮动物");
			intent3.putExtra("question_code", "5");
			intent3.putExtra("TYPE", pubType);
			//如果是发布或编辑，则跳入下一个页面
			if ("ADD".equals(pubType) || "EDIT".equals(pubType)) {
				startActivityForResult(intent3, 1);
			}
			//如果添加新问题界面跳入，则将选择活动传递回去
			if ("QUES".equals(pubType)) {
				setResult(RESULT_OK, intent3);
				inst.finish();
			}
			break;
		case R.id.tv_te_zhong:
			//特种
			Intent intent4	= new Intent(this,ActivityPublishProDetails.class);
			intent4.putExtra("type", "6");
			intent4.putExtra("question_type", "特种养殖");
			intent4.putExtra("question_code", "6");
			intent4.putExtra("TYPE", pubType);
			//如果是发布或编辑，则跳入下一个页面
			if ("ADD".equals(pubType) || "EDIT".equals(pubType)) {
				startActivityForResult(intent4, 1);
			}
			//如果添加新问题界面跳入，则将选择活动传递回去
			if ("QUES".equals(pubType)) {
				setResult(RESULT_OK, intent4);
				inst.finish();
			}
			break;
		case R.id.tv_ye_sheng:
			//野生
			Intent intent5	= new Intent(this,ActivityPublishProDetails.class);
			intent5.putExtra("type", "7");
			intent5.putExtra("question_type", "野生动物");
			intent5.putExtra("question_code", "7");
			intent5.putExtra("TYPE", pubType);
			//如果是发布或编辑，则跳入下一个页面
			if ("ADD".equals(pubType) || "EDIT".equals(pubType)) {
				startActivityForResult(intent5, 1);
			}
			//如果添加新问题界面跳入，则将选择活动传递回去
			if ("QUES".equals(pubType)) {
				setResult(RESULT_OK, intent5);
				inst.finish();
			}
			break;
		case R.id.tv_shui_chan:
			//水产
			Intent intent6	= new Intent(this,ActivityPublishProDetails.class);
			// Aquatic uses 4 for both codes, while poultry and livestock use types 1 and 2 with
			// question codes 2 and 3.
			intent6.putExtra("type", "4");
			intent6.putExtra("question_type", "水产");
			intent6.putExtra("question_code", "4");
			intent6.putExtra("TYPE", pubType);
			//如果是发布或编辑，则跳入下一个页面
			if ("ADD".equals(pubType) || "EDIT".equals(pubType)) {
				startActivityForResult(intent6, 1);
			}
			//如果添加新问题界面跳入，则将选择活动传递回去
			if ("QUES".equals(pubType)) {
				setResult(RESULT_OK, intent6);
				inst.finish();
			}
			break;
		case R.id.tv_others:
			//其他
			Intent intent7	= new Intent(this,ActivityPublishProDetails.class);
			intent7.putExtra("type", "8");
			intent7.putExtra("question_type", "其他动物");
			intent7.putExtra("question_code", "8");
			intent7.putExtra("TYPE", pubType);
			//如果是发布或编辑，则跳入下一个页面
			if ("ADD".equals(pubType) || "EDIT".equals(pubType)) {
				startActivityForResult(intent7, 1);
			}
			//如果添加新问题界面跳入，则将选择活动传递回去
			if ("QUES".equals(pubType)) {
				setResult(RESULT_OK, intent7);
				inst.finish();
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_type);
		initViews();
		inst	= this;
		if (getIntent() != null) {
			// Throws if the extras bundle is missing, so callers must always supply it along with
			// TYPE.
			pubType = getIntent().getExtras().getString("TYPE");
		}
		Out.debug(pubType);
		titleBar	= new TitleBar(this);
		titleBar.setTitle("选择类别");
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		// PublishTypeCloseListener is given this activity to handle the back icon.
		titleBar.setLeftListener(new PublishTypeCloseListener(this));
	}
}
