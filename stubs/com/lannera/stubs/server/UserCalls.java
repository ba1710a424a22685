/*
 * Registers handlers under "UserFacade.<method>" keys, each reading its arguments by position from
 * the Call, acting on the shared c.store (users, tokens, SMS codes, babies, invites, contacts),
 * and either returning the reply or throwing Fail with a user-facing message. Registration,
 * password login and both third-party logins end by returning c.store.login for the matched or new
 * user, and third-party accounts are created on first use by thirdPartyUser.
 */
package com.lannera.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lannera.api.request.AddBabyRequest;
import com.lannera.api.request.LoginRequest;
import com.lannera.api.request.PersonInfoReq;
import com.lannera.api.request.PhoneContact;
import com.lannera.api.request.RegistRequest;
import com.lannera.api.request.ThirdPartyUserReq;
import com.lannera.api.request.ThirdpartyLoginRequest;
import com.lannera.api.vo.ThirdAccount;
import com.lannera.stubs.server.Router.Call;
import com.lannera.stubs.server.Router.Fail;
import com.lannera.stubs.server.Router.Handler;
import com.lannera.stubs.server.Store.Baby;
import com.lannera.stubs.server.Store.Invite;
import com.lannera.stubs.server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Part of the stand-in for the app's server: UserFacade (accounts, login, SMS codes, bindings,
 * babies added and joined by invite code, friends).
 */
final class UserCalls {

	private static final Random RANDOM = new Random();

	static void register(Map<String, Handler> h) {
		h.put("UserFacade.getValidSms", c -> {
			String mobile = c.s(0);
			if (mobile == null || !mobile.matches("1\\d{10}")) {
				throw new Fail(0, "手机号码格式不正确");
			}
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			c.store.smsCodes.put(mobile, code);
			if (c.store.log != null) {
				c.store.log.println("SMS to " + mobile + ": " + code);
			}
			return "";
		});
		h.put("UserFacade.registe", c -> {
			RegistRequest r = c.o(0);
			if (isBlank(r.getPassword()) || isBlank(r.getNickName())) {
				throw new Fail(0, "请填写昵称和密码");
			}
			User user;
			if (!isBlank(r.getMobile())) {
				if (c.store.byMobile(r.getMobile()) != null) {
					throw new Fail(0, "该手机号已注册");
				}
				c.store.checkSms(r.getMobile(), r.getValidationCode());
				user = c.store.newUser(r.getNickName());
				user.mobile = r.getMobile();
				user.mainPlatform = "mobile";
			} else if (!isBlank(r.getEmail()) && r.getEmail().contains("@")) {
				for (User u : c.store.users.values()) {
					if (r.getEmail().equalsIgnoreCase(u.email)) {
						throw new Fail(0, "该邮箱已注册");
					}
				}
				user = c.store.newUser(r.getNickName());
				user.email = r.getEmail();
				user.mainPlatform = "email";
			} else {
				throw new Fail(0, "请填写手机号或邮箱");
			}
			user.password = r.getPassword();
			return c.store.login(user);
		});
		h.put("UserFacade.login", c -> {
			LoginRequest r = c.o(0);
			for (User u : c.store.users.values()) {
				boolean account = (!isBlank(r.getMobile()) && r.getMobile().equals(u.mobile))
						|| (!isBlank(r.getEmail()) && r.getEmail().equalsIgnoreCase(u.email));
				if (account && u.password != null && u.password.equals(r.getPassword())) {
					return c.store.login(u);
				}
			}
			throw new Fail(0, "账号或密码错误");
		});
		h.put("UserFacade.thirdlogin", c -> {
			ThirdAccount a = c.o(0);
			String platform = a.getPlatform();
			String[] binding = "weibo".equals(platform) ? new String[] { a.getBindingWeibo(), a.getBindingWeiboNickName(), a.getBindingWeiboToken() }
					: "wechat".equals(platform) ? new String[] { a.getBindingWechat(), a.getBindingWechatNickName(), a.getBindingWechatToken() }
					: "qq".equals(platform) ? new String[] { a.getBindingQQ(), a.getBindingQQNickName(), a.getBindingQQToken() } : null;
			if (binding == null || isBlank(binding[0])) {
				throw new Fail(0, "不支持的账号类型");
			}
			User user = thirdPartyUser(c, platform, binding);
			if (user.headPic == null) {
				user.headPic = a.getHeadPic();
				user.city = a.getCity();
				user.region = a.getRegion();
			}
			return c.store.login(user);
		});
		h.put("UserFacade.thirdpartyLogin", c -> {
			ThirdpartyLoginRequest r = c.o(1);
			if (isBlank(r.getUid())) {
				return null;
			}
			return c.store.login(thirdPartyUser(c, c.s(0), new String[] { r.getUid(), r.getNickName(), r.getToken() }));
		});
		h.put("UserFacade.logout", c -> {
			if (c.token != null) {
				c.store.tokens.remove(c.token);
			}
			if (c.uid != null) {
				// the device registered in this session no longer gets the user's pushes
				c.store.users.get(c.uid).devices.removeIf(d -> c.token.equals(d.getString("session")));
			}
			return null;
		});
		h.put("UserFacade.updatePerson", c -> {
			User me = c.me();
			PersonInfoReq r = c.o(0);
			if (r.getNickName() != null) {
				if (isBlank(r.getNickName())) {
					throw new Fail(0, "昵称不能为空");
				}
				me.nickName = r.getNickName();
			}
			if (r.getHeadPic() != null) {
				me.headPic = r.getHeadPic();
			}
			if (r.getDescription() != null) {
				me.description = r.getDescription();
			}
			if (r.getRegion() != null) {
				me.region = r.getRegion();
			}
			if (r.getCity() != null) {
				me.city = r.getCity();
			}
			if (r.getDateOfBirth() != 0) {
				me.dateOfBirth = r.getDateOfBirth();
			}
			return c.store.parent(me, true);
		});
		h.put("UserFacade.addBaby", c -> {
			User me = c.me();
			AddBabyRequest r = c.o(0);
			if (isBlank(r.getNickName())) {
				throw new Fail(0, "请填写宝贝昵称");
			}
			Baby baby = new Baby();
			baby.id = c.store.nextId();
			baby.nickName = r.getNickName();
			baby.birthday = r.getBirthday();
			baby.gender = r.getGender();
			baby.headPic = r.getHeadPic();
			baby.creator = me.uid;
			baby.relations.put(me.uid, r.getRelation());
			c.store.babies.put(baby.id, baby);
			return c.store.babyBasic(baby, me.uid);
		});
		h.put("UserFacade.invitationCode", c -> {
			User me = c.me();
			Invite invite = c.store.invites.get(c.s(0));
			if (invite == null || invite.used) {
				throw new Fail(0, "邀请码无效");
			}
			Baby baby = c.store.baby(invite.babyId);
			if (baby.relations.containsKey(me.uid)) {
				throw new Fail(0, "您已经是该宝贝的亲友");
			}
			invite.used = true;
			baby.relations.put(me.uid, invite.relation);
			JSONObject accept = new JSONObject(true);
			accept.put("baby", c.store.babyBasic(baby, me.uid));
			accept.put("relation", c.store.relation(baby, me.uid));
			return accept;
		});
		h.put("UserFacade.postContact", c -> {
			User me = c.me();
			List<PhoneContact> contacts = c.o(0);
			for (PhoneContact p : contacts) {
				if (isBlank(p.getMobilePhone())) {
					continue;
				}
				me.contacts.removeIf(o -> p.getMobilePhone().equals(o.getString("mobilePhone")));
				JSONObject o = new JSONObject(true);
				o.put("mobilePhone", p.getMobilePhone());
				o.put("name", p.getName());
				me.contacts.add(o);
			}
			return "";
		});
		h.put("UserFacade.bindings", c -> {
			User me = c.me();
			ThirdPartyUserReq r = c.o(0);
			if ("mobile".equals(r.getPlatform())) {
				User holder = c.store.byMobile(r.getMobile());
				if (holder != null && holder != me) {
					throw new Fail(0, "该手机号已被其他账号绑定");
				}
				c.store.checkSms(r.getMobile(), r.getValidationCode());
				me.mobile = r.getMobile();
				return "";
			}
			if (!"weibo".equals(r.getPlatform()) && !"wechat".equals(r.getPlatform()) && !"qq".equals(r.getPlatform())
					|| isBlank(r.getUid())) {
				throw new Fail(0, "不支持的账号类型");
			}
			User holder = c.store.byBinding(r.getPlatform(), r.getUid());
			if (holder != null && holder != me) {
				throw new Fail(0, "该账号已被其他用户绑定");
			}
			me.bindings.put(r.getPlatform(), new String[] { r.getUid(), r.getNickName(), r.getToken() });
			return "";
		});
		h.put("UserFacade.getBindings", c -> {
			User me = c.me();
			JSONArray list = new JSONArray();
			if (me.mobile != null) {
				list.add(binding(me.mobile, "mobile".equals(me.mainPlatform), "mobile"));
			}
			if (me.email != null) {
				list.add(binding(me.email, "email".equals(me.mainPlatform), "email"));
			}
			for (Map.Entry<String, String[]> b : me.bindings.entrySet()) {
				list.add(binding(b.getValue()[0], b.getKey().equals(me.mainPlatform), b.getKey()));
			}
			return list;
		});
		h.put("UserFacade.unbinding", c -> {
			User me = c.me();
			String platform = c.s(0);
			if (platform == null || platform.equalsIgnoreCase(me.mainPlatform)) {
				throw new Fail(0, "主账号不能解除绑定");
			}
			if ("mobile".equals(platform) && me.mobile != null) {
				me.mobile = null;
			} else if (me.bindings.remove(platform) == null) {
				throw new Fail(0, "未绑定该账号");
			}
			return "";
		});
		h.put("UserFacade.queryRecommendUser", c -> c.store.persons(Store.page(c.store.recommended(c.uid), 0, 20), c.uid));
		h.put("UserFacade.queryWeiboFriends", c -> {
			User me = c.me();
			if (!me.bindings.containsKey("weibo")) {
				throw new Fail(0, "请先绑定微博");
			}
			JSONArray friends = new JSONArray();
			List<User> recommended = new ArrayList<User>();
			for (User u : c.store.users.values()) {
				if (u != me && u.bindings.get("weibo") != null && !me.following.contains(u.uid)) {
					recommended.add(u);
				}
			}
			// the Weibo friends not here yet, to invite: the seed's circle less the accounts bound here
			for (JSONObject f : c.store.list("weiboFriends")) {
				if (c.store.byBinding("weibo", f.getString("uid")) == null) {
					friends.add(f);
				}
			}
			JSONArray persons = c.store.persons(recommended, me.uid);
			for (int i = 0; i < recommended.size(); i++) {
				// the row's second line: the friend's Weibo name
				persons.getJSONObject(i).getJSONObject("parent").put("bindingWeiboNickName", recommended.get(i).bindings.get("weibo")[1]);
			}
			JSONObject vo = new JSONObject(true);
			vo.put("weiboFriends", friends);
			vo.put("recommendedFriends", persons);
			return vo;
		});
		h.put("UserFacade.queryMobileFriends", c -> {
			User me = c.me();
			JSONArray contacts = new JSONArray();
			List<User> recommended = new ArrayList<User>();
			for (JSONObject contact : me.contacts) {
				JSONObject o = new JSONObject(true);
				o.putAll(contact);
				User u = c.store.byMobile(contact.getString("mobilePhone"));
				o.put("uid", u == null ? 0 : u.uid);
				// the contacts not here yet, to invite
				if (u == null) {
					contacts.add(o);
				} else if (u != me && !me.following.contains(u.uid)) {
					recommended.add(u);
				}
			}
			JSONArray persons = c.store.persons(recommended, me.uid);
			for (int i = 0; i < recommended.size(); i++) {
				// the row's second line: the friend's mobile
				persons.getJSONObject(i).getJSONObject("parent").put("bindingMobile", recommended.get(i).mobile);
			}
			JSONObject vo = new JSONObject(true);
			vo.put("mobileContactFriends", contacts);
			vo.put("recommendedFriends", persons);
			return vo;
		});
	}

	/** The user of a third-party account, registered on first use. */
	private static User thirdPartyUser(Call c, String platform, String[] binding) {
		User user = c.store.byBinding(platform, binding[0]);
		if (user == null) {
			user = c.store.newUser(isBlank(binding[1]) ? platform + binding[0] : binding[1]);
			user.mainPlatform = platform;
		} else {
			// a login that leaves the nickname or token out keeps the ones the binding had
			String[] old = user.bindings.get(platform);
			for (int i = 1; i < binding.length; i++) {
				if (isBlank(binding[i])) {
					binding[i] = old[i];
				}
			}
		}
		user.bindings.put(platform, binding);
		return user;
	}

	private static JSONObject binding(String id, boolean main, String platform) {
		JSONObject o = new JSONObject(true);
		o.put("bindingId", id);
		o.put("main", main);
		o.put("platform", platform);
		return o;
	}

	static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}
}
