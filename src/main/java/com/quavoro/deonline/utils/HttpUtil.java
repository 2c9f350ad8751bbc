/*
 * Provides one lazily created HttpUtil and one shared FinalHttp client, and sends GET requests
 * that always carry a token parameter read from MApplication. Each response goes to an
 * HttpCallback that wraps the caller's ResponseCallback.
 */
package com.quavoro.deonline.utils;

import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.callback.ResponseCallback;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class HttpUtil {

	private  static HttpUtil httpUtil=null;

	private HttpUtil(){

	}

	private static FinalHttp finalHttp;

	private static  FinalBitmap finalBitmap;
	public static HttpUtil getInstance(){
		// Not synchronized; finalHttp is only built here, so getInstance must precede getHttpFinal
		// and getRespon.
		if(httpUtil==null){
			httpUtil=new HttpUtil();
		}
		if(finalHttp==null){
			finalHttp=new FinalHttp();
		}
		return httpUtil;
	}

	public  static String getLocation(){
		return null;
	}
	public FinalHttp getHttpFinal(){
		return finalHttp ;
	}

	public String getRespon( String url, final AjaxParams params, final ResponseCallback callback) {
		// A null or empty token is sent as an empty value, so the token key is present on every
		// request; params must not be null.
		if(MApplication.getToken()!=null&&!"".equals(MApplication.getToken())){
			params.put("token",MApplication.getToken()) ;
		}else {
			params.put("token","") ;
		}
		finalHttp.get(url, params, new HttpCallback(this, callback));
		return null ;
	}
}
