/*
 * Mutable description of one request: URL, request and URL type, headers, query params, path
 * segments, cookies, flag, listener, context, charset and timeout. The charset and timeout
 * defaults are read from the kit config each time an instance is created, so KitServices must be
 * set up first and HTTP_TIME_OUT must parse as an int. UrlBuilder reads the URL, params, method
 * and param_list to form the final address.
 */
package com.talriza.kit.utils.http;

import android.content.Context;

import com.talriza.kit.KitConfig;
import com.talriza.kit.KitServices;
import com.talriza.kit.utils.util.Out;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * web请求基类, 定义通讯请求相关参数
 * 
 */
public class WebRequest implements Serializable {

	/**
	 * Field initializers run before this body, so header ends up as an empty map rather than null
	 * and param is replaced with a fresh empty map.
	 */
	public WebRequest() {
		header = new HashMap<String, String>();
		param = new HashMap<String, String>();
	}

	private static final long serialVersionUID = 5766561946295863662L;

	/** web 请求监听接口 */
	private WebRequestListener listener = null;

	/** 请求时候的cookie **/
	private List<String> cookiesList = new ArrayList<String>();

	private String url = "";

	private RequestType requestType = RequestType.httpClientGet;

	private UrlType urlType = UrlType.PURL;

	private HashMap<String, String> header = null;

	private String Method = null;

	/**
	 * 请求参数
	 */
	private HashMap<String, String> param = new HashMap<String, String>();

	/**
	 * Stays null until set; UrlBuilder checks for null before adding path segments.
	 */
	private List<String> param_list = null;
	/**
	 * 网络请求的标识
	 */
	private int flag = 0;

	/**
	 * Each new instance copies the configured charset; setCharSet changes only this request.
	 */
	private String charSet = KitServices.getInstance().config
			.getValue(KitConfig.CONFIG.CHARSET_URL).toString();

	private int timeOut = Integer.parseInt(KitServices.getInstance().config
			.getValue(KitConfig.CONFIG.HTTP_TIME_OUT).toString());

	/**
	 * A null value is logged and skipped, and a repeated name replaces the earlier value. Returns
	 * this so that calls can be chained.
	 */
	public WebRequest addParam(String name, String value) {
		if ((value != null)) {
			param.put(name, value);
		} else {
			Out.error(name, "value is null");
		}
		return this;
	}

	/**
	 * 获取字符集
	 * 
	 * @return 字符集
	 */
	public String getCharSet() {
		return charSet;
	}

	/**
	 * 获取上下文参数
	 * 
	 * @return
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * 获取cookies请求
	 * 
	 * @return 随请求发送的cookies内容
	 */
	public String getCookies() {
		// Only the first cookie is returned; an empty list gives "".
		if (cookiesList.size() > 0) {
			return cookiesList.get(0);
		} else {
			return "";
		}
	}

	public List<String> getCookiesList() {
		return cookiesList;
	}

	/**
	 * 获取请求标识
	 * 
	 * @return 本次请求标识
	 */
	public int getFlag() {
		return flag;
	}

	/**
	 * 获取请求头
	 * 
	 * @return 请求头
	 */
	public HashMap<String, String> getHeader() {
		return header;
	}

	/**
	 * 获取监听事件
	 * 
	 * @return 监听事件
	 */
	public WebRequestListener getListener() {
		return listener;
	}

	public String getMethod() {
		return Method;
	}

	public HashMap<String, String> getParam() {
		return param;
	}

	public List<String> getParam_list() {
		return param_list;
	}

	public RequestType getRequestType() {
		return requestType;
	}

	/**
	 * 获得响应的超时时间
	 * 
	 * @return 超时时间
	 */
	public int getTimeOut() {
		return timeOut;
	}

	/**
	 * 获得请求URL
	 * 
	 * @return
	 */
	public String getUrl() {
		return url;
	}

	public UrlType getUrlType() {
		return urlType;
	}

	/**
	 * 设置字符集
	 * 
	 * @param charSet
	 *            字符串
	 */
	public void setCharSet(String charSet) {
		this.charSet = charSet;
	}

	/**
	 * 设置上下文
	 * 
	 * @param context
	 *            调用者上下文
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 设置cookies,发送本次请求所需要的一个cookie
	 * 
	 * @param cookies
	 *            请求所需要的cookie
	 */
	public void setCookies(String cookies) {
		if (cookiesList == null) {
			cookiesList = new ArrayList<String>();
		}
		// Replaces only the first cookie and keeps any others in the list.
		if (cookiesList.size() > 0) {
			cookiesList.set(0, cookies);
		} else {
			cookiesList.add(cookies);
		}
	}

	/**
	 * 设置cookies，发送本次请求需要的几个cookie
	 * 
	 * @param cookiesList
	 *            所需要发送的cookie的列表
	 */
	public void setCookiesList(List<String> cookiesList) {
		// Each cookie is logged at warn level. The caller's list is stored as given, so later
		// changes the caller makes to it show up here.
		for (String item : cookiesList) {
			Out.warn("->" + item);
		}
		this.cookiesList = cookiesList;
	}

	/**
	 * 设置请求标识
	 * 
	 * @param flag
	 *            本次请求的标识
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * The whole header map is replaced by one holding only this entry, so headers set earlier are
	 * dropped.
	 */
	public void setHeader(String key, String value) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		setHeader(map);
	}

	/**
	 * 设置头
	 * 
	 * @param header
	 *            要发送的Http header
	 */
	public void setHeader(HashMap<String, String> header) {
		this.header = header;
	}

	/**
	 * 设置监听
	 * 
	 * @param listener
	 *            接口定义的事件监听器
	 */
	public void setListener(WebRequestListener listener) {
		this.listener = listener;
	}

	public void setMethod(String method) {
		this.Method = method;
	}

	/**
	 * Replaces the whole map, including anything added earlier with addParam.
	 */
	public void setParam(HashMap<String, String> param) {
		this.param = param;
	}

	public void setParam_list(List<String> param_list) {
		this.param_list = param_list;
	}

	public void setRequestType(RequestType requestType) {
		this.requestType = requestType;
	}

	/**
	 * 设置超时时间
	 * 
	 * @param timeOut
	 */
	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUrlType(UrlType urlType) {
		this.urlType = urlType;
	}

	private Context context;

	public enum RequestType {
		httpClientGet, httpClientPost, httpConnGet, httpConnPost, image
	}

	public enum UrlType {
		REST, PURL, URI
	}

}
