package com.lannera.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lannera.stubs.server.Router.Call;
import com.lannera.stubs.server.Router.Handler;
import com.lannera.stubs.server.Store.Feed;
import com.lannera.stubs.server.Store.Message;
import com.lannera.stubs.server.Store.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server: MessageFacade (the follow, comment and like messages
 * of the user, what is new since they were read, the operators' notices).
 */
final class MessageCalls {

	static void register(Map<String, Handler> h) {
		h.put("MessageFacade.queryFollowMsg", c -> messages(c, 0));
		h.put("MessageFacade.queryCommentMsg", c -> messages(c, 1));
		h.put("MessageFacade.queryLikeMsg", c -> messages(c, 2));
		h.put("MessageFacade.getMsgSummary", c -> {
			User me = c.me();
			int[] counts = new int[3];
			for (Message m : c.store.messages) {
				Long read = me.messagesRead.get(m.type);
				if (m.to == me.uid && (read == null || m.createDate > read)) {
					counts[m.type]++;
				}
			}
			int feeds = 0;
			for (Feed f : c.store.feeds.values()) {
				if (f.isImage() && me.following.contains(f.creator) && f.createDate > me.feedsRead && c.store.canSee(f, me.uid)) {
					feeds++;
				}
			}
			JSONObject summary = new JSONObject(true);
			summary.put("followCount", counts[0]);
			summary.put("commentCount", counts[1]);
			summary.put("likeCount", counts[2]);
			summary.put("feedCount", feeds);
			summary.put("recommendUserCount", c.store.recommended(me.uid).size());
			return summary;
		});
		h.put("MessageFacade.queryMsgList", c -> {
			List<JSONObject> notices = c.store.list("notices");
			Collections.sort(notices, (a, b) -> Long.compare(b.getLongValue("createDate"), a.getLongValue("createDate")));
			return new JSONArray(new ArrayList<Object>(Store.page(notices, c.i(0) * c.i(1), c.i(1))));
		});
	}

	/** One page of the user's messages of a type, newest first; the first page marks them read. */
	private static Object messages(Call c, int type) {
		User me = c.me();
		List<Message> list = new ArrayList<Message>();
		for (Message m : c.store.messages) {
			if (m.to == me.uid && m.type == type) {
				list.add(0, m);
			}
		}
		if (c.i(0) == 0) {
			me.messagesRead.put(type, System.currentTimeMillis());
		}
		JSONArray result = new JSONArray();
		for (Message m : Store.page(list, c.i(0), c.i(1))) {
			result.add(c.store.messageJson(m));
		}
		return result;
	}
}
