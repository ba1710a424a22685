package com.lannera.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lannera.api.request.CommentRequest;
import com.lannera.api.request.GrowReq;
import com.lannera.api.request.VaccineReq;
import com.lannera.api.vo.FeedItem;
import com.lannera.stubs.server.Router.Call;
import com.lannera.stubs.server.Router.Fail;
import com.lannera.stubs.server.Router.Handler;
import com.lannera.stubs.server.Store.Baby;
import com.lannera.stubs.server.Store.Comment;
import com.lannera.stubs.server.Store.Feed;
import com.lannera.stubs.server.Store.Tag;
import com.lannera.stubs.server.Store.TagRef;
import com.lannera.stubs.server.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's server: FeedFacade (feeds made and deleted, listed by baby,
 * day, tag, addon, activity, city and follows; comments, likes, activities).
 */
final class FeedCalls {

	static void register(Map<String, Handler> h) {
		h.put("FeedFacade.uploadImage", c -> upload(c, 1));
		h.put("FeedFacade.batchUploadImage", c -> upload(c, 4));
		h.put("FeedFacade.uploadVaccine", c -> {
			User me = c.me();
			VaccineReq r = c.o(0);
			Baby baby = c.store.family(r.getBabyId(), me);
			JSONObject dose = null;
			for (JSONObject v : c.store.list("vaccines")) {
				if (v.getIntValue("doseId") == r.getDoseId()) {
					dose = v;
				}
			}
			if (dose == null) {
				throw new Fail(0, "没有该疫苗");
			}
			for (Feed f : c.store.feeds.values()) {
				if (f.babyId == baby.id && f.type == 3 && f.doseId == r.getDoseId()) {
					f.removed = true;
				}
			}
			Feed f = newFeed(c, me, baby, 3);
			f.doseId = r.getDoseId();
			f.recordDate = r.getRecordDate();
			return String.valueOf(f.id);
		});
		h.put("FeedFacade.uploadGrow", c -> {
			User me = c.me();
			GrowReq r = c.o(0);
			Baby baby = c.store.family(r.getBabyId(), me);
			double height, weight;
			try {
				height = Double.parseDouble(r.getHeight());
				weight = Double.parseDouble(r.getWeight());
			} catch (RuntimeException e) {
				throw new Fail(0, "身高体重格式不正确");
			}
			Feed last = lastGrow(c, baby.id);
			Feed f = newFeed(c, me, baby, 2);
			f.height = r.getHeight();
			f.weight = r.getWeight();
			baby.height = height;
			baby.weight = weight;
			JSONObject item = growItem(f);
			item.put("message", last == null ? "已记录身高" + f.height + "cm，体重" + f.weight + "kg"
					: String.format("比上次长高%.1fcm，体重增加%.1fkg", height - Double.parseDouble(last.height),
							weight - Double.parseDouble(last.weight)));
			return item;
		});
		h.put("FeedFacade.queryDailyFeeds", c -> {
			Baby baby = c.store.baby(c.l(0));
			String day = Store.day(c.l(1));
			List<Feed> list = new ArrayList<Feed>();
			for (Feed f : c.store.feeds.values()) {
				if (f.babyId == baby.id && f.isImage() && c.store.canSee(f, c.uid) && day.equals(Store.day(f.createDate))) {
					list.add(f);
				}
			}
			return c.store.feedDetails(Store.page(c.store.newestFirst(list), c.i(2), c.i(3)), c.uid);
		});
		h.put("FeedFacade.queryBabyFeeds", c -> {
			Baby baby = c.store.baby(c.l(0));
			List<JSONObject> items = new ArrayList<JSONObject>();
			Map<String, JSONObject> days = new LinkedHashMap<String, JSONObject>();
			Map<String, Set<Integer>> dayRelations = new LinkedHashMap<String, Set<Integer>>();
			for (Feed f : c.store.newestFirst(new ArrayList<Feed>(c.store.feeds.values()))) {
				if (f.babyId != baby.id || !c.store.canSee(f, c.uid)) {
					continue;
				}
				Integer relation = baby.relations.get(f.creator);
				String day = Store.day(f.createDate);
				JSONObject data;
				if (f.isImage() && days.containsKey(day)) {
					data = days.get(day).getJSONObject("data");
					data.put("count", data.getIntValue("count") + 1);
					if (data.getString("imageUrls").split(",").length < 3) {
						data.put("imageUrls", data.getString("imageUrls") + "," + f.imageUrl);
					}
				} else {
					JSONObject item = new JSONObject(true);
					item.put("timeLine", f.createDate);
					item.put("type", f.isImage() ? 1 : f.type);
					data = new JSONObject(true);
					data.put("createDate", f.createDate);
					item.put("data", data);
					items.add(item);
					if (f.isImage()) {
						data.put("count", 1);
						data.put("imageUrls", f.imageUrl);
						days.put(day, item);
						dayRelations.put(day, new LinkedHashSet<Integer>());
					} else if (f.type == 2) {
						data.put("height", f.height);
						data.put("weight", f.weight);
					} else {
						for (JSONObject v : c.store.list("vaccines")) {
							if (v.getIntValue("doseId") == f.doseId) {
								data.put("vaccineName", v.getString("vaccineDesc"));
								data.put("doseName", v.getString("doseName"));
							}
						}
						data.put("doseId", f.doseId);
					}
				}
				data.put("relationWithCreator", relation == null ? 0 : relation);
				if (f.isImage()) {
					dayRelations.get(day).add(relation == null ? 0 : relation);
					StringBuilder relations = new StringBuilder();
					for (Integer r : dayRelations.get(day)) {
						relations.append(relations.length() > 0 ? "," : "").append(r);
					}
					data.put("relationWithCreators", relations.toString());
				}
			}
			return new JSONArray(new ArrayList<Object>(Store.page(items, c.i(1), c.i(2))));
		});
		h.put("FeedFacade.getComments", c -> {
			Feed f = visible(c, c.l(0));
			JSONArray list = new JSONArray();
			for (Comment comment : Store.page(c.store.liveComments(f), c.i(1) * c.i(2), c.i(2))) {
				list.add(c.store.commentJson(comment));
			}
			return list;
		});
		h.put("FeedFacade.queryGrowHis", c -> {
			Baby baby = c.store.baby(c.l(0));
			JSONArray list = new JSONArray();
			for (Feed f : c.store.newestFirst(new ArrayList<Feed>(c.store.feeds.values()))) {
				if (f.babyId == baby.id && f.type == 2 && c.store.canSee(f, c.uid)) {
					list.add(growItem(f));
				}
			}
			return list;
		});
		h.put("FeedFacade.deleteFeed", c -> {
			delete(c, String.valueOf(c.l(0)));
			return "";
		});
		h.put("FeedFacade.deleteFeeds", c -> {
			delete(c, c.s(0));
			return "";
		});
		h.put("FeedFacade.getAddonFeeds", c -> feedsPage(c, c.store.addonFeeds(c.l(0))));
		h.put("FeedFacade.getTagFeeds", c -> {
			Tag tag = c.store.tags.get(c.l(0));
			if (tag == null) {
				throw new Fail(0, "标签不存在");
			}
			return feedsPage(c, c.store.tagFeeds(tag));
		});
		h.put("FeedFacade.sendFeed", c -> {
			User me = c.me();
			CommentRequest r = c.o(0);
			Feed f;
			try {
				f = visible(c, Long.parseLong(r.getFeedId()));
			} catch (NumberFormatException e) {
				throw new Fail(0, "日志不存在");
			}
			if (UserCalls.isBlank(r.getContent())) {
				throw new Fail(0, "评论内容不能为空");
			}
			Comment comment = new Comment();
			comment.id = c.store.nextId();
			comment.feedId = f.id;
			comment.uid = me.uid;
			comment.content = r.getContent();
			comment.publishDate = System.currentTimeMillis();
			Comment replied = null;
			if (r.getCid() != null && r.getCid() != 0) {
				for (Comment other : f.comments) {
					if (other.id == r.getCid() && !other.removed) {
						replied = other;
					}
				}
				if (replied == null) {
					throw new Fail(0, "回复的评论不存在");
				}
				comment.cid = replied.id;
			}
			f.comments.add(comment);
			c.store.message(1, f.creator, me.uid, f.id, comment.id, comment.content);
			if (replied != null && replied.uid != f.creator) {
				c.store.message(1, replied.uid, me.uid, f.id, comment.id, comment.content);
			}
			return c.store.commentJson(comment);
		});
		h.put("FeedFacade.removeComment", c -> {
			User me = c.me();
			Feed f = c.store.feed(c.l(0));
			for (Comment comment : f.comments) {
				if (comment.id == c.l(1) && !comment.removed) {
					if (comment.uid != me.uid && f.creator != me.uid) {
						throw new Fail(0, "不能删除别人的评论");
					}
					comment.removed = true;
					return "";
				}
			}
			throw new Fail(0, "评论不存在");
		});
		h.put("FeedFacade.doLike", c -> {
			User me = c.me();
			Feed f = visible(c, c.l(0));
			if (!f.likes.containsKey(me.uid)) {
				f.likes.put(me.uid, System.currentTimeMillis());
				c.store.message(2, f.creator, me.uid, f.id, 0, "赞了你的照片");
			}
			return "";
		});
		h.put("FeedFacade.doCancelLike", c -> {
			User me = c.me();
			visible(c, c.l(0)).likes.remove(me.uid);
			return "";
		});
		h.put("FeedFacade.doFollow", SnsCalls::follow);
		h.put("FeedFacade.getFeed", c -> c.store.feedDetail(visible(c, c.l(0)), c.uid));
		h.put("FeedFacade.getActivitys", c -> new JSONArray(new ArrayList<Object>(
				Store.page(c.store.activities(), c.i(0) * c.i(1), c.i(1)))));
		h.put("FeedFacade.queryActivityById", c -> {
			JSONObject activity = c.store.find("activities", c.l(0));
			if (activity == null) {
				throw new Fail(0, "活动不存在");
			}
			return c.store.activity(activity);
		});
		Handler follows = c -> c.store.feedDetails(Store.page(following(c), 0, c.i(0)), c.uid);
		h.put("FeedFacade.getFollows", follows);
		h.put("FeedFacade.getCachedFollows", follows);
		Handler followsWithFeed = c -> {
			List<Feed> older = new ArrayList<Feed>();
			for (Feed f : following(c)) {
				if (f.id < c.l(0)) {
					older.add(f);
				}
			}
			return c.store.feedDetails(Store.page(older, 0, c.i(1)), c.uid);
		};
		h.put("FeedFacade.getFollowsWithFeed", followsWithFeed);
		h.put("FeedFacade.getCachedFollowsWithFeed", followsWithFeed);
		Handler featureds = c -> {
			List<Feed> list = new ArrayList<Feed>();
			for (Feed f : c.store.publicImages()) {
				if (UserCalls.isBlank(c.s(2)) || c.s(2).equals(f.city)) {
					list.add(f);
				}
			}
			return c.store.feedDetails(Store.page(list, c.i(0), c.i(1)), c.uid);
		};
		h.put("FeedFacade.getFeatureds", featureds);
		h.put("FeedFacade.getCachedFeatureds", featureds);
	}

	private static Feed newFeed(Call c, User me, Baby baby, int type) {
		Feed f = new Feed();
		f.id = c.store.nextId();
		f.type = type;
		f.creator = me.uid;
		f.babyId = baby.id;
		f.createDate = System.currentTimeMillis();
		f.photoTime = f.createDate;
		// a family's feeds are private to it
		f.secured = true;
		c.store.feeds.put(f.id, f);
		return f;
	}

	/** A photo feed (type 1) or one of a batch (type 4): its tags, addons and activity. */
	private static Object upload(Call c, int type) {
		User me = c.me();
		FeedItem item = c.o(0);
		Baby baby = c.store.family(item.getBabyId(), me);
		if (UserCalls.isBlank(item.getImageUrl())) {
			throw new Fail(0, "请先上传图片");
		}
		Feed f = newFeed(c, me, baby, type);
		f.secured = item.getSecured();
		f.content = item.getContent();
		f.imageUrl = item.getImageUrl();
		f.city = item.getCity();
		f.region = item.getRegion();
		f.gpsPoint = item.getGpsPoint();
		f.photoTime = item.getPhotoTime();
		JSONArray tags = UserCalls.isBlank(item.getTags()) ? new JSONArray() : JSON.parseArray(item.getTags());
		for (int i = 0; i < tags.size(); i++) {
			JSONObject t = tags.getJSONObject(i);
			if (UserCalls.isBlank(t.getString("name"))) {
				continue;
			}
			Tag tag = c.store.tags.containsKey(t.getLongValue("id")) ? c.store.tags.get(t.getLongValue("id"))
					: c.store.tag(t.getString("name"), t.getIntValue("type"));
			TagRef ref = new TagRef();
			ref.id = tag.id;
			ref.name = tag.name;
			ref.type = tag.type;
			ref.x = t.getIntValue("x");
			ref.y = t.getIntValue("y");
			ref.left = t.getBooleanValue("left");
			f.tags.add(ref);
		}
		if (!UserCalls.isBlank(item.getAddons())) {
			for (String id : item.getAddons().split(",")) {
				try {
					f.addons.add(Long.parseLong(id.trim()));
				} catch (NumberFormatException e) {
					// not an addon id
				}
			}
		}
		JSONObject activity = item.getTaskId() == 0 ? null : c.store.find("activities", item.getTaskId());
		if (activity != null) {
			f.taskId = item.getTaskId();
			f.taskAwardPoints = activity.getIntValue("awardPoints");
			Integer joins = c.store.activityJoins.get((long) f.taskId);
			c.store.activityJoins.put((long) f.taskId, joins == null ? 1 : joins + 1);
			if (!f.addons.contains(activity.getLongValue("addonId"))) {
				f.addons.add(activity.getLongValue("addonId"));
			}
		}
		return c.store.feedJson(f, me.uid);
	}

	private static Feed visible(Call c, long feedId) {
		Feed f = c.store.feed(feedId);
		if (!c.store.canSee(f, c.uid)) {
			throw new Fail(0, "没有权限查看");
		}
		return f;
	}

	/** Deletes the feeds of a comma list of ids, when the user made them or added their baby. */
	private static void delete(Call c, String ids) {
		User me = c.me();
		List<Feed> list = new ArrayList<Feed>();
		for (String id : (ids == null ? "" : ids).split(",")) {
			Feed f;
			try {
				f = c.store.feed(Long.parseLong(id.trim()));
			} catch (NumberFormatException e) {
				throw new Fail(0, "日志不存在");
			}
			Baby baby = c.store.babies.get(f.babyId);
			if (f.creator != me.uid && (baby == null || baby.creator != me.uid)) {
				throw new Fail(0, "不能删除别人的日志");
			}
			list.add(f);
		}
		for (Feed f : list) {
			f.removed = true;
			Baby baby = c.store.babies.get(f.babyId);
			if (f.type == 2 && baby != null) {
				Feed last = lastGrow(c, baby.id);
				baby.height = last == null ? 0 : Double.parseDouble(last.height);
				baby.weight = last == null ? 0 : Double.parseDouble(last.weight);
			}
		}
	}

	private static Feed lastGrow(Call c, long babyId) {
		for (Feed f : c.store.newestFirst(new ArrayList<Feed>(c.store.feeds.values()))) {
			if (f.babyId == babyId && f.type == 2 && !f.removed) {
				return f;
			}
		}
		return null;
	}

	private static JSONObject growItem(Feed f) {
		JSONObject o = new JSONObject(true);
		o.put("id", f.id);
		o.put("createDate", f.createDate);
		o.put("height", f.height);
		o.put("weight", f.weight);
		o.put("healthState", 0);
		return o;
	}

	/** The photo feeds of the people the user follows and the user's own, newest first. */
	private static List<Feed> following(Call c) {
		User me = c.me();
		me.feedsRead = System.currentTimeMillis();
		List<Feed> list = new ArrayList<Feed>();
		for (Feed f : c.store.feeds.values()) {
			if (f.isImage() && (f.creator == me.uid || me.following.contains(f.creator)) && c.store.canSee(f, me.uid)) {
				list.add(f);
			}
		}
		return c.store.newestFirst(list);
	}

	/** An AddonFeedsItem: how many there are, and one page of them. */
	private static JSONObject feedsPage(Call c, List<Feed> all) {
		JSONObject o = new JSONObject(true);
		o.put("count", all.size());
		o.put("feeds", c.store.feedDetails(Store.page(all, c.i(1), c.i(2)), c.uid));
		return o;
	}
}
