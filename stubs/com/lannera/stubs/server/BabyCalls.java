package com.lannera.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lannera.api.request.BabyInfoEditReq;
import com.lannera.stubs.server.Router.Fail;
import com.lannera.stubs.server.Router.Handler;
import com.lannera.stubs.server.Router.Reply;
import com.lannera.stubs.server.Store.Baby;
import com.lannera.stubs.server.Store.Feed;
import com.lannera.stubs.server.Store.Invite;
import com.lannera.stubs.server.Store.User;

import java.util.Map;
import java.util.Random;

/**
 * Part of the stand-in for the app's server: BabyFacade (a baby's details, edits and deletion,
 * invite codes, the vaccine schedule and what was given, other users' pages).
 */
final class BabyCalls {

	private static final Random RANDOM = new Random();

	static void register(Map<String, Handler> h) {
		h.put("BabyFacade.deleteBaby", c -> {
			User me = c.me();
			Baby baby = c.store.family(c.l(0), me);
			if (baby.creator == me.uid) {
				// the one who added the baby removes it for the whole family, with its feeds
				c.store.babies.remove(baby.id);
				for (Feed f : c.store.feeds.values()) {
					if (f.babyId == baby.id) {
						f.removed = true;
					}
				}
			} else {
				baby.relations.remove(me.uid);
			}
			// DeleteBabyTask takes ret 2 as "deleted"
			return new Reply(2, "", "");
		});
		h.put("BabyFacade.updateBaby", c -> {
			User me = c.me();
			BabyInfoEditReq r = c.o(0);
			Baby baby = c.store.family(r.getId(), me);
			if (UserCalls.isBlank(r.getNickName())) {
				throw new Fail(0, "请填写宝贝昵称");
			}
			baby.nickName = r.getNickName();
			baby.birthday = r.getBirthday();
			baby.gender = r.getGender();
			baby.headPic = r.getHeadPic();
			return c.store.babyBasic(baby, me.uid);
		});
		h.put("BabyFacade.queryVaccines", c -> c.store.seed.getJSONArray("vaccines"));
		h.put("BabyFacade.queryVaccinesHistory", c -> {
			Baby baby = c.store.baby(c.l(0));
			JSONArray list = new JSONArray();
			for (Map.Entry<Integer, Long> shot : c.store.vaccinations(baby.id).entrySet()) {
				JSONObject v = new JSONObject(true);
				for (JSONObject dose : c.store.list("vaccines")) {
					if (dose.getIntValue("doseId") == shot.getKey()) {
						v.putAll(dose);
					}
				}
				v.put("doseId", shot.getKey());
				v.put("recordDate", shot.getValue());
				list.add(v);
			}
			return list;
		});
		h.put("BabyFacade.getInviteCode", c -> {
			User me = c.me();
			Baby baby = c.store.family(c.l(0), me);
			Invite invite = new Invite();
			do {
				invite.code = String.format("%06d", RANDOM.nextInt(1000000));
			} while (c.store.invites.containsKey(invite.code));
			invite.babyId = baby.id;
			invite.relation = c.i(1);
			invite.from = me.uid;
			c.store.invites.put(invite.code, invite);
			JSONObject item = new JSONObject(true);
			item.put("invitationCode", invite.code);
			item.put("downloadUrl", c.store.seed.getString("downloadUrl"));
			item.put("text", me.nickName + "邀请您一起记录" + baby.nickName + "的成长，邀请码：" + invite.code);
			return item;
		});
		Handler detail = c -> c.store.babyItem(c.store.baby(c.l(0)), c.uid);
		h.put("BabyFacade.getBabyDetail", detail);
		h.put("BabyFacade.getCachedBabyDetail", detail);
		h.put("BabyFacade.getOtherInfo", c -> c.store.person(c.store.user(c.l(0)), c.uid));
	}
}
