/*
 * Handles confirmation in the clear-cache dialog. It deletes the image cache folder that
 * UserCenterFragment measured in refreshCacheSize, blanks the size hint, and then empties the four
 * in-memory caches of the shared kit instance.
 */
package com.quavoro.deonline.fragment;

import android.content.DialogInterface;

import com.quavoro.deonline.base.MApplication;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.FileUtil;
import com.talriza.kit.utils.util.Out;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener
{
	UserCenterFragment fragment;
	ClearCacheConfirmListener(UserCenterFragment fragment){
		this.fragment = fragment ;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Both values come from the last refreshCacheSize. If the folder was not measured, nothing
		// is deleted and only a warning is logged.
		if(fragment.cacheExists && fragment.cacheFile != null){
			boolean success =FileUtil.deleteRecursively(fragment.cacheFile); 
			if(success){
				AlertHelper.showToast(fragment.context, "已清除缓存") ;
				fragment.cacheSizeView.setHint("");
				// The in-memory caches are cleared only after the folder delete reports success,
				// so a failed delete leaves them untouched.
				MApplication.kitInstance.cacheStore.bitmapCache.clear();
				MApplication.kitInstance.cacheStore.fileCache.clear();
				MApplication.kitInstance.cacheStore.urlCache.clear();
				MApplication.kitInstance.cacheStore.taskCache.clear();
			} else {
				Out.warn("rl_clean onclick", "file 存在 删除失败") ;
			}
		} else {
			Out.warn("rl_clean onclick", "iscache=" + fragment.cacheExists+"  file is null?" + (fragment.cacheFile  == null ));  
		}
	}
}
