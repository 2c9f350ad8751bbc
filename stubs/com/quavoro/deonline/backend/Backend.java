// Stands in for the app's backend: the server behind the /Service/... URLs that the app calls on
// several *.example hosts (all one backend). An in-memory HTTP server on com.sun.net.httpserver.
// start() binds a free port on 127.0.0.1 and points the JVM's proxy setting (http.proxyHost,
// http.proxyPort) at it, so the app's URLs stay as they are: a proxied request carries the absolute
// URL, and this server routes by its path whatever the host. Replies are the JSON that
// com.quavoro.deonline.bean.ResponseEntity reads (isOk, info, data, datas, page counts), computed
// from the state that the calls build; seed.json beside this file holds the seed data (news, slides,
// categories, industries, a version, the about page). Uploaded files are kept and served back
// under /Upload/.
package com.quavoro.deonline.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.bean.UserAnimalModel;
import com.quavoro.deonline.bean.UserExperienceModel;
import com.quavoro.deonline.bean.UserModel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Backend {

	private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, String> tokens = new HashMap<String, String>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final Random random = new Random();
	private int nextId = 1000;
	private HttpServer server;

	/**
	 * Loads the seed, binds an ephemeral port on 127.0.0.1 and sets http.proxyHost and
	 * http.proxyPort to it, so every plain-http request of this JVM comes here.
	 */
	public static Backend start() throws IOException {
		Backend backend = new Backend();
		backend.seed();
		backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		backend.server.createContext("/", backend::handle);
		backend.server.setExecutor(Executors.newCachedThreadPool(task -> {
			Thread thread = new Thread(task, "Backend");
			thread.setDaemon(true);
			return thread;
		}));
		backend.server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backend.port()));
		return backend;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Stops the server and clears the proxy setting. */
	public void stop() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** The code that the last SendSms for this mobile "sent", or null. */
	public synchronized String smsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	/** Adds a row to a table (User, News, Version, ...), giving it an Id and CreateTime if it has none. */
	public synchronized JsonObject insert(String table, JsonObject row) {
		if (!row.has("Id")) {
			row.addProperty("Id", String.valueOf(nextId++));
		}
		if (!row.has("CreateTime")) {
			row.addProperty("CreateTime", "/Date(" + System.currentTimeMillis() + ")/");
		}
		if (!row.has("DelFlag")) {
			row.addProperty("DelFlag", "0");
		}
		t(table).add(row);
		return row;
	}

	private void seed() throws IOException {
		try (Reader reader = new InputStreamReader(Backend.class.getResourceAsStream("seed.json"),
				StandardCharsets.UTF_8)) {
			JsonObject all = JsonParser.parseReader(reader).getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : all.entrySet()) {
				for (JsonElement row : e.getValue().getAsJsonArray()) {
					insert(e.getKey(), row.getAsJsonObject());
				}
			}
		}
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		try {
			Req r = read(ex);
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/Upload/")) {
				body = file(path);
				String guess = URLConnection.guessContentTypeFromName(path);
				type = guess != null ? guess : "application/octet-stream";
				if (body == null) {
					status = 404;
					body = new byte[0];
				}
			} else {
				Object out;
				synchronized (this) {
					out = answer(r);
				}
				if (out == null) {
					status = 404;
					out = fail("没有这个接口");
				}
				if (out instanceof String) {
					type = "text/html; charset=utf-8";
					body = ((String) out).getBytes(StandardCharsets.UTF_8);
				} else {
					body = abs((JsonElement) out, r.base).toString().getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			status = 500;
			body = fail(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			ex.getResponseBody().write(body);
		}
		ex.close();
	}

	private Object answer(Req r) {
		try {
			return route(r);
		} catch (Refused e) {
			return fail(e.getMessage());
		}
	}

	private Object route(Req r) {
		switch (r.route) {
		case "user/sendsms": return sendSms(r);
		case "user/register": return register(r);
		case "user/login": return login(r);
		case "user/findpassword": return findPassword(r);
		case "user/updatepassword": return updatePassword(r);
		case "user/updateinfo":
		case "user/updatestoreinfo": return updateInfo(r);
		case "user/getuserbyid": return getUser(r);
		case "user/suggestuserlist": return suggestUsers(r);
		case "user/searchlist": return searchUsers(r);
		case "expertcollect/add": return mark(r, "ExpertCollect", "UserId", "User", r.get("userId"), true, "收藏");
		case "expertcollect/delete": return mark(r, "ExpertCollect", "UserId", "User", r.get("userId"), false, "收藏");
		case "expertcollect/list": return marked(r, "ExpertCollect", "UserId", "User", u -> userView(u, me(r), r));
		case "useranimal/useranimallist": return page(r, newest(where("UserAnimal", "CreateMan", r.get("userId"))));
		case "useranimal/add": return savePet(r, new JsonObject());
		case "useranimal/update": return savePet(r, mine("UserAnimal", r.get("Id"), user(r)));
		case "useranimal/delete": return delete(r, "UserAnimal");
		case "product/getproductlistbyuserid": return page(r, views(newest(where("Product", "CreateMan", r.get("userId"))), p -> productView(p, me(r))));
		case "product/getproductbyid": return ok("", productView(need("Product", r.get("id")), me(r)));
		case "product/searchlist": return searchProducts(r);
		case "product/add": return saveProduct(r, new JsonObject());
		case "product/update": return saveProduct(r, mine("Product", r.get("Id"), user(r)));
		case "product/addpic": return addPics(r, "ProductPic", "ProductId", mine("Product", r.get("productId"), user(r)));
		case "product/deletepic": return deletePic(r);
		case "product/delete": return delete(r, "Product");
		case "productcollect/add": return mark(r, "ProductCollect", "ProductId", "Product", r.get("productId"), true, "收藏");
		case "productcollect/delete": return mark(r, "ProductCollect", "ProductId", "Product", r.get("productId"), false, "收藏");
		case "productcollect/list": return marked(r, "ProductCollect", "ProductId", "Product", p -> productView(p, me(r)));
		case "productzan/add": return mark(r, "ProductZan", "ProductId", "Product", r.get("productId"), true, "点赞");
		case "productzan/delete": return mark(r, "ProductZan", "ProductId", "Product", r.get("productId"), false, "点赞");
		case "productcomment/add": return commentProduct(r);
		case "productcomment/list": return page(r, views(newest(where("ProductComment", "ProductId", r.get("id"))), this::authored));
		case "order/add": return order(r);
		case "news/suggestlist": return suggestNews(r);
		case "news/searchlist": return searchNews(r);
		case "news/getnewsbyid": return ok("", newsView(need("News", r.get("id")), me(r)));
		case "news/detail": return newsPage(r.rest);
		case "newscollect/add": return mark(r, "NewsCollect", "NewsId", "News", r.get("newsId"), true, "收藏");
		case "newscollect/delete": return mark(r, "NewsCollect", "NewsId", "News", r.get("newsId"), false, "收藏");
		case "newscollect/list": return marked(r, "NewsCollect", "NewsId", "News", n -> newsView(n, me(r)));
		case "ppt/list": return list("", sorted(t("Ppt")));
		case "question/add": return ask(r);
		case "question/getquestionbyid": return ok("", questionView(need("Question", r.get("id")), me(r)));
		case "question/searchlist": return searchQuestions(r);
		case "questioncollect/add": return mark(r, "QuestionCollect", "QuestionId", "Question", r.get("id"), true, "收藏");
		case "questioncollect/remove": return mark(r, "QuestionCollect", "QuestionId", "Question", r.get("id"), false, "收藏");
		case "questionzan/add": return mark(r, "QuestionZan", "QuestionId", "Question", r.get("id"), true, "点赞");
		case "questionzan/remove": return mark(r, "QuestionZan", "QuestionId", "Question", r.get("id"), false, "点赞");
		case "questioncomment/add": return answerQuestion(r);
		case "questioncomment/listbyid": return page(r, views(newest(where("QuestionComment", "QuestionId", r.get("id"))), this::authored));
		case "userexperience/add": return addExperience(r);
		case "userexperience/delete": return delete(r, "UserExperience");
		case "userexperience/list": return page(r, newest(where("UserExperience", "CreateMan", r.get("userId").isEmpty() ? id(user(r)) : r.get("userId"))));
		case "leavemsg/add": return leaveMessage(r);
		case "leavemsg/list": return conversation(r);
		case "msg/list": return messages(r);
		case "msg/read": return readMessage(r);
		case "msg/unreadnum": return unread(r);
		case "msg/delete": return deleteMessage(r);
		case "opintion/index": return opinion(r);
		case "update/index": return version();
		case "search/searchlist": return search(r);
		case "errorlog/index": return errorLog(r);
		case "industrycategory/categorylist": return list("", sorted(where("IndustryCategory", "Pid", r.get("pid").isEmpty() ? "0" : r.get("pid"))));
		case "industrycategory/index": return choosePage("选择行业", "IndustryCategory", "行业");
		case "animalcategory/index":
		case "animalcategory/questiontype": return choosePage("选择动物", "AnimalCategory", "动物");
		case "animalcategory/list": return categoryPage(r.get("id"));
		case "aboutus/index": return contentPage("关于我们");
		case "my/orderlist": return ordersPage(r, false);
		case "my/sellerorderlist": return ordersPage(r, true);
		case "my/questionlist": return questionsPage(r);
		case "my/commentlist": return commentsPage(r);
		default: return null;
		}
	}

	// ---- users ----

	private Object sendSms(Req r) {
		String mobile = r.get("mobile");
		if (mobile.isEmpty()) {
			throw new Refused("请输入手机号");
		}
		smsCodes.put(mobile, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
		return ok("验证码已发送", null);
	}

	private Object register(Req r) {
		String mobile = r.get("mobile").isEmpty() ? r.get("loginname") : r.get("mobile");
		String password = r.get("Password");
		if (mobile.isEmpty() || password.isEmpty()) {
			throw new Refused("请输入手机号和密码");
		}
		if (account(mobile) != null) {
			throw new Refused("该手机号已注册");
		}
		checkCode(mobile, r.get("verifyCode"));
		JsonObject u = new JsonObject();
		u.addProperty("Mobile", mobile);
		u.addProperty("Account", r.get("loginname").isEmpty() ? mobile : r.get("loginname"));
		u.addProperty("Password", password);
		u.addProperty("NickName", mobile);
		u.addProperty("UserType", "");
		u.addProperty("IsAuth", "0");
		u.addProperty("IsOnline", "0");
		insert("User", u);
		smsCodes.remove(mobile);
		return ok("注册成功", null);
	}

	private Object login(Req r) {
		JsonObject u = account(r.get("LoginName"));
		if (u == null || !s(u, "Password").equals(r.get("Password"))) {
			throw new Refused("用户名或密码错误");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, id(u));
		u.addProperty("IsOnline", "1");
		JsonObject data = userView(u, u, r);
		data.addProperty("token", token);
		return ok("登录成功", data);
	}

	private Object findPassword(Req r) {
		String name = r.get("LoginName");
		JsonObject u = account(name);
		if (u == null) {
			throw new Refused("该用户不存在");
		}
		checkCode(name, r.get("verifyCode"));
		if (r.get("Password").isEmpty()) {
			throw new Refused("请输入新密码");
		}
		u.addProperty("Password", r.get("Password"));
		smsCodes.remove(name);
		return ok("密码已重置", null);
	}

	private Object updatePassword(Req r) {
		JsonObject u = user(r);
		if (!s(u, "Password").equals(r.get("oldPassword"))) {
			throw new Refused("原密码错误");
		}
		if (r.get("newPassword").isEmpty()) {
			throw new Refused("请输入新密码");
		}
		u.addProperty("Password", r.get("newPassword"));
		return ok("密码修改成功", null);
	}

	/** UpdateInfo and UpdateStoreInfo: the user fields that the post names, pictures included. */
	private Object updateInfo(Req r) {
		JsonObject u = user(r);
		fill(u, r, UserModel.class, "Mobile", "Account", "FansNum", "ZanNum", "CollectNum", "ProductNum",
				"Distance", "ValidateTime", "IsSuggest");
		for (Upload f : r.files) {
			if (stringField(UserModel.class, f.name) != null) {
				u.addProperty(stringField(UserModel.class, f.name), save(f));
			}
		}
		// the names that the screens show: the product type's, from its code, and the industry as posted
		JsonObject kind = find("AnimalCategory", "Code", r.get("ProductTypeCode"), "DelFlag", "0");
		if (kind != null) {
			u.addProperty("ProductTypeName", s(kind, "Name"));
		}
		if (r.p.containsKey("Industry")) {
			u.addProperty("IndustryName", r.get("Industry"));
		}
		return ok("保存成功", userView(u, u, r));
	}

	private Object getUser(Req r) {
		JsonObject u = need("User", r.get("id"));
		JsonObject data = userView(u, me(r), r);
		data.add("UserExperienceList", array(where("UserExperience", "CreateMan", id(u))));
		List<JsonObject> comments = new ArrayList<JsonObject>();
		for (JsonObject p : where("Product", "CreateMan", id(u))) {
			comments.addAll(views(where("ProductComment", "ProductId", id(p)), this::authored));
		}
		data.add("UserProductCommentList", array(comments));
		return ok("", data);
	}

	/** The experts with the most fans, eight at most. */
	private Object suggestUsers(Req r) {
		List<JsonObject> rows = views(experts(), u -> userView(u, me(r), r));
		rows.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "FansNum")).reversed());
		return list("", rows.subList(0, Math.min(8, rows.size())));
	}

	private Object searchUsers(Req r) {
		String area = r.get("areaName");
		String industry = r.get("industryCode");
		String animal = r.get("animalCode");
		JsonObject category = byId("IndustryCategory", industry);
		String industryName = category != null ? s(category, "Name") : industry;
		// isRelated 1: only the experts that the caller has collected
		String related = "1".equals(r.get("isRelated")) ? (me(r) == null ? "" : id(me(r))) : null;
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject u : experts()) {
			if ((area.isEmpty() || s(u, "Area").contains(area))
					&& (industry.isEmpty() || s(u, "Industry").equals(industryName))
					&& (animal.isEmpty() || animal.equals(s(u, "GoodAtAnimalCode")) || animal.equals(s(u, "ProductTypeCode")))
					&& (related == null || find("ExpertCollect", "CreateMan", related, "UserId", id(u)) != null)) {
				rows.add(userView(u, me(r), r));
			}
		}
		String sort = r.get("sortType");
		sort(rows, r, o -> "按人气排序".equals(sort) ? num(o, "FansNum")
				: "按离我最近排序".equals(sort) ? -distance(o) : num(o, "Id"));
		return page(r, rows);
	}

	// ---- pets, experiences ----

	private Object savePet(Req r, JsonObject pet) {
		JsonObject u = user(r);
		fill(pet, r, UserAnimalModel.class, "ImgPic");
		if (!r.files.isEmpty()) {
			pet.addProperty("ImgPic", save(r.files.get(0)));
		}
		if (!pet.has("Id")) {
			pet.addProperty("CreateMan", id(u));
			insert("UserAnimal", pet);
		}
		return ok("保存成功", pet);
	}

	private Object addExperience(Req r) {
		JsonObject e = fill(new JsonObject(), r, UserExperienceModel.class);
		if (s(e, "MtContent").isEmpty()) {
			throw new Refused("请输入经历内容");
		}
		e.addProperty("CreateMan", id(user(r)));
		return ok("添加成功", insert("UserExperience", e));
	}

	/** Deletes the row of that table that the post names by id, if it is the caller's. */
	private Object delete(Req r, String table) {
		JsonObject row = mine(table, r.get("id"), user(r));
		t(table).remove(row);
		if (table.equals("Product")) {
			t("ProductPic").removeAll(where("ProductPic", "ProductId", id(row)));
		}
		return ok("删除成功", null);
	}

	// ---- products, orders ----

	private Object saveProduct(Req r, JsonObject p) {
		JsonObject u = user(r);
		fill(p, r, ProductModel.class, "AveScore", "GoodCommentPer", "CompanyName", "NickName", "ImgHead");
		if (s(p, "Name").isEmpty()) {
			throw new Refused("请输入产品名称");
		}
		if (!p.has("Id")) {
			p.addProperty("CreateMan", id(u));
			insert("Product", p);
			addPics(r, "ProductPic", "ProductId", p);
		}
		return ok("保存成功", productView(p, u));
	}

	/** Each file of the post becomes a picture of the product or question. */
	private Object addPics(Req r, String table, String field, JsonObject owner) {
		for (Upload f : r.files) {
			JsonObject pic = new JsonObject();
			pic.addProperty(field, id(owner));
			pic.addProperty("ImgPic", save(f));
			pic.addProperty("CreateMan", s(owner, "CreateMan"));
			insert(table, pic);
		}
		return ok("上传成功", null);
	}

	private Object deletePic(Req r) {
		JsonObject pic = need("ProductPic", r.get("productPicId"));
		mine("Product", s(pic, "ProductId"), user(r));
		t("ProductPic").remove(pic);
		return ok("删除成功", null);
	}

	/** Products of the animal, of a seller of the industry (category id), within the good-rate range. */
	private Object searchProducts(Req r) {
		String animal = r.get("animalCode");
		JsonObject industry = byId("IndustryCategory", r.get("industryCode"));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject p : t("Product")) {
			JsonObject o = productView(p, me(r));
			JsonObject seller = byId("User", s(p, "CreateMan"));
			double per = num(o, "GoodCommentPer");
			if ((animal.isEmpty() || animal.equals(s(p, "AnimalCode")))
					&& (r.get("industryCode").isEmpty() || industry != null && seller != null
							&& s(seller, "Industry").equals(s(industry, "Name")))
					&& per >= r.num("minGoodPer", 0) && per <= r.num("maxGoodPer", 100)) {
				rows.add(o);
			}
		}
		String sort = r.get("sortType");
		sort(rows, r, o -> "按好评率排序".equals(sort) ? num(o, "GoodCommentPer")
				: "按离我最近排序".equals(sort) ? -distanceTo(r, byId("User", s(o, "CreateMan"))) : num(o, "Id"));
		return page(r, rows);
	}

	private Object order(Req r) {
		JsonObject u = user(r);
		JsonObject p = need("Product", r.get("ProductId"));
		JsonObject o = new JsonObject();
		o.addProperty("CreateMan", id(u));
		o.addProperty("ProductId", id(p));
		o.addProperty("Status", "已预定");
		o.addProperty("CommentStatus", "0");
		insert("Order", o);
		notify(s(p, "CreateMan"), u, "产品预定", id(o), s(u, "NickName") + "预定了您的产品" + s(p, "Name"), "");
		return ok("预定成功", o);
	}

	/**
	 * A comment on the product ProductId; with an OrderId it is the buyer's evaluation of that
	 * order.
	 */
	private Object commentProduct(Req r) {
		JsonObject u = user(r);
		JsonObject o = r.get("OrderId").isEmpty() ? null : mine("Order", r.get("OrderId"), u);
		JsonObject p = need("Product", r.get("ProductId"));
		if (r.get("MtContent").isEmpty()) {
			throw new Refused("请输入评论内容");
		}
		JsonObject c = new JsonObject();
		c.addProperty("CreateMan", id(u));
		c.addProperty("ProductId", id(p));
		c.addProperty("MtContent", r.get("MtContent"));
		c.addProperty("Score", r.get("Score").isEmpty() ? "0" : r.get("Score"));
		if (o != null) {
			o.addProperty("CommentStatus", "1");
			c.addProperty("OrderId", id(o));
			notify(s(p, "CreateMan"), u, "产品预定", id(p), s(u, "NickName") + "已评价您的产品" + s(p, "Name"), r.get("MtContent"));
		}
		insert("ProductComment", c);
		return ok("评论成功", null);
	}

	// ---- news, questions ----

	private Object suggestNews(Req r) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject n : sorted(t("News"))) {
			if ("1".equals(s(n, "IsTop"))) {
				rows.add(newsView(n, me(r)));
			}
		}
		return list("", rows);
	}

	private Object searchNews(Req r) {
		String animal = r.get("animalCode");
		boolean hot = "1".equals(r.get("isHot"));
		String title = r.get("title");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject n : t("News")) {
			if ((animal.isEmpty() || animal.equals(s(n, "AnimalCode"))) && (!hot || "1".equals(s(n, "IsTop")))
					&& s(n, "Title").contains(title)) {
				rows.add(newsView(n, me(r)));
			}
		}
		String sort = r.get("sortType");
		sort(rows, r, o -> "按热度排序".equals(sort) ? num(o, "CollectNum")
				: "按时间排序".equals(sort) ? time(o) : num(o, "Id"));
		return page(r, rows);
	}

	private Object ask(Req r) {
		JsonObject u = user(r);
		JsonObject q = fill(new JsonObject(), r, QuestionModel.class, "ImgHead", "NickName");
		if (s(q, "MtContent").isEmpty()) {
			throw new Refused("请输入问题内容");
		}
		q.addProperty("CreateMan", id(u));
		insert("Question", q);
		addPics(r, "QuestionPic", "QuestionId", q);
		return ok("提交成功", questionView(q, u));
	}

	private Object searchQuestions(Req r) {
		String key = r.get("content");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject q : newest(t("Question"))) {
			if (s(q, "MtContent").contains(key) || s(q, "AnimalFullName").contains(key)) {
				rows.add(questionView(q, me(r)));
			}
		}
		return page(r, rows);
	}

	private Object answerQuestion(Req r) {
		JsonObject u = user(r);
		JsonObject q = need("Question", r.get("QuestionId"));
		if (r.get("MtContent").isEmpty()) {
			throw new Refused("请输入评论内容");
		}
		JsonObject c = new JsonObject();
		c.addProperty("CreateMan", id(u));
		c.addProperty("QuestionId", id(q));
		c.addProperty("MtContent", r.get("MtContent"));
		insert("QuestionComment", c);
		notify(s(q, "CreateMan"), u, "专家解答", id(q), s(u, "NickName") + "回答了您的问题", r.get("MtContent"));
		return ok("评论成功", null);
	}

	// ---- collects and likes ----

	/** Adds or removes the caller's collect or like of one expert, product, news or question. */
	private Object mark(Req r, String table, String field, String target, String targetId, boolean add, String what) {
		JsonObject u = user(r);
		need(target, targetId);
		JsonObject row = find(table, "CreateMan", id(u), field, targetId);
		if (add) {
			if (row != null) {
				throw new Refused("已" + what);
			}
			row = new JsonObject();
			row.addProperty("CreateMan", id(u));
			row.addProperty(field, targetId);
			insert(table, row);
			return ok(what + "成功", null);
		}
		if (row == null) {
			throw new Refused("未" + what);
		}
		t(table).remove(row);
		return ok("取消" + what + "成功", null);
	}

	/** What a user (userId, or the caller) has collected, newest first. */
	private Object marked(Req r, String table, String field, String target, Function<JsonObject, JsonObject> view) {
		JsonObject u = user(r);
		String owner = r.get("userId").isEmpty() ? id(u) : r.get("userId");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : newest(where(table, "CreateMan", owner))) {
			JsonObject o = byId(target, s(row, field));
			if (o != null) {
				rows.add(view.apply(o));
			}
		}
		return page(r, rows);
	}

	// ---- messages ----

	private Object leaveMessage(Req r) {
		JsonObject u = user(r);
		JsonObject to = need("User", r.get("ToUserId"));
		String text = r.get("MtContent");
		if (text.isEmpty() && r.files.isEmpty()) {
			throw new Refused("请输入留言内容");
		}
		JsonObject m = new JsonObject();
		m.addProperty("CreateMan", id(u));
		m.addProperty("FromUserId", id(u));
		m.addProperty("ToUserId", id(to));
		m.addProperty("MtContent", text);
		m.addProperty("ImgPic", r.files.isEmpty() ? "" : save(r.files.get(0)));
		m.addProperty("IsToUserRead", "0");
		// The chat screen reads a leave message's CreateTime as milliseconds.
		m.addProperty("CreateTime", String.valueOf(System.currentTimeMillis()));
		insert("LeaveMsg", m);
		notify(id(to), u, "留言信息", id(m), s(u, "NickName") + "给您留言", text);
		return ok("发送成功", null);
	}

	/** The caller's conversation with ToUserId, oldest first; info is the other one's name. */
	private Object conversation(Req r) {
		JsonObject u = user(r);
		JsonObject other = need("User", r.get("ToUserId"));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject m : t("LeaveMsg")) {
			boolean out = s(m, "FromUserId").equals(id(u)) && s(m, "ToUserId").equals(id(other));
			boolean in = s(m, "FromUserId").equals(id(other)) && s(m, "ToUserId").equals(id(u));
			if (in) {
				m.addProperty("IsToUserRead", "1");
			}
			if (in || out) {
				JsonObject o = m.deepCopy();
				JsonObject from = byId("User", s(m, "FromUserId"));
				o.addProperty("FromImgHead", from == null ? "" : s(from, "ImgHead"));
				rows.add(o);
			}
		}
		return list(s(other, "NickName"), rows);
	}

	private Object messages(Req r) {
		JsonObject u = user(r);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject m : newest(where("Msg", "ToUserId", id(u)))) {
			if (ofType(m, r.get("infoType"))) {
				JsonObject o = m.deepCopy();
				JsonObject from = byId("User", s(m, "CreateMan"));
				o.addProperty("NickName", from == null ? "" : s(from, "NickName"));
				rows.add(o);
			}
		}
		return page(r, rows);
	}

	private Object readMessage(Req r) {
		received(r).addProperty("IsRead", "1");
		return ok("", null);
	}

	private Object deleteMessage(Req r) {
		t("Msg").remove(received(r));
		return ok("删除成功", null);
	}

	private Object unread(Req r) {
		int n = 0;
		for (JsonObject m : where("Msg", "ToUserId", id(user(r)))) {
			if (ofType(m, r.get("infoType")) && !"1".equals(s(m, "IsRead"))) {
				n++;
			}
		}
		return ok("", new JsonPrimitive(n));
	}

	private JsonObject received(Req r) {
		JsonObject u = user(r);
		JsonObject m = need("Msg", r.get("id"));
		if (!s(m, "ToUserId").equals(id(u))) {
			throw new Refused("无权操作");
		}
		return m;
	}

	/** "系统推送" covers every kind but leave messages and answers. */
	private static boolean ofType(JsonObject m, String type) {
		String t = s(m, "InfoType");
		if ("系统推送".equals(type)) {
			return !t.equals("留言信息") && !t.equals("专家解答");
		}
		return type.isEmpty() || t.equals(type);
	}

	private void notify(String to, JsonObject from, String type, String infoId, String title, String text) {
		if (to.isEmpty() || to.equals(id(from))) {
			return;
		}
		JsonObject m = new JsonObject();
		m.addProperty("CreateMan", id(from));
		m.addProperty("ToUserId", to);
		m.addProperty("Title", title);
		m.addProperty("MtContent", text);
		m.addProperty("InfoType", type);
		m.addProperty("InfoId", infoId);
		m.addProperty("IsRead", "0");
		insert("Msg", m);
	}

	// ---- the rest ----

	private Object opinion(Req r) {
		if (r.get("info").isEmpty()) {
			throw new Refused("请输入反馈内容");
		}
		JsonObject u = me(r);
		JsonObject o = new JsonObject();
		o.addProperty("CreateMan", u == null ? "" : id(u));
		o.addProperty("Info", r.get("info"));
		o.addProperty("Contact", r.get("Contact"));
		o.addProperty("Status", "0");
		insert("Opinion", o);
		return ok("提交成功", null);
	}

	private Object version() {
		JsonObject last = null;
		for (JsonObject v : t("Version")) {
			if (last == null || num(v, "VersionCode") > num(last, "VersionCode")) {
				last = v;
			}
		}
		if (last == null) {
			throw new Refused("暂无版本");
		}
		return ok("", last);
	}

	/** Experts, products, news and questions whose text holds the title. */
	private Object search(Req r) {
		String key = r.get("title");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject e : experts()) {
			if (s(e, "NickName").contains(key) || s(e, "CompanyName").contains(key)) {
				rows.add(hit(e, s(e, "NickName"), "专家"));
			}
		}
		for (JsonObject p : t("Product")) {
			if (s(p, "Name").contains(key) || s(p, "MtIntro").contains(key)) {
				rows.add(hit(p, s(p, "Name"), "产品"));
			}
		}
		for (JsonObject n : t("News")) {
			if (s(n, "Title").contains(key)) {
				rows.add(hit(n, s(n, "Title"), "资讯"));
			}
		}
		for (JsonObject q : t("Question")) {
			if (s(q, "MtContent").contains(key)) {
				rows.add(hit(q, s(q, "MtContent"), "问题"));
			}
		}
		return page(r, rows);
	}

	private static JsonObject hit(JsonObject row, String name, String type) {
		JsonObject o = new JsonObject();
		o.addProperty("Id", id(row));
		o.addProperty("Name", name);
		o.addProperty("Type", type);
		return o;
	}

	private Object errorLog(Req r) {
		JsonObject log = new JsonObject();
		for (Map.Entry<String, String> e : r.p.entrySet()) {
			log.addProperty(e.getKey(), e.getValue());
		}
		for (Upload f : r.files) {
			log.addProperty(f.name, save(f));
		}
		insert("ErrorLog", log);
		return ok("", null);
	}

	/**
	 * The rows of a table that no route lists: the opinions and the error reports posted so far
	 * (their fields, and each upload's path under its name).
	 */
	public synchronized List<JsonObject> rows(String table) {
		return new ArrayList<JsonObject>(t(table));
	}

	// ---- pages (the app shows these in web views) ----

	/** A list to pick from; de_animal_select() hands the pick to the app's "de" bridge. */
	private String choosePage(String title, String table, String code) {
		StringBuilder b = new StringBuilder("<form>");
		for (JsonObject c : t(table)) {
			JsonObject info = new JsonObject();
			info.addProperty("name", s(c, "Name"));
			info.addProperty("code", s(c, "Code"));
			info.addProperty("id", id(c));
			b.append("<label><input type=\"radio\" name=\"c\" value=\"").append(esc(info.toString())).append("\">")
					.append("0".equals(s(c, "Pid")) ? "" : "&nbsp;&nbsp;").append(esc(s(c, "Name"))).append("</label><br>");
		}
		b.append("</form><script>function de_animal_select(){var c=document.querySelector('input[name=c]:checked');")
				.append("if(c)de.JsCB(JSON.stringify({code:'").append(code).append("',info:c.value}));}</script>");
		return html(title, b.toString());
	}

	/** An animal category with its kinds and the news, products and experts under it. */
	private String categoryPage(String id) {
		JsonObject c = byId("AnimalCategory", id);
		if (c == null) {
			return html("分类", "<p>没有这个分类</p>");
		}
		Set<String> codes = new HashSet<String>();
		codes.add(s(c, "Code"));
		StringBuilder b = new StringBuilder("<p>");
		for (JsonObject kind : where("AnimalCategory", "Pid", id)) {
			codes.add(s(kind, "Code"));
			b.append(esc(s(kind, "Name"))).append(' ');
		}
		b.append("</p><h4>资讯</h4>");
		for (JsonObject n : t("News")) {
			if (codes.contains(s(n, "AnimalCode"))) {
				b.append(link("新闻详情", n, s(n, "Title")));
			}
		}
		b.append("<h4>产品</h4>");
		for (JsonObject p : t("Product")) {
			if (codes.contains(s(p, "AnimalCode"))) {
				b.append(link("产品详情", p, s(p, "Name")));
			}
		}
		b.append("<h4>专家</h4>");
		for (JsonObject u : experts()) {
			if (codes.contains(s(u, "GoodAtAnimalCode")) || codes.contains(s(u, "ProductTypeCode"))) {
				b.append(link("专家详情", u, s(u, "NickName")));
			}
		}
		b.append("<script>function de_go(a){de.JsCB(JSON.stringify({code:a.getAttribute('data-fn'),")
				.append("info:a.getAttribute('data-info')}));return false;}</script>");
		return html(s(c, "Name"), b.toString());
	}

	private static String link(String function, JsonObject row, String name) {
		JsonObject info = new JsonObject();
		info.addProperty("code", id(row));
		info.addProperty("name", name);
		info.addProperty("id", id(row));
		return "<p><a href=\"#\" data-fn=\"" + esc(function) + "\" data-info=\"" + esc(info.toString())
				+ "\" onclick=\"return de_go(this)\">" + esc(name) + "</a></p>";
	}

	private String newsPage(String id) {
		JsonObject n = byId("News", id);
		if (n == null) {
			return html("资讯", "<p>没有这条资讯</p>");
		}
		return html(s(n, "Title"), "<p>" + when(n) + "</p>" + s(n, "RtContent"));
	}

	private String contentPage(String title) {
		JsonObject c = find("Content", "Title", title, "DelFlag", "0");
		return html(title, c == null ? "" : s(c, "RtContent"));
	}

	/** The caller's orders (token in the query), or the orders of the caller's products. */
	private String ordersPage(Req r, boolean seller) {
		JsonObject u = me(r);
		if (u == null) {
			return html("请先登录", "");
		}
		StringBuilder b = new StringBuilder();
		for (JsonObject o : newest(t("Order"))) {
			JsonObject p = byId("Product", s(o, "ProductId"));
			JsonObject buyer = byId("User", s(o, "CreateMan"));
			if (p != null && (seller ? s(p, "CreateMan") : s(o, "CreateMan")).equals(id(u))) {
				b.append("<p>").append(esc(s(p, "Name"))).append(" ¥").append(esc(s(p, "Price"))).append(' ')
						.append(esc(s(o, "Status"))).append(' ').append(when(o))
						.append(seller && buyer != null ? " " + esc(s(buyer, "NickName")) : "").append("</p>");
			}
		}
		return html(seller ? "店铺订单" : "我的订单", b.length() == 0 ? "<p>暂无订单</p>" : b.toString());
	}

	private String questionsPage(Req r) {
		JsonObject u = me(r);
		if (u == null) {
			return html("请先登录", "");
		}
		StringBuilder b = new StringBuilder();
		for (JsonObject q : newest(where("Question", "CreateMan", id(u)))) {
			b.append("<p>").append(esc(s(q, "MtContent"))).append(" (").append(count("QuestionComment", "QuestionId", id(q)))
					.append("条回答) ").append(when(q)).append("</p>");
		}
		return html("我的提问", b.length() == 0 ? "<p>暂无提问</p>" : b.toString());
	}

	private String commentsPage(Req r) {
		JsonObject u = me(r);
		if (u == null) {
			return html("请先登录", "");
		}
		StringBuilder b = new StringBuilder();
		for (JsonObject c : newest(where("ProductComment", "CreateMan", id(u)))) {
			JsonObject p = byId("Product", s(c, "ProductId"));
			b.append("<p>").append(esc(p == null ? "" : s(p, "Name"))).append(": ").append(esc(s(c, "MtContent")))
					.append(' ').append(when(c)).append("</p>");
		}
		return html("我的评价", b.length() == 0 ? "<p>暂无评价</p>" : b.toString());
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
				+ esc(title) + "</h3>" + body + "</body></html>";
	}

	private static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&#39;");
	}

	private static String when(JsonObject row) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date((long) time(row)));
	}

	// ---- views: stored rows with what the beans read besides ----

	private JsonObject userView(JsonObject u, JsonObject viewer, Req r) {
		JsonObject o = u.deepCopy();
		o.remove("Password");
		String id = id(u);
		o.addProperty("FansNum", String.valueOf(count("ExpertCollect", "UserId", id)));
		o.addProperty("CollectNum", String.valueOf(count("ExpertCollect", "CreateMan", id) + count("NewsCollect", "CreateMan", id)
				+ count("ProductCollect", "CreateMan", id) + count("QuestionCollect", "CreateMan", id)));
		o.addProperty("ProductNum", String.valueOf(count("Product", "CreateMan", id)));
		int zan = 0;
		for (JsonObject p : where("Product", "CreateMan", id)) {
			zan += count("ProductZan", "ProductId", id(p));
		}
		o.addProperty("ZanNum", String.valueOf(zan));
		o.addProperty("IsCollect", viewer != null && find("ExpertCollect", "CreateMan", id(viewer), "UserId", id) != null ? 1 : 0);
		double d = distanceTo(r, u);
		if (d != Double.POSITIVE_INFINITY) {
			o.addProperty("Distance", String.format(Locale.ROOT, "%.2f", d));
		}
		if (!o.has("Longitude") || !o.has("Latitude")) { // never located: 0, 0, as the app reads it
			o.addProperty("Longitude", "0");
			o.addProperty("Latitude", "0");
		}
		if (viewer == u && !r.get("token").isEmpty()) {
			o.addProperty("token", r.get("token"));
		}
		return o;
	}

	private JsonObject productView(JsonObject p, JsonObject viewer) {
		JsonObject o = authored(p);
		String id = id(p);
		JsonObject owner = byId("User", s(p, "CreateMan"));
		o.addProperty("CompanyName", owner == null ? "" : s(owner, "CompanyName"));
		o.add("PicList", array(where("ProductPic", "ProductId", id)));
		o.addProperty("BuyNum", count("Order", "ProductId", id));
		o.addProperty("CollectNum", count("ProductCollect", "ProductId", id));
		o.addProperty("ZanNum", count("ProductZan", "ProductId", id));
		List<JsonObject> comments = where("ProductComment", "ProductId", id);
		o.addProperty("CommentNum", comments.size());
		int good = 0, middle = 0, bad = 0, sum = 0;
		for (JsonObject c : comments) {
			int score = (int) num(c, "Score");
			good += score >= 4 ? 1 : 0;
			middle += score == 3 ? 1 : 0;
			bad += score > 0 && score < 3 ? 1 : 0;
			sum += score;
		}
		int scored = good + middle + bad;
		o.addProperty("GoodCommentNum", good);
		o.addProperty("MiddleCommentNum", middle);
		o.addProperty("BadCommentNum", bad);
		o.addProperty("GoodCommentPer", String.valueOf(scored == 0 ? 0 : good * 100 / scored));
		o.addProperty("AveScore", scored == 0 ? "0" : String.format(Locale.ROOT, "%.1f", sum / (double) scored));
		flags(o, viewer, "ProductCollect", "ProductZan", "ProductId", id);
		return o;
	}

	private JsonObject questionView(JsonObject q, JsonObject viewer) {
		JsonObject o = authored(q);
		String id = id(q);
		o.add("PicList", array(where("QuestionPic", "QuestionId", id)));
		o.addProperty("CollectNum", count("QuestionCollect", "QuestionId", id));
		o.addProperty("ZanNum", count("QuestionZan", "QuestionId", id));
		o.addProperty("CommentNum", count("QuestionComment", "QuestionId", id));
		flags(o, viewer, "QuestionCollect", "QuestionZan", "QuestionId", id);
		return o;
	}

	private JsonObject newsView(JsonObject n, JsonObject viewer) {
		JsonObject o = n.deepCopy();
		o.addProperty("CollectNum", count("NewsCollect", "NewsId", id(n)));
		flags(o, viewer, "NewsCollect", null, "NewsId", id(n));
		return o;
	}

	/** A row with its author's NickName and ImgHead. */
	private JsonObject authored(JsonObject row) {
		JsonObject o = row.deepCopy();
		JsonObject u = byId("User", s(row, "CreateMan"));
		o.addProperty("NickName", u == null ? "" : s(u, "NickName"));
		o.addProperty("ImgHead", u == null ? "" : s(u, "ImgHead"));
		return o;
	}

	private void flags(JsonObject o, JsonObject viewer, String collect, String zan, String field, String id) {
		String me = viewer == null ? "" : id(viewer);
		o.addProperty("IsCollect", find(collect, "CreateMan", me, field, id) != null ? 1 : 0);
		if (zan != null) {
			o.addProperty("IsZan", find(zan, "CreateMan", me, field, id) != null ? 1 : 0);
		}
	}

	// ---- replies ----

	private static JsonObject ok(String info, JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("isOk", true);
		o.addProperty("type", "");
		o.addProperty("info", info);
		if (data != null) {
			o.add("data", data);
		}
		o.addProperty("pagesize", 0);
		o.addProperty("pagecount", 0);
		o.addProperty("itemscount", 0);
		return o;
	}

	private static JsonObject fail(String info) {
		JsonObject o = ok(info, null);
		o.addProperty("isOk", false);
		return o;
	}

	private static JsonObject list(String info, List<JsonObject> rows) {
		JsonObject o = ok(info, null);
		o.add("datas", array(rows));
		o.addProperty("pagesize", rows.size());
		o.addProperty("pagecount", rows.isEmpty() ? 0 : 1);
		o.addProperty("itemscount", rows.size());
		return o;
	}

	/** One page of the rows: page (from 1) and perPage (10 unless given) of the request. */
	private static JsonObject page(Req r, List<JsonObject> rows) {
		int per = Math.max(1, r.num("perPage", 10));
		int page = Math.max(1, r.num("page", 1));
		long from = (long) (page - 1) * per;
		List<JsonObject> part = from >= rows.size() ? Collections.<JsonObject>emptyList()
				: rows.subList((int) from, (int) Math.min(rows.size(), from + per));
		JsonObject o = ok("", null);
		o.add("datas", array(part));
		o.addProperty("pagesize", per);
		o.addProperty("pagecount", (int) ((rows.size() + (long) per - 1) / per));
		o.addProperty("itemscount", rows.size());
		return o;
	}

	/** A copy in which stored file paths (/Upload/...) are full URLs on the host that was asked. */
	private static JsonElement abs(JsonElement e, String base) {
		if (e.isJsonObject()) {
			JsonObject o = new JsonObject();
			for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
				o.add(en.getKey(), abs(en.getValue(), base));
			}
			return o;
		}
		if (e.isJsonArray()) {
			JsonArray a = new JsonArray();
			for (JsonElement x : e.getAsJsonArray()) {
				a.add(abs(x, base));
			}
			return a;
		}
		if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/Upload/")) {
			return new JsonPrimitive(base + e.getAsString());
		}
		return e;
	}

	// ---- state ----

	private List<JsonObject> t(String table) {
		return tables.computeIfAbsent(table, k -> new ArrayList<JsonObject>());
	}

	private JsonObject byId(String table, String id) {
		return find(table, "Id", id, "DelFlag", "0");
	}

	private JsonObject need(String table, String id) {
		JsonObject row = byId(table, id);
		if (row == null) {
			throw new Refused("数据不存在");
		}
		return row;
	}

	private JsonObject mine(String table, String id, JsonObject u) {
		JsonObject row = need(table, id);
		if (!s(row, "CreateMan").equals(id(u))) {
			throw new Refused("无权操作");
		}
		return row;
	}

	private JsonObject find(String table, String f1, String v1, String f2, String v2) {
		for (JsonObject o : t(table)) {
			if (s(o, f1).equals(v1) && s(o, f2).equals(v2)) {
				return o;
			}
		}
		return null;
	}

	private List<JsonObject> where(String table, String field, String value) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject o : t(table)) {
			if (s(o, field).equals(value)) {
				rows.add(o);
			}
		}
		return rows;
	}

	private int count(String table, String field, String value) {
		return where(table, field, value).size();
	}

	private List<JsonObject> experts() {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject u : t("User")) {
			if (!s(u, "UserType").isEmpty()) {
				rows.add(u);
			}
		}
		return rows;
	}

	private JsonObject account(String name) {
		for (JsonObject u : t("User")) {
			if (!name.isEmpty() && (name.equals(s(u, "Mobile")) || name.equals(s(u, "Account")))) {
				return u;
			}
		}
		return null;
	}

	private void checkCode(String mobile, String code) {
		String sent = smsCodes.get(mobile);
		if (sent == null || !sent.equals(code)) {
			throw new Refused("验证码错误");
		}
	}

	/** The user of the request's token, or null. */
	private JsonObject me(Req r) {
		String id = tokens.get(r.get("token"));
		return id == null ? null : byId("User", id);
	}

	/** The user of the request's token; a missing or unknown token is refused. */
	private JsonObject user(Req r) {
		JsonObject u = me(r);
		if (u == null) {
			throw new Refused("请先登录");
		}
		return u;
	}

	/** Sets the String fields of the bean that the request names (any case), but the skipped ones. */
	private static JsonObject fill(JsonObject row, Req r, Class<?> bean, String... skip) {
		Set<String> no = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		no.addAll(Arrays.asList("Id", "CreateMan", "CreateTime", "DelFlag", "Password", "token"));
		no.addAll(Arrays.asList(skip));
		for (Field f : bean.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) && f.getType() == String.class && !no.contains(f.getName())
					&& r.p.containsKey(f.getName())) {
				row.addProperty(f.getName(), r.p.get(f.getName()));
			}
		}
		return row;
	}

	private static String stringField(Class<?> bean, String name) {
		for (Field f : bean.getDeclaredFields()) {
			if (f.getType() == String.class && f.getName().equalsIgnoreCase(name)) {
				return f.getName();
			}
		}
		return null;
	}

	private String save(Upload f) {
		String path = "/Upload/" + (nextId++) + "_" + f.filename.replaceAll("[^A-Za-z0-9._-]", "_");
		files.put(path, f.data);
		return path;
	}

	/** A kept upload; a seed picture (/Upload/seed/...) is a plain coloured placeholder. */
	private synchronized byte[] file(String path) throws IOException {
		byte[] data = files.get(path);
		if (data == null && path.startsWith("/Upload/seed/") && path.endsWith(".png")) {
			data = png(0x406080 + (path.hashCode() & 0x3f3f3f));
		}
		return data;
	}

	private static byte[] png(int rgb) throws IOException {
		int w = 160, h = 100;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < h; y++) {
			raw.write(0);
			for (int x = 0; x < w; x++) {
				raw.write(rgb >> 16);
				raw.write(rgb >> 8 & 255);
				raw.write(rgb & 255);
			}
		}
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (DeflaterOutputStream out = new DeflaterOutputStream(zipped)) {
			raw.writeTo(out);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 137, 80, 78, 71, 13, 10, 26, 10 });
		chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
		chunk(png, "IDAT", zipped.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
		png.writeBytes(name);
		png.writeBytes(data);
		png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	private static String s(JsonObject o, String field) {
		JsonElement e = o.get(field);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static String id(JsonObject o) {
		return s(o, "Id");
	}

	private static double num(JsonObject o, String field) {
		try {
			return Double.parseDouble(s(o, field));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Milliseconds of a CreateTime, "/Date(ms)/" or plain ms. */
	private static double time(JsonObject o) {
		String digits = s(o, "CreateTime").replaceAll("[^0-9]", "");
		return digits.isEmpty() ? 0 : Double.parseDouble(digits);
	}

	private static double distance(JsonObject view) {
		return view.has("Distance") ? num(view, "Distance") : Double.POSITIVE_INFINITY;
	}

	/** Kilometres from the request's Longitude/Latitude to the user's, or infinity if one is unknown. */
	private static double distanceTo(Req r, JsonObject u) {
		try {
			double lon1 = Math.toRadians(Double.parseDouble(r.get("Longitude")));
			double lat1 = Math.toRadians(Double.parseDouble(r.get("Latitude")));
			double lon2 = Math.toRadians(Double.parseDouble(s(u, "Longitude")));
			double lat2 = Math.toRadians(Double.parseDouble(s(u, "Latitude")));
			double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
					+ Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2);
			return 6371 * 2 * Math.asin(Math.sqrt(a));
		} catch (RuntimeException e) {
			return Double.POSITIVE_INFINITY;
		}
	}

	/** sortOrder 升序 puts the lowest score first, else (降序) the highest. */
	private static void sort(List<JsonObject> rows, Req r, ToDoubleFunction<JsonObject> score) {
		Comparator<JsonObject> c = Comparator.comparingDouble(score);
		rows.sort("升序".equals(r.get("sortOrder")) ? c : c.reversed());
	}

	private static List<JsonObject> sorted(List<JsonObject> rows) {
		List<JsonObject> copy = new ArrayList<JsonObject>(rows);
		copy.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "SortNo")));
		return copy;
	}

	private static List<JsonObject> newest(List<JsonObject> rows) {
		List<JsonObject> copy = new ArrayList<JsonObject>(rows);
		Collections.reverse(copy);
		return copy;
	}

	private static List<JsonObject> views(List<JsonObject> rows, Function<JsonObject, JsonObject> view) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject o : rows) {
			out.add(view.apply(o));
		}
		return out;
	}

	private static JsonArray array(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject o : rows) {
			a.add(o);
		}
		return a;
	}

	// ---- requests ----

	private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	/** The query, the form or multipart body, the route ("controller/action", lower case) and the host. */
	private static Req read(HttpExchange ex) throws IOException {
		Req r = new Req();
		URI uri = ex.getRequestURI();
		String host = uri.getRawAuthority() != null ? uri.getRawAuthority() : ex.getRequestHeaders().getFirst("Host");
		r.base = (uri.getScheme() != null ? uri.getScheme() : "http") + "://" + host;
		String path = uri.getPath();
		if (path.regionMatches(true, 0, "/Service/", 0, 9)) {
			String[] seg = path.substring(9).split("/", 3);
			r.route = (seg[0] + "/" + (seg.length > 1 ? seg[1] : "index")).toLowerCase(Locale.ROOT);
			r.rest = seg.length > 2 ? seg[2] : "";
		}
		form(uri.getRawQuery(), r.p);
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
			multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
		} else if (body.length > 0) {
			form(new String(body, StandardCharsets.UTF_8), r.p);
		}
		return r;
	}

	private static void form(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private static void multipart(byte[] body, String boundary, Req r) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length + 2;
			int next = indexOf(body, delimiter, start);
			int head = indexOf(body, blank, start);
			if (next < 0 || head < 0 || head > next) {
				break;
			}
			String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
			Matcher name = NAME.matcher(headers);
			Matcher filename = FILENAME.matcher(headers);
			if (name.find()) {
				if (filename.find()) {
					r.files.add(new Upload(name.group(1), filename.group(1), content));
				} else {
					r.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
				}
			}
			at = next;
		}
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		outer: for (int i = from; i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++) {
				if (data[i + j] != part[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static final class Req {
		final Map<String, String> p = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		final List<Upload> files = new ArrayList<Upload>();
		String route = "";
		String rest = "";
		String base;

		String get(String key) {
			String value = p.get(key);
			return value == null ? "" : value;
		}

		int num(String key, int fallback) {
			try {
				return Integer.parseInt(get(key).trim());
			} catch (NumberFormatException e) {
				return fallback;
			}
		}
	}

	private static final class Upload {
		final String name;
		final String filename;
		final byte[] data;

		Upload(String name, String filename, byte[] data) {
			this.name = name;
			this.filename = filename;
			this.data = data;
		}
	}

	/** A request that the backend turns down: isOk false, the reason in info. */
	private static final class Refused extends RuntimeException {
		Refused(String info) {
			super(info, null, false, false);
		}
	}
}
