/*
 * Response callback that parses the reply as ResponseEntity<VersionModel>. When the entity reports
 * ok, it passes the data to MainActivity.checkVersion, and it runs the base onSuccess in every
 * case.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.VersionModel;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;

class VersionResponseCallback extends ResponseCallback
{
	final MainActivity activity;
	VersionResponseCallback(MainActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onSuccess(Object response)
	{
		VersionResponseType versionResponseType=new VersionResponseType(this);
		// The text parsed is response.toString(), so the response object must print as the JSON
		// body.
		ResponseEntity<VersionModel> entity = GsonUtils.ConvertResponseEntity(response.toString(), versionResponseType);
		if (entity.isOk())
		{
			VersionModel vModel = entity.getData();
			activity.checkVersion(vModel);
		}
		super.onSuccess(response);
		
	}

}
