package com.lannera.stubs.server;

import com.lannera.stubs.server.Router.Call;
import com.lannera.stubs.server.Router.Fail;
import com.lannera.stubs.server.Router.Handler;
import com.lannera.stubs.server.Store.Feed;
import com.lannera.stubs.server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server: SnsFacade (follow, unfollow, followers, followings,
 * likers).
 */
final class SnsCalls {

	static void register(Map<String, Handler> h) {
		h.put("SnsFacade.follow", SnsCalls::follow);
		h.put("SnsFacade.unfollow", c -> {
			User me = c.me();
			User other = c.store.user(c.l(0));
			me.following.remove(other.uid);
			other.followers.remove(me.uid);
			return "";
		});
		h.put("SnsFacade.queryFollower", c -> c.store.persons(
				Store.page(users(c, c.store.user(c.l(0)).followers), c.i(1), c.i(2)), c.uid));
		h.put("SnsFacade.queryFollowing", c -> c.store.persons(
				Store.page(users(c, c.store.user(c.l(0)).following), c.i(1), c.i(2)), c.uid));
		h.put("SnsFacade.queryLikers", c -> {
			Feed f = c.store.feed(c.l(0));
			if (!c.store.canSee(f, c.uid)) {
				throw new Fail(0, "没有权限查看");
			}
			return c.store.persons(Store.page(users(c, f.likes.keySet()), c.i(1) * c.i(2), c.i(2)), c.uid);
		});
	}

	static Object follow(Call c) {
		User me = c.me();
		User other = c.store.user(c.l(0));
		if (other == me) {
			throw new Fail(0, "不能关注自己");
		}
		if (me.following.add(other.uid)) {
			other.followers.add(me.uid);
			c.store.message(0, other.uid, me.uid, 0, 0, "关注了你");
		}
		return "";
	}

	private static List<User> users(Call c, Iterable<Long> uids) {
		List<User> list = new ArrayList<User>();
		for (Long uid : uids) {
			if (c.store.users.containsKey(uid)) {
				list.add(c.store.users.get(uid));
			}
		}
		return list;
	}
}
