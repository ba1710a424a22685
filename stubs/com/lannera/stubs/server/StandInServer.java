package com.lannera.stubs.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server (http://api.service.example/childhood/, and the test address that
 * BaseApplication.updateRequrl picks), and for the outside hosts the app's jobs call: Qiniu storage
 * (upload.qiniu.com, up.qiniu.com) and the image hosts that serve what was stored
 * (images.example, uploads.example), Dianping's place search (api.dianping.com), and the SMS
 * gateway (the codes it would have sent are kept, see smsCode). It keeps everything in memory and
 * reads the operators' content from seed.json beside it.
 *
 * The app reaches it through the system property "lannera.server" (see Constants.url): every
 * address arrives as /HOST/PATH. start() binds a free loopback port and sets the property; main
 * does the same for a start by hand and prints the address.
 */
public final class StandInServer {

	private static StandInServer current;

	private final HttpServer http;
	private final ExecutorService executor;
	private volatile Store store;
	private volatile Router router;
	private final boolean verbose;

	private StandInServer(int port, boolean verbose) throws IOException {
		this.verbose = verbose;
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		System.setProperty("lannera.server", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
		store = new Store(Store.readSeed());
		store.log = verbose ? System.out : null;
		router = new Router(store);
		executor = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "StandInServer");
			thread.setDaemon(true);
			return thread;
		});
		http.setExecutor(executor);
		http.createContext("/", this::serve);
		http.start();
	}

	/**
	 * Starts a new stand-in with fresh state on a free loopback port (stopping one started before)
	 * and points the app at it. Returns the address, "http://127.0.0.1:PORT/".
	 */
	public static synchronized String start() throws IOException {
		stop();
		current = new StandInServer(0, false);
		return System.getProperty("lannera.server");
	}

	/**
	 * Forgets everything the app sent (users, babies, feeds...) and reads the seed again, keeping
	 * the port, so that an app that took the address at its start keeps reaching it.
	 */
	public static synchronized void reset() throws IOException {
		if (current != null) {
			Store store = new Store(Store.readSeed());
			store.log = current.store.log;
			current.router = new Router(store);
			current.store = store;
		}
	}

	/** Stops the stand-in, if one runs. The property stays until the next start. */
	public static synchronized void stop() {
		if (current != null) {
			current.http.stop(0);
			current.executor.shutdownNow();
			current = null;
		}
	}

	public static synchronized int port() {
		return current == null ? -1 : current.http.getAddress().getPort();
	}

	/** The last code the SMS gateway would have sent to this mobile, or null. */
	public static synchronized String smsCode(String mobile) {
		if (current == null) {
			return null;
		}
		synchronized (current.store) {
			return current.store.smsCodes.get(mobile);
		}
	}

	/** Adds an entry, a JSON object, to one of the seed's lists (articles, growingTips...) until the next reset. */
	public static synchronized void addSeed(String list, String json) {
		if (current != null) {
			synchronized (current.store) {
				current.store.seed.getJSONArray(list).add(JSONObject.parseObject(json));
			}
		}
	}

	/**
	 * The push client ids (deviceToken) of the devices registered for the user of this mobile, or
	 * of those registered with no user when the mobile is null.
	 */
	public static synchronized List<String> pushClients(String mobile) {
		List<String> ids = new ArrayList<String>();
		if (current != null) {
			synchronized (current.store) {
				Store.User user = mobile == null ? null : current.store.byMobile(mobile);
				for (JSONObject device : user == null ? current.store.anonymousDevices : user.devices) {
					ids.add(device.getString("deviceToken"));
				}
			}
		}
		return ids;
	}

	/** Starts by hand: java ... StandInServer [PORT]. */
	public static void main(String[] args) throws IOException {
		current = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0, true);
		System.out.println("StandInServer: " + current.router.routeCount() + " facade calls served at "
				+ System.getProperty("lannera.server") + " (port " + port() + ")");
		System.out.println("Point the app at it with -Dlannera.server=" + System.getProperty("lannera.server"));
	}

	private void serve(HttpExchange exchange) throws IOException {
		Store store = this.store;
		Router router = this.router;
		int status;
		try {
			String path = exchange.getRequestURI().getPath();
			String method = exchange.getRequestMethod().toUpperCase();
			String[] parts = path.replaceAll("^/+", "").split("/", -1);
			String host = parts[0];
			String rest = path.replaceAll("^/+", "").substring(host.length());
			byte[] body = Store.readAll(exchange.getRequestBody());
			Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
				params.putAll(form(new String(body, StandardCharsets.ISO_8859_1)));
			}
			Storage.Answer answer;
			if ("api.service.example".equals(host) || "203.0.113.10:8080".equals(host)) {
				String operation = rest.replaceAll("^/+", "").replaceFirst("^childhood(/|$)", "");
				String json = router.handle(method, operation, params, exchange.getRequestHeaders().getFirst("X-Auth-Token"));
				answer = json == null ? null : new Storage.Answer(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
			} else if (("upload.qiniu.com".equals(host) || "up.qiniu.com".equals(host)) && "POST".equals(method)) {
				synchronized (store) {
					answer = Storage.formUpload(store, contentType, body);
				}
			} else if ("mkblk".equals(host) || "bput".equals(host) || "mkfile".equals(host)) {
				// the SDK's block upload keeps only the scheme, host and port of the upload address
				synchronized (store) {
					answer = Storage.blockUpload(store, parts, exchange.getRequestHeaders().getFirst("Authorization"), body);
				}
			} else if (("images.example".equals(host) || "uploads.example".equals(host)) && "GET".equals(method)) {
				synchronized (store) {
					answer = Storage.image(store, rest.replaceAll("^/+", ""));
				}
			} else if ("api.dianping.com".equals(host) && rest.equals("/v1/business/find_businesses")) {
				JSONObject reply;
				synchronized (store) {
					reply = PoiSearch.find(store, params);
				}
				answer = Storage.Answer.json(200, reply);
			} else {
				answer = null;
			}
			if (answer == null) {
				answer = new Storage.Answer(404, "text/plain", ("no such address: " + path).getBytes(StandardCharsets.UTF_8));
			}
			if (host.contains("qiniu") || "mkblk".equals(host) || "bput".equals(host) || "mkfile".equals(host)) {
				// the Qiniu SDK takes an answer without X-Reqid for one from another server
				exactHeader(exchange.getResponseHeaders(), "X-Reqid", "standin" + System.nanoTime());
			}
			status = answer.status;
			exchange.getResponseHeaders().set("Content-Type", answer.type);
			exchange.sendResponseHeaders(status, answer.body.length == 0 ? -1 : answer.body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer.body);
			out.close();
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 500;
			exchange.sendResponseHeaders(status, -1);
		} finally {
			exchange.close();
		}
		if (verbose) {
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
		}
	}

	/**
	 * Sets a response header under its name as written. Headers would keep it as "X-reqid" (the
	 * first letter capital, the rest small), and the Qiniu SDK matches the name's case.
	 */
	@SuppressWarnings("unchecked")
	private static void exactHeader(Headers headers, String name, String value) {
		try {
			Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
			theUnsafe.setAccessible(true);
			sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
			Map<String, List<String>> names = (Map<String, List<String>>) unsafe.getObject(headers,
					unsafe.objectFieldOffset(Headers.class.getDeclaredField("map")));
			names.put(name, new ArrayList<String>(Collections.singletonList(value)));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The pairs of a query string or form body, decoded as UTF-8. */
	private static Map<String, String> form(String text) throws UnsupportedEncodingException {
		Map<String, String> params = new HashMap<String, String>();
		if (text != null && text.length() > 0) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			}
		}
		return params;
	}
}
