/*
 * JavaScript bridge for AnimaldetailTestView. A page calls JsCB with a JSON string whose code
 * field chooses the action. For code 动物, the info field goes back to the caller with result code
 * 1, and the activity finishes.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.quavoro.deonline.js.JSInterface;
import com.talriza.kit.utils.util.Out;

import org.json.JSONObject;

class JsResultInterface implements JSInterface
{
	final AnimaldetailTestView activity;

	JsResultInterface(AnimaldetailTestView activity)
	{
		this.activity = activity;
	}

	/**
	 * The annotation exposes this method to page scripts. WebView runs such calls on its own
	 * background thread, not on the UI thread.
	 */
	@JavascriptInterface
	@Override
	public void JsCB(String json)
	{
		try
		{
			System.out.println("返回的数据为========》》" + json);
			if (json != null)
			{
				JSONObject jsonObject = new JSONObject(json);
				String code = jsonObject.getString("code");
				if (code == null)
				{
					Out.error(
							activity.getLocalClassName(),
							"there is no code in the js interface, pls contact the web programers!");
				} else
				{
					Out.info("TKINFO", "code" + code);
					if (code.equals("动物"))
					{
						// For example, {"code":"动物","info":"x"} returns an Intent with extra
						// info="x" and result code 1.
						Intent i = new Intent();
						i.putExtra("info", jsonObject.getString("info"));
						activity.setResult(1, i);
						activity.finish();

					} else if (code.equals("查看相关专家"))
					{
					} else if (code.equals("查看相关产品"))
					{

					} else if (code.equals("查看相关产品"))
					{

					}
					Out.info("TKINFO", code);
				}
			}
		} catch (Exception e)
		{
			// Malformed JSON or a missing key is printed here and otherwise ignored.
			e.printStackTrace();
		}

	}

}
