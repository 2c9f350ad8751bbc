/*
 * Collects the server endpoint strings and request parameter key names the client uses, as static
 * strings grouped by feature area, with nested classes bundling the endpoints of one server path
 * group. Most values are built by prefixing BASEURL when the class initializes, so they are
 * complete URLs. Others hold only a path starting with /Service/, and the caller must join them to
 * a base before requesting. Fields without final can be reassigned at runtime, and because they
 * are shared statics every later reader sees the new value.
 */
package com.quavoro.deonline.utils;

public class ConstantsUtil {

	/**
	 * 一级模块（Controller级别）
	 *
	 */
	public static final String BASEURL = "http://www.service.example";//基础接口地址
	/**
	 * Plain key string with no BASEURL prefix, unlike the endpoint fields around it, so it names a
	 * request parameter rather than a target.
	 */
	public static String page = "page";
	public static String id = "id";
	public static String AnimalCategory = BASEURL+"/Service/AnimalCategory/Index";
	public static String url_USER_OTHERSETTING = BASEURL+"/Service/AboutUs/Index";
	/**
	 * Ends in an empty token= query value, so the caller appends the token text directly; any
	 * further parameters must then be joined with & rather than ?.
	 */
	public static String url_USER_OTHEREXPERTCONFIRM = BASEURL+"/Service/My/ExpertInfo?token=";
	public static String SEARCH = BASEURL+"/Service/Search/SearchList";
	public static String title = "title";
	public static String UPLOADORDER = BASEURL+"/Service/Order/Add";
	/**
	 * Declared final, unlike its non-final neighbours, so this URL cannot be replaced at runtime.
	 */
	public static final String UPDATEPASSWORD = BASEURL+"/Service/User/UpdatePassword";
	public static String UPDATESTOREINFO = BASEURL+"/Service/User/UpdateStoreInfo";
	public static String URL_ERRORREPORT = BASEURL+"/Service/ErrorLog/Index";

	//工业种类Controller
	public static class IndustryCategoryController{
		/**
		 * Reached as ConstantsUtil.IndustryCategoryController.IndustryCategory; the path carries a
		 * fixed trailing android segment that CategoryList does not have.
		 */
		public static String IndustryCategory = BASEURL+"/Service/IndustryCategory/index/android";
		public static String CategoryList = BASEURL+"/Service/IndustryCategory/CategoryList";
		/**
		 * Key name for a request parameter, used alongside the two URLs above.
		 */
		public static String pid = "pid";
	}

	/**
	 * 二级模块模块（Action级别）
	 *
	 */
	//user模块  ---------------------->>>>
	public static final String URL_USERS_FEEDBACK = "/Service/Opintion/Index";
	/**
	 * Relative path without BASEURL, unlike the full URLs that follow, so it cannot be requested
	 * as it stands.
	 */
	public static final String URL_USERS_UPDATEVERSION = "/Service/Update/Index";
	public static final String URL_USERS_SUGGESTUSERLIST = BASEURL + "/Service/User/SuggestUserList";//推荐的服务商列表
	public static final String URL_USERS_SEARCHUSERLIST = BASEURL + "/Service/User/SearchList";//查询服务商
	public static final String URL_USERS_REGISTER = BASEURL + "/Service/User/Register";//注册
	public static final String URL_USERS_LOGIN = BASEURL + "/Service/User/Login";//登录
	public static final String URL_USERS_FINDPASSWORD = BASEURL + "/Service/User/FindPassword";//找回密码
	public static final String URL_USERS_UPDATEINFO = BASEURL + "/Service/User/UpdateInfo";//个人信息修改
	public static final String URL_USERS_SENDSMS = BASEURL + "/Service/User/SendSms";//发送短信
	//个人中心添加服务商
	public static final String URL_USERS_COLLECTEXPTER = BASEURL + "/Service/ExpertCollect/Add";
	/**
	 * These two full URLs are identical to ExpertCollectController.Add and Delete, so changing a
	 * server path means changing both copies.
	 */
	public static final String URL_USERS_DELECOLLECTEXPTER = BASEURL + "/Service/ExpertCollect/Delete";
	 //服务商 模块  ---------------------->>>>
	//1.我的服务商
	public static final String URL_USER_COLLECT = "/Service/ExpertCollect/List";
	//2.我的服务商动物
	public static final String URL_USER_WEBVIEW_MYANAIMAL = BASEURL + "/Service/AnimalCategory/List?id=";
	/**
	 * The UserAnimal and Product paths in this block are relative, while the WebView constants
	 * next to them are full URLs.
	 */
	public static final String URL_USER_ANIMAL = "/Service/UserAnimal/UserAnimalList";
	public static final String URL_USER_ANIMAL_ADD = "/Service/UserAnimal/Add";
	public static final String URL_USER_ANIMAL_DELETE = "/Service/UserAnimal/Delete";
	public static final String URL_USER_ANIMAL_UPDATE = "/Service/UserAnimal/Update";
	//3.我的产品
	public static final String URL_USER_PRODUCT = "/Service/Product/GetProductListByUserId";
	public static final String URL_USER_PRODUCT_ADD = "/Service/Product/Add";
	public static final String URL_USER_PRODUCT_ADDPIC = "/Service/Product/AddPic";
	public static final String URL_USER_PRODUCT_DELETEPIC = "/Service/Product/DeletePic";
	public static final String URL_USER_PRODUCT_DELETE = "/Service/Product/Delete";
	public static final String URL_USER_PRODUCT_UPDATE = "/Service/Product/Update";
	//5.我的订单列表(会员)
	public static final String URL_USER_WEBVIEW_MYORDERLIST = BASEURL + "/Service/My/OrderList?token=";
	//6.服务商订单(nativeview)
	public static final String URL_USER_WEBVIEW_MYORDERLIST_SELLER = BASEURL + "/Service/My/SellerOrderList?token=";
	/**
	 * Relative path, unlike the full-URL order list constants just above it.
	 */
	public static final String URL_Product_MYORDERLIST = "/Service/Order/MyList";
	public static final String URL_Product_SUGGESTPRODUCTLIST = "/Service/Product/SearchList";
	//9.个人中心
	public static final String URL_USER_WEBVIEW_MYASKLIST = BASEURL + "/Service/My/QuestionList?token=";
	public static final String URL_USER_WEBVIEW_MYASSESSLIST = BASEURL+"/Service/My/CommentList?token=";
	//首页 模块    ----------------------->>>>
	//新闻部分
	public static final String URL_HOME_PICTURELIST = "/Service/Ppt/List";
	/**
	 * The same path as NewsCollectController.List, but without the base, so the two forms serve
	 * callers that build URLs differently.
	 */
	public static final String URL_NEWS_COLLECT = "/Service/NewsCollect/List";
	/**
	 * Matches ProductCollectController.List apart from the missing base.
	 */
	public static final String URL_PRODUCT_COLLECT = "/Service/ProductCollect/List";
	public static final String URL_NEWS_SUGGEST = "/Service/News/SuggestList";
	/**
	 * Same server path as QuestionController.Add, kept here as a relative path.
	 */
	public static final String URL_HOME_QUESTION_ADD = "/Service/Question/Add";


	//消息部分 模块    ----------------------->>>>

	public static final String URL_MESSAGE_LIST = "/Service/Msg/List";
	public static final String URL_MESSAGE_UNREAD = "/Service/LeaveMsg/UnReadList";
	public static final String URL_MESSAGE_DEL = "/Service/Msg/Delete";
	/**
	 * Relative path; despite the field name it points at the unread-count action of the Msg group.
	 */
	public static final String URL_MESSAGE_IS_NULL = "/Service/Msg/UnReadNum";
	public static final String URL_MESSAGE_ISREAD = "/Service/Msg/Read";
	public static final String URL_MESSAGE_SEND = "/Service/LeaveMsg/Add";

	//服务商私信
	public static final String URL_MESSAGE_LEAVE = "/Service/LeaveMsg/List";
	/**
	 * Points into the User path group, although it is listed with the message endpoints.
	 */
	public static final String URL_EXPERT_MSG = "/Service/User/GetUserById";


	/**
	 * Ends in a slash, so an identifier is appended as a path segment rather than as a query
	 * parameter.
	 */
	public static final String URL_NEWS_DETAILS = BASEURL + "/Service/News/Detail/";//新闻详情
	public static final String URL_NEWS_SERCHE = "/Service/News/SearchList";//搜索新闻列表


	/**
	 * Controller模块----问题
	 */
	public static class QuestionController {
		/**
		 * Every URL in this class is a complete address; content and animalCode below are
		 * parameter key names used with them.
		 */
		public static String Add = BASEURL+"/Service/Question/Add";
		public static String AddPic = BASEURL+"/Service/Question/AddPic";
		public static String GetQuestionById = BASEURL+"/Service/Question/GetQuestionById";
		public static String SearchList = BASEURL+"/Service/Question/SearchList";

		public static String CollectAdd = BASEURL+"/Service/QuestionCollect/Add";
		/**
		 * The removal actions here use Remove in the path, while the other collection classes use
		 * Delete.
		 */
		public static String CollectDelete = BASEURL+"/Service/QuestionCollect/Remove";

		public static String ZanAdd = BASEURL+"/Service/QuestionZan/Add";
		public static String ZanDelete = BASEURL+"/Service/QuestionZan/Remove";

		/**
		 * Key names, not URLs, so they carry no BASEURL prefix.
		 */
		public static String content = "content";
		public static String animalCode = "animalCode";

		//评论
		public static String CommentAdd = BASEURL+"/Service/QuestionComment/Add";
		/**
		 * Comments are listed through ListById, not List as in ProductCommentController.
		 */
		public static String CommentList = BASEURL+"/Service/QuestionComment/ListById";
	}
	/**
	 * Controller模块----新闻收藏
	 */
	public static class NewsCollectController {
		public static String Add = BASEURL+"/Service/NewsCollect/Add";
		public static String Delete = BASEURL+"/Service/NewsCollect/Delete";
		public static String List = BASEURL+"/Service/NewsCollect/List";
		/**
		 * Lives under the News path group, not NewsCollect, even though it sits in this class.
		 */
		public static String GetNewsById = BASEURL+"/Service/News/GetNewsById";
	}
	/**
	 * Controller模块----产品收藏
	 */
	public static class ProductCollectController {
		public static String Add = BASEURL+"/Service/ProductCollect/Add";
		public static String Delete = BASEURL+"/Service/ProductCollect/Delete";
		public static String List = BASEURL+"/Service/ProductCollect/List";

		public static String ZanAdd = BASEURL+"/Service/ProductZan/Add";
		/**
		 * Uses Delete where QuestionController.ZanDelete uses Remove, so the two cannot share one
		 * path pattern.
		 */
		public static String ZanDelete = BASEURL+"/Service/ProductZan/Delete";

	}
	/**
	 * Controller模块----服务商收藏
	 */
	public static class ExpertCollectController {
		public static String Add = BASEURL+"/Service/ExpertCollect/Add";
		public static String Delete = BASEURL+"/Service/ExpertCollect/Delete";
		public static String List = BASEURL+"/Service/ExpertCollect/List";
		/**
		 * Parameter key name used with the expert collect URLs above.
		 */
		public static String userId = "userId";
	}
	/**
	 * Controller模块----评论
	 */
	public static class ProductCommentController {
		public static String Add = BASEURL+"/Service/ProductComment/Add";
		public static String List = BASEURL+"/Service/ProductComment/List";
		public static String ListById = BASEURL+"/Service/ProductComment/ListById";
		public static String GetByOrderIdProductId = BASEURL+"/Service/ProductComment/GetByOrderIdProductId";
		/**
		 * Product lookup sits under the Product path group, although it is kept with the comment
		 * endpoints.
		 */
		public static String GetProductById = BASEURL+"/Service/Product/GetProductById";
	}
	/**
	 * Controller模块----用户体会
	 */
	public static class UserExperienceController {
		/**
		 * Add, Delete and List follow the same pattern as the collection classes above.
		 */
		public static String Add = BASEURL+"/Service/UserExperience/Add";
		public static String Delete = BASEURL+"/Service/UserExperience/Delete";
		public static String List = BASEURL+"/Service/UserExperience/List";
	}




}
