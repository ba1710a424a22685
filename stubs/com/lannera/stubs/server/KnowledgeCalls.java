package com.lannera.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lannera.api.request.ArticleCommentRequest;
import com.lannera.stubs.server.Router.Call;
import com.lannera.stubs.server.Router.Fail;
import com.lannera.stubs.server.Router.Handler;
import com.lannera.stubs.server.Store.Baby;
import com.lannera.stubs.server.Store.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server: KnowledgeFacade (the operators' categories, articles
 * and growing tips; the daily help for a baby's age; article comments and favourites).
 */
final class KnowledgeCalls {

	static void register(Map<String, Handler> h) {
		h.put("KnowledgeFacade.getCategory", c -> c.store.seed.getJSONArray("categories"));
		h.put("KnowledgeFacade.getArticleList", c -> {
			List<Long> ids = new ArrayList<Long>();
			for (JSONObject category : c.store.list("categories")) {
				JSONArray subs = category.getJSONArray("subCategories");
				if (category.getLongValue("id") == c.l(0)) {
					ids.add(c.l(0));
					for (int i = 0; subs != null && i < subs.size(); i++) {
						ids.add(subs.getJSONObject(i).getLongValue("id"));
					}
				}
				for (int i = 0; subs != null && i < subs.size(); i++) {
					if (subs.getJSONObject(i).getLongValue("id") == c.l(0)) {
						ids.add(c.l(0));
					}
				}
			}
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject a : newest(c)) {
				if (ids.contains(a.getLongValue("categoryId"))) {
					list.add(a);
				}
			}
			return articles(c, Store.page(list, c.i(2) * c.i(1), c.i(1)));
		});
		h.put("KnowledgeFacade.getHotArticleList", c -> {
			JSONArray list = new JSONArray();
			for (JSONObject a : Store.page(hot(c), c.i(0) * c.i(1), c.i(1))) {
				list.add(hotItem(a));
			}
			return list;
		});
		h.put("KnowledgeFacade.getBabyHelper", c -> {
			Baby baby = c.store.baby(c.l(0));
			long day;
			try {
				day = new SimpleDateFormat("yyyyMMdd").parse(String.valueOf(c.l(1))).getTime();
			} catch (ParseException e) {
				throw new Fail(0, "日期格式不正确");
			}
			int week = (int) Math.max(0, (day - baby.birthday) / (7 * 86400000L));
			JSONObject tip = null;
			for (JSONObject t : c.store.list("growingTips")) {
				if (tip == null || (t.getIntValue("week") <= week && t.getIntValue("week") > tip.getIntValue("week"))) {
					tip = t;
				}
			}
			List<JSONObject> guide = new ArrayList<JSONObject>();
			for (JSONObject a : c.store.list("articles")) {
				if (a.containsKey("week") && a.getIntValue("week") <= week) {
					guide.add(a);
				}
			}
			Collections.sort(guide, (a, b) -> b.getIntValue("week") - a.getIntValue("week"));
			JSONArray hots = new JSONArray();
			for (JSONObject a : Store.page(hot(c), 0, 3)) {
				hots.add(hotItem(a));
			}
			JSONObject helper = new JSONObject(true);
			helper.put("growingTip", tip);
			helper.put("growingGuide", articles(c, Store.page(guide, 0, 3)));
			helper.put("hots", hots);
			return helper;
		});
		h.put("KnowledgeFacade.getArticleDetail", c -> {
			JSONObject article = article(c, c.l(0));
			List<JSONObject> related = new ArrayList<JSONObject>();
			for (JSONObject a : newest(c)) {
				if (a != article && a.getLongValue("categoryId") == article.getLongValue("categoryId")) {
					related.add(a);
				}
			}
			JSONObject detail = new JSONObject(true);
			detail.put("content", articleJson(c, article));
			User me = c.uid == null ? null : c.store.users.get(c.uid);
			detail.put("hasFavorite", me != null && me.favorites.containsKey(c.l(0)));
			detail.put("relatedContents", articles(c, Store.page(related, 0, 3)));
			return detail;
		});
		h.put("KnowledgeFacade.sendComment", c -> {
			User me = c.me();
			JSONObject article = article(c, c.l(0));
			ArticleCommentRequest r = c.o(1);
			if (UserCalls.isBlank(r.getContent())) {
				throw new Fail(0, "评论内容不能为空");
			}
			JSONObject comment = new JSONObject(true);
			comment.put("id", c.store.nextId());
			comment.put("cid", article.getLongValue("id"));
			comment.put("uid", me.uid);
			comment.put("content", r.getContent());
			comment.put("publishDate", System.currentTimeMillis());
			comment.put("removed", false);
			comments(c, article.getLongValue("id")).add(comment);
			return withUser(c, comment);
		});
		h.put("KnowledgeFacade.doCollect", c -> {
			User me = c.me();
			article(c, c.l(0));
			if (!me.favorites.containsKey(c.l(0))) {
				me.favorites.put(c.l(0), System.currentTimeMillis());
			}
			return "";
		});
		h.put("KnowledgeFacade.doCancelCollect", c -> {
			c.me().favorites.remove(c.l(0));
			return "";
		});
		h.put("KnowledgeFacade.getCollectArticle", c -> {
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (Long id : c.me().favorites.keySet()) {
				list.add(0, article(c, id));
			}
			return articles(c, Store.page(list, c.i(0), c.i(1)));
		});
		h.put("KnowledgeFacade.getArticleComment", c -> {
			article(c, c.l(0));
			List<JSONObject> list = new ArrayList<JSONObject>(comments(c, c.l(0)));
			Collections.reverse(list);
			JSONArray result = new JSONArray();
			for (JSONObject comment : Store.page(list, c.i(1) * c.i(2), c.i(2))) {
				result.add(withUser(c, comment));
			}
			return result;
		});
		h.put("KnowledgeFacade.getAllTips", c -> c.store.seed.getJSONArray("growingTips"));
	}

	private static JSONObject article(Call c, long id) {
		JSONObject article = c.store.find("articles", id);
		if (article == null) {
			throw new Fail(0, "文章不存在");
		}
		return article;
	}

	private static List<JSONObject> newest(Call c) {
		List<JSONObject> list = c.store.list("articles");
		Collections.sort(list, (a, b) -> Long.compare(b.getLongValue("publishDate"), a.getLongValue("publishDate")));
		return list;
	}

	private static List<JSONObject> hot(Call c) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject a : newest(c)) {
			if (a.getBooleanValue("hot")) {
				list.add(a);
			}
		}
		return list;
	}

	private static List<JSONObject> comments(Call c, long articleId) {
		List<JSONObject> list = c.store.articleComments.get(articleId);
		if (list == null) {
			list = new ArrayList<JSONObject>();
			c.store.articleComments.put(articleId, list);
		}
		return list;
	}

	/** An ArticleItem: the seed's article and how many comments it has now. */
	private static JSONObject articleJson(Call c, JSONObject a) {
		JSONObject o = new JSONObject(true);
		for (String key : new String[] { "id", "title", "author", "coverUrl", "url", "publishDate" }) {
			o.put(key, a.get(key));
		}
		o.put("commentCount", comments(c, a.getLongValue("id")).size());
		return o;
	}

	private static JSONArray articles(Call c, List<JSONObject> list) {
		JSONArray result = new JSONArray();
		for (JSONObject a : list) {
			result.add(articleJson(c, a));
		}
		return result;
	}

	private static JSONObject hotItem(JSONObject a) {
		JSONObject o = new JSONObject(true);
		o.put("contentId", a.getLongValue("id"));
		o.put("title", a.getString("title"));
		o.put("imageUrl", a.getString("coverUrl"));
		o.put("date", a.getLongValue("publishDate"));
		return o;
	}

	/** An ArticleComment with its author's name and picture as they are now. */
	private static JSONObject withUser(Call c, JSONObject comment) {
		JSONObject o = new JSONObject(true);
		o.putAll(comment);
		User u = c.store.users.get(comment.getLongValue("uid"));
		o.put("nickName", u == null ? null : u.nickName);
		o.put("headPic", u == null ? null : u.headPic);
		return o;
	}
}
