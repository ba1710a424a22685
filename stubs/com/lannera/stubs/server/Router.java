package com.lannera.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.lannera.api.facade.AddonFacade;
import com.lannera.api.facade.BabyFacade;
import com.lannera.api.facade.CommonFacade;
import com.lannera.api.facade.FeedFacade;
import com.lannera.api.facade.KnowledgeFacade;
import com.lannera.api.facade.MessageFacade;
import com.lannera.api.facade.SnsFacade;
import com.lannera.api.facade.UserFacade;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.rpc.model.inter.OperationType;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server: finds the facade method that a request stands for,
 * by the path and request type of its @OperationType, rebuilds the call's arguments from the path
 * and the "data" parameter, and writes the handler's result as {"ret","msg","data"}.
 */
final class Router {

	static final Class<?>[] FACADES = { AddonFacade.class, BabyFacade.class, CommonFacade.class,
			FeedFacade.class, KnowledgeFacade.class, MessageFacade.class, SnsFacade.class, UserFacade.class };

	/** One facade call's work: returns the reply's data, or throws Fail. */
	interface Handler {
		Object handle(Call call);
	}

	/** A failed call: ret is the reply's code (3 = not logged in). */
	static final class Fail extends RuntimeException {
		final int ret;

		Fail(int ret, String msg) {
			super(msg);
			this.ret = ret;
		}
	}

	/** A reply with a code of its own and its data. */
	static final class Reply {
		final int ret;
		final String msg;
		final Object data;

		Reply(int ret, String msg, Object data) {
			this.ret = ret;
			this.msg = msg;
			this.data = data;
		}
	}

	/** The arguments of one call, as the facade method declares them, and who made it. */
	static final class Call {
		final Store store;
		final Object[] args;
		final Long uid;
		final String token;

		Call(Store store, Object[] args, Long uid, String token) {
			this.store = store;
			this.args = args;
			this.uid = uid;
			this.token = token;
		}

		Store.User me() {
			Store.User user = uid == null ? null : store.users.get(uid);
			if (user == null) {
				throw new Fail(3, "请先登录");
			}
			return user;
		}

		String s(int i) {
			return args[i] == null ? null : String.valueOf(args[i]);
		}

		long l(int i) {
			Object v = args[i];
			try {
				return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(String.valueOf(v).trim());
			} catch (NumberFormatException e) {
				throw new Fail(0, "参数错误");
			}
		}

		int i(int i) {
			return (int) l(i);
		}

		@SuppressWarnings("unchecked")
		<T> T o(int i) {
			if (args[i] == null) {
				throw new Fail(0, "参数错误");
			}
			return (T) args[i];
		}
	}

	private static final class Route {
		final String key;
		final Method method;
		final String reqType;
		/** path segments; null marks a placeholder, whose index is in pathArgs */
		final List<String> segments = new ArrayList<String>();
		final List<Integer> pathArgs = new ArrayList<Integer>();
		/** query keys and, for each, the placeholder index or -1 with the literal value */
		final List<String[]> query = new ArrayList<String[]>();
		int literals;

		Route(Method method, OperationType op) {
			this.method = method;
			this.key = key(method);
			this.reqType = op.reqType().name();
			String value = op.value().replaceAll("^/+", "");
			int q = value.indexOf('?');
			String path = q < 0 ? value : value.substring(0, q);
			int index = 0;
			for (String seg : path.split("/")) {
				if ("%s".equals(seg)) {
					segments.add(null);
					pathArgs.add(index++);
				} else {
					segments.add(seg);
					literals++;
				}
			}
			if (q >= 0) {
				for (String pair : value.substring(q + 1).split("&")) {
					String[] kv = pair.split("=", 2);
					boolean placeholder = kv.length > 1 && "%s".equals(kv[1]);
					query.add(new String[] { kv[0], placeholder ? String.valueOf(index++) : "-1",
							kv.length > 1 ? kv[1] : "" });
				}
			}
		}

		/** The score of this route for the request, or -1 when it does not match. */
		int score(String type, String[] path, Map<String, String> params) {
			if (!reqType.equals(type) || path.length != segments.size()) {
				return -1;
			}
			for (int i = 0; i < path.length; i++) {
				if (segments.get(i) != null && !segments.get(i).equals(path[i])) {
					return -1;
				}
			}
			for (String[] kv : query) {
				if (!params.containsKey(kv[0]) || ("-1".equals(kv[1]) && !kv[2].equals(params.get(kv[0])))) {
					return -1;
				}
			}
			return literals * 10 + query.size();
		}
	}

	private final List<Route> routes = new ArrayList<Route>();
	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private final Store store;

	Router(Store store) {
		this.store = store;
		AddonCalls.register(handlers);
		BabyCalls.register(handlers);
		CommonCalls.register(handlers);
		FeedCalls.register(handlers);
		KnowledgeCalls.register(handlers);
		MessageCalls.register(handlers);
		SnsCalls.register(handlers);
		UserCalls.register(handlers);
		for (Class<?> facade : FACADES) {
			for (Method method : facade.getMethods()) {
				OperationType op = method.getAnnotation(OperationType.class);
				if (op != null) {
					if (!handlers.containsKey(key(method))) {
						throw new IllegalStateException("no handler for " + key(method));
					}
					routes.add(new Route(method, op));
				}
			}
		}
	}

	static String key(Method method) {
		return method.getDeclaringClass().getSimpleName() + "." + method.getName();
	}

	int routeCount() {
		return routes.size();
	}

	/**
	 * Answers one call. path is the operation path (after the host and the "childhood" context),
	 * params the query or form parameters, token the X-Auth-Token header. Returns null when no
	 * facade method has this path.
	 */
	String handle(String type, String path, Map<String, String> params, String token) {
		String[] parts = path.replaceAll("^/+", "").split("/", -1);
		Route route = null;
		int best = -1;
		for (Route r : routes) {
			int score = r.score(type, parts, params);
			if (score > best) {
				best = score;
				route = r;
			}
		}
		if (route == null) {
			return null;
		}
		Object result;
		int ret = 1;
		String msg = "";
		try {
			Object[] args = arguments(route, parts, params);
			synchronized (store) {
				Long uid = token == null ? null : store.tokens.get(token);
				result = handlers.get(route.key).handle(new Call(store, args, uid, token));
			}
			if (result instanceof Reply) {
				ret = ((Reply) result).ret;
				msg = ((Reply) result).msg;
				result = ((Reply) result).data;
			}
		} catch (Fail f) {
			ret = f.ret;
			msg = f.getMessage();
			result = null;
		}
		if (route.method.getReturnType() != BaseResponse.class) {
			return JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect);
		}
		JSONObject reply = new JSONObject(true);
		reply.put("ret", ret);
		reply.put("msg", msg);
		reply.put("data", result);
		return JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect);
	}

	/**
	 * The path fills the placeholders in parameter order; "data", the JSON array of the
	 * parameters, wins where it is there (it holds only the last one when a POST or PUT with a
	 * non-String first parameter has several).
	 */
	private static Object[] arguments(Route route, String[] parts, Map<String, String> params) {
		Type[] types = route.method.getGenericParameterTypes();
		Object[] raw = new Object[types.length];
		for (int i = 0, p = 0; i < route.segments.size(); i++) {
			if (route.segments.get(i) == null) {
				raw[route.pathArgs.get(p++)] = parts[i];
			}
		}
		for (String[] kv : route.query) {
			int index = Integer.parseInt(kv[1]);
			if (index >= 0) {
				raw[index] = params.get(kv[0]);
			}
		}
		for (int i = 0; i < raw.length; i++) {
			if ("null".equals(raw[i])) {
				raw[i] = null;
			}
		}
		String data = params.get("data");
		if (data != null && types.length > 0) {
			JSONArray array;
			try {
				array = JSON.parseArray(data);
			} catch (RuntimeException e) {
				throw new Fail(0, "参数错误");
			}
			if (array.size() == types.length) {
				raw = array.toArray();
			} else if (array.size() == 1) {
				raw[types.length - 1] = array.get(0);
			}
		}
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			if (raw[i] != null) {
				try {
					args[i] = JSON.parseObject(JSON.toJSONString(raw[i]), types[i]);
				} catch (RuntimeException e) {
					throw new Fail(0, "参数错误");
				}
			}
		}
		return args;
	}
}
