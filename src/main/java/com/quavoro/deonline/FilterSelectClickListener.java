/*
 * Click handler that runs the page's de_animal_select JavaScript function through a javascript:
 * URL. It acts only when UrlEncodeUtil.isNotEmpty accepts the hosting WebViewActivity's type and
 * that type equals one of six listed screen names. Any other type does nothing.
 */
package com.quavoro.deonline;

import android.view.View;

import com.talriza.kit.utils.util.UrlEncodeUtil;

class FilterSelectClickListener implements View.OnClickListener
{
	final WebViewActivity activity;

	FilterSelectClickListener(WebViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The type is read again on each click, so a change to activity.type takes effect on the
		// next tap.
		if (UrlEncodeUtil.isNotEmpty(activity.type))
		{
			if (activity.type.equals("ExpertFilterPopuwindow"))
			{// 专家段的页面
				// Every branch loads the same script and differs only in the type string it
				// accepts. For example, "Animaldetail" and "NewsFilterPopuwindow" both run
				// javascript:de_animal_select().
				activity.webView
						.loadUrl("javascript:de_animal_select()");
			} else if (activity.type.equals("ProductFilterPopuwindow"))
			{// 产品段的页面
				activity.webView
						.loadUrl("javascript:de_animal_select()");

			} else if (activity.type.equals("NewsFilterPopuwindow"))
			{// 新闻段的页面
				activity.webView
						.loadUrl("javascript:de_animal_select()");
			}
			else if (activity.type.equals("ActivityUserData"))
			{// 我的资料
				activity.webView
						.loadUrl("javascript:de_animal_select()");
			}
			else if (activity.type.equals("Animaldetail"))
			{

				activity.webView
						.loadUrl("javascript:de_animal_select()");

			}else if (activity.type.equals("ActivityBussinessCertificate"))
			{

				activity.webView
						.loadUrl("javascript:de_animal_select()");

			}
		}
	}
}
