package com.lannera.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's server: everything it holds in memory (users, tokens, babies,
 * feeds, comments, likes, follows, messages, tags...), the operators' content read from seed.json,
 * and the JSON that the app's vo classes read, built from that state.
 */
final class Store {

	static final class User {
		long uid;
		String mobile, email, password, nickName, headPic, description, city, region, mainPlatform;
		long dateOfBirth;
		/** platform ("weibo", "wechat", "qq") to {uid, nickName, token} */
		final Map<String, String[]> bindings = new LinkedHashMap<String, String[]>();
		JSONObject settings = new JSONObject(true);
		final Set<Long> following = new LinkedHashSet<Long>();
		final Set<Long> followers = new LinkedHashSet<Long>();
		final List<JSONObject> contacts = new ArrayList<JSONObject>();
		/** article id to the time it was added */
		final Map<Long, Long> favorites = new LinkedHashMap<Long, Long>();
		/** DeviceTokens as registered, each with the session (login token) it was registered in */
		final List<JSONObject> devices = new ArrayList<JSONObject>();
		/** when the user last read the follow feed and each message type */
		long feedsRead;
		final Map<Integer, Long> messagesRead = new HashMap<Integer, Long>();
	}

	static final class Baby {
		long id, birthday, creator;
		String nickName, headPic;
		int gender;
		double height, weight;
		/** parent uid to relation */
		final Map<Long, Integer> relations = new LinkedHashMap<Long, Integer>();
	}

	static final class Feed {
		/** 1 image, 2 height and weight, 3 vaccine, 4 batch image */
		int type;
		long id, creator, babyId, createDate, photoTime, recordDate;
		String content, imageUrl, city, region, gpsPoint, height, weight;
		boolean secured, removed;
		int taskId, taskAwardPoints, doseId;
		List<TagRef> tags = new ArrayList<TagRef>();
		List<Long> addons = new ArrayList<Long>();
		/** uid to the time of the like */
		final Map<Long, Long> likes = new LinkedHashMap<Long, Long>();
		final List<Comment> comments = new ArrayList<Comment>();

		boolean isImage() {
			return type == 1 || type == 4;
		}
	}

	/** A tag placed on one photo. */
	static final class TagRef {
		long id;
		String name;
		int type, x, y;
		boolean left;
	}

	static final class Tag {
		long id;
		String name;
		int type;
	}

	static final class Comment {
		long id, feedId, uid, cid, publishDate;
		String content;
		boolean removed;
	}

	/** A message to a user: type 0 follow, 1 comment, 2 like. */
	static final class Message {
		long id, to, from, feedId, commentId, createDate;
		int type;
		String content;
	}

	static final class Invite {
		String code;
		long babyId, from;
		int relation;
		boolean used;
	}

	final JSONObject seed;
	/** where a start by hand shows what the outside hosts would have sent (the SMS codes), or null */
	java.io.PrintStream log;
	/** shared by the stores of one run: like a real server, the stand-in never gives an id twice, even after reset() (the app keeps caches by id) */
	private static long lastId = 1000;
	final Map<Long, User> users = new LinkedHashMap<Long, User>();
	final Map<String, Long> tokens = new HashMap<String, Long>();
	/** mobile to the last SMS code sent to it */
	final Map<String, String> smsCodes = new HashMap<String, String>();
	final Map<Long, Baby> babies = new LinkedHashMap<Long, Baby>();
	final Map<String, Invite> invites = new HashMap<String, Invite>();
	final Map<Long, Feed> feeds = new LinkedHashMap<Long, Feed>();
	final List<Message> messages = new ArrayList<Message>();
	final Map<Long, Tag> tags = new LinkedHashMap<Long, Tag>();
	final Storage.Files files = new Storage.Files();
	final List<JSONObject> anonymousDevices = new ArrayList<JSONObject>();
	/** article id to its comments, newest last */
	final Map<Long, List<JSONObject>> articleComments = new HashMap<Long, List<JSONObject>>();
	/** activity id to the number of feeds made for it */
	final Map<Long, Integer> activityJoins = new HashMap<Long, Integer>();

	Store(String seedText) {
		// the seed names its images at http://images.example/, which the stand-in serves itself
		seed = JSON.parseObject(seedText.replace("http://images.example/", self("http://images.example/")));
		lastId = Math.max(lastId, seed.getLongValue("firstId"));
		for (JSONObject t : list("hotTags")) {
			Tag tag = new Tag();
			tag.id = t.getLongValue("id");
			tag.name = t.getString("name");
			tag.type = t.getIntValue("type");
			tags.put(tag.id, tag);
		}
	}

	/**
	 * The stand-in's own address for a host's address, by the rule of Constants.url (which this
	 * does not call: Constants needs Android, and the stand-in also runs in a plain JVM).
	 */
	static String self(String address) {
		return System.getProperty("lannera.server") + address.substring("http://".length());
	}

	/** The text of seed.json: from the class path, else from the file beside this source. */
	static String readSeed() throws IOException {
		InputStream in = Store.class.getResourceAsStream("seed.json");
		if (in == null) {
			in = new FileInputStream(new File("stubs/com/lannera/stubs/server/seed.json"));
		}
		try {
			return new String(readAll(in), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	long nextId() {
		return ++lastId;
	}

	/** A seed list, each entry a JSON object. */
	List<JSONObject> list(String name) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		JSONArray array = seed.getJSONArray(name);
		if (array != null) {
			for (int i = 0; i < array.size(); i++) {
				result.add(array.getJSONObject(i));
			}
		}
		return result;
	}

	/** The seed entry of a list with this id, or null. */
	JSONObject find(String name, long id) {
		for (JSONObject o : list(name)) {
			if (o.getLongValue("id") == id) {
				return o;
			}
		}
		return null;
	}

	/** One page of a list: from an offset, size items. */
	static <T> List<T> page(List<T> all, int from, int size) {
		if (from < 0 || size <= 0 || from >= all.size()) {
			return new ArrayList<T>();
		}
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
	}

	static String day(long time) {
		return new SimpleDateFormat("yyyyMMdd").format(new Date(time));
	}

	static boolean contains(String text, String keyword) {
		return text != null && keyword != null && text.toLowerCase().contains(keyword.trim().toLowerCase());
	}

	// ---- users ----

	User user(long uid) {
		User user = users.get(uid);
		if (user == null) {
			throw new Router.Fail(0, "用户不存在");
		}
		return user;
	}

	User newUser(String nickName) {
		User user = new User();
		user.uid = nextId();
		user.nickName = nickName;
		users.put(user.uid, user);
		return user;
	}

	/** The user holding this binding of a platform, or null. */
	User byBinding(String platform, String bindingUid) {
		for (User u : users.values()) {
			String[] b = u.bindings.get(platform);
			if (b != null && b[0] != null && b[0].equals(bindingUid)) {
				return u;
			}
		}
		return null;
	}

	User byMobile(String mobile) {
		for (User u : users.values()) {
			if (mobile != null && mobile.equals(u.mobile)) {
				return u;
			}
		}
		return null;
	}

	/** Issues a new token and answers the user's own PersonInfoItem with it. */
	JSONObject login(User user) {
		String token = Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
		tokens.put(token, user.uid);
		JSONObject person = person(user, user.uid);
		JSONObject userToken = new JSONObject(true);
		userToken.put("token", token);
		userToken.put("uid", user.uid);
		person.put("userToken", userToken);
		return person;
	}

	void checkSms(String mobile, String code) {
		if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) {
			throw new Router.Fail(0, "验证码错误");
		}
		smsCodes.remove(mobile);
	}

	JSONObject parent(User u, boolean self) {
		JSONObject p = new JSONObject(true);
		p.put("uid", u.uid);
		p.put("nickName", u.nickName);
		p.put("headPic", u.headPic);
		p.put("description", u.description);
		p.put("city", u.city);
		p.put("region", u.region);
		p.put("userName", !self ? u.nickName : u.mobile != null ? u.mobile : u.email != null ? u.email : u.nickName);
		p.put("mainPlatform", u.mainPlatform);
		if (self) {
			p.put("bindingMobile", u.mobile);
			p.put("bindingEmail", u.email);
			String[][] names = { { "weibo", "Weibo" }, { "wechat", "Wechat" }, { "qq", "QQ" } };
			for (String[] n : names) {
				String[] b = u.bindings.get(n[0]);
				p.put("binding" + n[1], b == null ? null : b[0]);
				p.put("binding" + n[1] + "NickName", b == null ? null : b[1]);
				p.put("binding" + n[1] + "Token", b == null ? null : b[2]);
			}
			p.put("settings", u.settings.toJSONString());
		}
		return p;
	}

	/** A PersonInfoItem: the user, the babies and relations, the counts, as viewer sees them. */
	JSONObject person(User u, Long viewer) {
		JSONObject p = new JSONObject(true);
		p.put("parent", parent(u, viewer != null && viewer == u.uid));
		JSONArray babyList = new JSONArray();
		JSONArray relations = new JSONArray();
		for (Baby b : babies.values()) {
			if (b.relations.containsKey(u.uid)) {
				babyList.add(babyBasic(b, u.uid));
				relations.add(relation(b, u.uid));
			}
		}
		p.put("babies", babyList);
		p.put("relations", relations);
		p.put("feedCount", feedsBy(u.uid).size());
		p.put("followerCount", u.followers.size());
		p.put("followingCount", u.following.size());
		p.put("hasFollowed", viewer != null && u.followers.contains(viewer));
		return p;
	}

	List<Feed> feedsBy(long uid) {
		List<Feed> result = new ArrayList<Feed>();
		for (Feed f : feeds.values()) {
			if (!f.removed && f.creator == uid) {
				result.add(f);
			}
		}
		return result;
	}

	// ---- babies ----

	Baby baby(long id) {
		Baby baby = babies.get(id);
		if (baby == null) {
			throw new Router.Fail(0, "宝贝不存在");
		}
		return baby;
	}

	/** The baby, when the user is one of its family. */
	Baby family(long babyId, User user) {
		Baby baby = baby(babyId);
		if (!baby.relations.containsKey(user.uid)) {
			throw new Router.Fail(0, "您不是该宝贝的亲友");
		}
		return baby;
	}

	JSONObject babyBasic(Baby b, Long uid) {
		JSONObject o = new JSONObject(true);
		o.put("id", b.id);
		o.put("nickName", b.nickName);
		o.put("headPic", b.headPic);
		o.put("birthday", b.birthday);
		o.put("gender", b.gender);
		o.put("height", b.height);
		o.put("weight", b.weight);
		o.put("healthState", 0);
		o.put("moodState", 0);
		Integer relation = uid == null ? null : b.relations.get(uid);
		o.put("relation", relation == null ? 0 : relation);
		return o;
	}

	JSONObject relation(Baby b, long uid) {
		JSONObject r = new JSONObject(true);
		r.put("babyId", b.id);
		r.put("parentId", uid);
		Integer relation = b.relations.get(uid);
		r.put("relation", relation == null ? 0 : relation);
		r.put("authority", b.creator == uid ? 1 : 0);
		User u = users.get(uid);
		r.put("headPic", u == null ? null : u.headPic);
		int points = 0, monthly = 0;
		Calendar month = Calendar.getInstance();
		month.set(Calendar.DAY_OF_MONTH, 1);
		month.set(Calendar.HOUR_OF_DAY, 0);
		for (Feed f : feeds.values()) {
			if (!f.removed && f.babyId == b.id && f.creator == uid) {
				points += f.taskAwardPoints;
				if (f.createDate >= month.getTimeInMillis()) {
					monthly += f.taskAwardPoints;
				}
			}
		}
		r.put("affectionPoints", points);
		r.put("monthlyAffectionPoints", monthly);
		return r;
	}

	/** A BabyItem: the baby, today's task, the family and the counts. */
	JSONObject babyItem(Baby b, Long viewer) {
		JSONObject o = new JSONObject(true);
		o.put("baby", babyBasic(b, viewer));
		JSONArray relations = new JSONArray();
		for (Long uid : b.relations.keySet()) {
			relations.add(relation(b, uid));
		}
		o.put("relationDetails", relations);
		User creator = users.get(b.creator);
		o.put("followerCount", creator == null ? 0 : creator.followers.size());
		o.put("followingCount", creator == null ? 0 : creator.following.size());
		o.put("newFollowerCount", 0);
		int feedCount = 0, likes = 0;
		Set<Long> joined = new LinkedHashSet<Long>();
		for (Feed f : feeds.values()) {
			if (!f.removed && f.babyId == b.id) {
				feedCount++;
				likes += f.likes.size();
				joined.add((long) f.taskId);
			}
		}
		o.put("feedCount", feedCount);
		o.put("favoriteCount", likes);
		Map<Integer, Long> shots = vaccinations(b.id);
		o.put("vaccinatedCount", shots.size());
		boolean unVaccinated = false;
		long ageDays = (System.currentTimeMillis() - b.birthday) / 86400000L;
		for (JSONObject v : list("vaccines")) {
			if (v.getIntValue("startAge") <= ageDays && !shots.containsKey(v.getIntValue("doseId"))) {
				unVaccinated = true;
			}
		}
		o.put("hasUnVaccinated", unVaccinated);
		int doable = 0;
		JSONObject task = null;
		for (JSONObject a : activities()) {
			if (!joined.contains(a.getLongValue("id"))) {
				doable++;
				if (task == null) {
					task = new JSONObject(true);
					task.put("id", a.getIntValue("id"));
					task.put("name", a.getString("name"));
					task.put("category", a.getIntValue("category"));
					task.put("accomplishedTimes", a.getIntValue("accomplishedTimes"));
					task.put("awardPoints", a.getIntValue("awardPoints"));
				}
			}
		}
		o.put("todayTask", task);
		o.put("doableTaskCount", doable);
		return o;
	}

	/** dose id to the date it was given, from the baby's vaccine feeds */
	Map<Integer, Long> vaccinations(long babyId) {
		Map<Integer, Long> shots = new LinkedHashMap<Integer, Long>();
		for (Feed f : feeds.values()) {
			if (!f.removed && f.babyId == babyId && f.type == 3) {
				shots.put(f.doseId, f.recordDate);
			}
		}
		return shots;
	}

	// ---- feeds ----

	Feed feed(long id) {
		Feed feed = feeds.get(id);
		if (feed == null || feed.removed) {
			throw new Router.Fail(0, "日志不存在");
		}
		return feed;
	}

	boolean related(Long uid, long babyId) {
		Baby b = babies.get(babyId);
		return uid != null && b != null && b.relations.containsKey(uid);
	}

	boolean canSee(Feed f, Long viewer) {
		return !f.removed && (!f.secured || related(viewer, f.babyId) || (viewer != null && viewer == f.creator));
	}

	/** Feeds newest first. */
	List<Feed> newestFirst(List<Feed> list) {
		Collections.sort(list, (a, b) -> a.createDate != b.createDate ? Long.compare(b.createDate, a.createDate) : Long.compare(b.id, a.id));
		return list;
	}

	/** The image feeds anyone may see, newest first. */
	List<Feed> publicImages() {
		List<Feed> result = new ArrayList<Feed>();
		for (Feed f : feeds.values()) {
			if (!f.removed && !f.secured && f.isImage()) {
				result.add(f);
			}
		}
		return newestFirst(result);
	}

	Tag tag(String name, int type) {
		for (Tag t : tags.values()) {
			if (t.name.equals(name)) {
				return t;
			}
		}
		Tag tag = new Tag();
		tag.id = nextId();
		tag.name = name;
		tag.type = type;
		tags.put(tag.id, tag);
		return tag;
	}

	/** The public image feeds of a tag; a place tag (type 1) also holds the feeds made there. */
	List<Feed> tagFeeds(Tag tag) {
		List<Feed> result = new ArrayList<Feed>();
		for (Feed f : publicImages()) {
			boolean match = tag.type == 1 && tag.name.equals(f.city);
			for (TagRef ref : f.tags) {
				match |= ref.id == tag.id;
			}
			if (match) {
				result.add(f);
			}
		}
		return result;
	}

	List<Feed> addonFeeds(long addonId) {
		List<Feed> result = new ArrayList<Feed>();
		for (Feed f : publicImages()) {
			if (f.addons.contains(addonId)) {
				result.add(f);
			}
		}
		return result;
	}

	JSONObject tagJson(Tag t) {
		JSONObject o = new JSONObject(true);
		o.put("id", t.id);
		o.put("name", t.name);
		o.put("type", t.type);
		o.put("recordCount", tagFeeds(t).size());
		return o;
	}

	/** An addon of the seed's packages, with the id of its package. */
	JSONObject addon(long id) {
		for (JSONObject pkg : list("addonPackages")) {
			JSONArray addons = pkg.getJSONArray("addons");
			for (int i = 0; addons != null && i < addons.size(); i++) {
				if (addons.getJSONObject(i).getLongValue("id") == id) {
					return addonJson(pkg, addons.getJSONObject(i));
				}
			}
		}
		return null;
	}

	static JSONObject addonJson(JSONObject pkg, JSONObject addon) {
		JSONObject o = new JSONObject(true);
		o.putAll(addon);
		o.put("packageId", pkg.getIntValue("id"));
		Object layout = addon.get("layout");
		if (layout != null && !(layout instanceof String)) {
			o.put("layout", JSON.toJSONString(layout));
		}
		return o;
	}

	/** The seed's activities with their join counts, newest first. */
	List<JSONObject> activities() {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject a : list("activities")) {
			result.add(activity(a));
		}
		Collections.sort(result, (a, b) -> Long.compare(b.getLongValue("createDate"), a.getLongValue("createDate")));
		return result;
	}

	JSONObject activity(JSONObject seedActivity) {
		JSONObject o = new JSONObject(true);
		o.putAll(seedActivity);
		Integer joins = activityJoins.get(seedActivity.getLongValue("id"));
		o.put("accomplishedTimes", joins == null ? 0 : joins);
		return o;
	}

	/** A FeedItem as the app reads it. */
	JSONObject feedJson(Feed f, Long viewer) {
		JSONObject o = new JSONObject(true);
		User creator = users.get(f.creator);
		Baby baby = babies.get(f.babyId);
		o.put("id", f.id);
		o.put("creator", f.creator);
		o.put("creatorNickName", creator == null ? null : creator.nickName);
		o.put("creatorHeadPic", creator == null ? null : creator.headPic);
		o.put("creatorDescription", creator == null ? null : creator.description);
		Integer relation = baby == null ? null : baby.relations.get(f.creator);
		o.put("relationWithCreator", relation == null ? "" : String.valueOf(relation));
		o.put("babyId", f.babyId);
		o.put("babyNickName", baby == null ? null : baby.nickName);
		o.put("babyBirthday", baby == null ? 0 : baby.birthday);
		o.put("babyGender", baby == null ? 0 : baby.gender);
		o.put("city", f.city);
		o.put("region", f.region);
		o.put("gpsPoint", f.gpsPoint);
		o.put("content", f.content);
		JSONArray tagList = new JSONArray();
		for (TagRef ref : f.tags) {
			JSONObject t = new JSONObject(true);
			t.put("id", ref.id);
			t.put("name", ref.name);
			t.put("type", ref.type);
			t.put("x", ref.x);
			t.put("y", ref.y);
			t.put("left", ref.left);
			tagList.add(t);
		}
		o.put("tags", tagList.toJSONString());
		StringBuilder ids = new StringBuilder(), titles = new StringBuilder();
		for (Long addonId : f.addons) {
			String title = addonTitle(addonId);
			if (title != null) {
				ids.append(ids.length() > 0 ? "," : "").append(addonId);
				titles.append(titles.length() > 0 ? "," : "").append(title);
			}
		}
		o.put("addons", ids.toString());
		o.put("addonTitles", titles.toString());
		o.put("imageUrl", f.imageUrl);
		o.put("liked", viewer != null && f.likes.containsKey(viewer));
		o.put("likeCount", f.likes.size());
		o.put("commentCount", liveComments(f).size());
		o.put("taskId", f.taskId);
		o.put("taskAwardPoints", f.taskAwardPoints);
		o.put("state", 0);
		o.put("removed", f.removed);
		o.put("secured", f.secured);
		o.put("imageFeed", f.type == 1);
		o.put("batchImageFeed", f.type == 4);
		o.put("weightHeightFeed", f.type == 2);
		o.put("createDate", f.createDate);
		o.put("photoTime", f.photoTime);
		o.put("share", (baby == null ? "宝宝" : baby.nickName) + "的成长瞬间，来看看吧！" + (f.imageUrl == null ? "" : " " + f.imageUrl));
		return o;
	}

	/** The title of an addon: its own, else the name of the activity that uses it. */
	String addonTitle(long addonId) {
		JSONObject addon = addon(addonId);
		if (addon != null && addon.getString("title") != null) {
			return addon.getString("title");
		}
		for (JSONObject a : list("activities")) {
			if (a.getLongValue("addonId") == addonId) {
				return a.getString("name");
			}
		}
		return null;
	}

	List<Comment> liveComments(Feed f) {
		List<Comment> result = new ArrayList<Comment>();
		for (int i = f.comments.size() - 1; i >= 0; i--) {
			if (!f.comments.get(i).removed) {
				result.add(f.comments.get(i));
			}
		}
		return result;
	}

	JSONObject commentJson(Comment c) {
		JSONObject o = new JSONObject(true);
		User u = users.get(c.uid);
		o.put("id", c.id);
		o.put("feedId", c.feedId);
		o.put("uid", c.uid);
		o.put("nickName", u == null ? null : u.nickName);
		o.put("headPic", u == null ? null : u.headPic);
		o.put("content", c.content);
		o.put("publishDate", c.publishDate);
		o.put("removed", c.removed);
		o.put("cid", c.cid);
		if (c.cid != 0) {
			for (Comment other : feeds.get(c.feedId).comments) {
				if (other.id == c.cid && users.get(other.uid) != null) {
					o.put("replyNickName", users.get(other.uid).nickName);
				}
			}
		}
		return o;
	}

	/** A FeedItemDetail: the feed, its latest comments and its likers. */
	JSONObject feedDetail(Feed f, Long viewer) {
		JSONObject o = new JSONObject(true);
		User creator = users.get(f.creator);
		o.put("hasFollowed", viewer != null && creator != null && creator.followers.contains(viewer));
		o.put("feed", feedJson(f, viewer));
		JSONArray comments = new JSONArray();
		for (Comment c : page(liveComments(f), 0, 3)) {
			comments.add(commentJson(c));
		}
		o.put("comments", comments);
		JSONArray likers = new JSONArray();
		for (Map.Entry<Long, Long> like : f.likes.entrySet()) {
			User u = users.get(like.getKey());
			JSONObject l = new JSONObject(true);
			l.put("id", like.getKey());
			l.put("uid", like.getKey());
			l.put("feedId", f.id);
			l.put("nickName", u == null ? null : u.nickName);
			l.put("headPic", u == null ? null : u.headPic);
			l.put("publishDate", String.valueOf(like.getValue()));
			likers.add(l);
		}
		o.put("likers", likers);
		return o;
	}

	JSONArray feedDetails(List<Feed> list, Long viewer) {
		JSONArray result = new JSONArray();
		for (Feed f : list) {
			result.add(feedDetail(f, viewer));
		}
		return result;
	}

	// ---- messages ----

	void message(int type, long to, long from, long feedId, long commentId, String content) {
		if (to == from) {
			return;
		}
		Message m = new Message();
		m.id = nextId();
		m.type = type;
		m.to = to;
		m.from = from;
		m.feedId = feedId;
		m.commentId = commentId;
		m.content = content;
		m.createDate = System.currentTimeMillis();
		messages.add(m);
	}

	JSONObject messageJson(Message m) {
		JSONObject o = new JSONObject(true);
		User from = users.get(m.from);
		Feed feed = feeds.get(m.feedId);
		o.put("id", m.id);
		o.put("publisher", m.from);
		o.put("nickName", from == null ? null : from.nickName);
		o.put("headPic", from == null ? null : from.headPic);
		o.put("content", m.content);
		o.put("createDate", m.createDate);
		o.put("feedId", m.feedId);
		o.put("commentId", m.commentId);
		o.put("feedThumbUrl", feed == null ? null : feed.imageUrl);
		return o;
	}

	/** Users the viewer does not follow yet, most followed first. */
	List<User> recommended(Long viewer) {
		List<User> result = new ArrayList<User>();
		User me = viewer == null ? null : users.get(viewer);
		for (User u : users.values()) {
			if (me == null || (u.uid != me.uid && !me.following.contains(u.uid))) {
				result.add(u);
			}
		}
		Collections.sort(result, (a, b) -> b.followers.size() - a.followers.size());
		return result;
	}

	JSONArray persons(List<User> list, Long viewer) {
		JSONArray result = new JSONArray();
		for (User u : list) {
			result.add(person(u, viewer));
		}
		return result;
	}
}
