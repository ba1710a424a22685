/*
 * Builds Apache HttpClient instances whose routing depends on the device's current connection, and
 * offers helpers to run a request and read its body as text. checkNetworkType sorts the active
 * network into one of the TYPE_ constants, first by the preferred-APN user column and then by the
 * connection's extra info. getNewInstance sets timeouts and the http/https schemes, then calls
 * checkNetworkType and sets a default proxy for the two WAP types. execute builds a fresh client
 * for each request, and IOExceptions from execute and getStringFromResponse leave through
 * sneakyThrow without being declared.
 */
package com.lannera.common.util;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * MyHttpClient
 */
public class MyHttpClient {
	/**
	 * Milliseconds: 10 s to open a connection here, and 15 s below for each wait on incoming data
	 * (SO_TIMEOUT).
	 */
	private static final int TIMEOUT = 10 * 1000;// 连接超时
	private static final int TIMEOUT_SOCKET = 15 * 1000;// 读取数据超时

	/**
	 * 0:non-network 4:cmwap/3gwap/uniwap 5:ctwap 6:other
	 */
	public static final int TYPE_NET_WORK_DISABLED = 0;// 网络不可用
	/**
	 * checkNetworkType returns these codes, and getNewInstance picks a proxy only for 4 and 5.
	 * Code 6 covers Wi-Fi, unrecognised mobile APNs and any exception during the check.
	 */
	public static final int TYPE_CM_CU_WAP = 4;// 移动联通wap10.0.0.172
	public static final int TYPE_CT_WAP = 5;// 电信wap 10.0.0.200
	public static final int TYPE_OTHER_NET = 6;

	/**
	 * The first three names are matched exactly against the lowercased extra info. CTWAP is
	 * instead a case-sensitive prefix test on the APN user column.
	 */
	public static final String CMWAP = "cmwap";
	public static final String WAP_3G = "3gwap";
	public static final String UNIWAP = "uniwap";
	public static final String CTWAP = "ctwap";

	/**
	 * 首选APN
	 */
	public static Uri PREFERRED_APN_URI = Uri
			.parse("content://telephony/carriers/preferapn");

	/**
	 * Private constructor: the class is used only through its static methods.
	 */
	private MyHttpClient() {
	}

	/**
	 * 判断当前手机网络类型
	 */
	public static int checkNetworkType(Context context) {
		// Order of checks: a missing or unavailable network gives 0, Wi-Fi gives 6, and mobile
		// tests the APN user for CT WAP and then the extra info for CM/CU WAP. Everything else,
		// including a thrown exception, reaches the final return of 6.
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()) {
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					LogUtil.i("", "=====================>wifi网络");
					return TYPE_OTHER_NET;
				} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

					// A null cursor skips straight to the extra-info check below.
					Cursor c = context.getContentResolver().query(
							PREFERRED_APN_URI, null, null, null, null);
					if (c != null) {
						try {
						c.moveToFirst();

						String user = c.getString(c.getColumnIndex("user"));
						if (!TextUtils.isEmpty(user)) {

							LogUtil.i(
									"",
									"=====================>代理："
											+ c.getString(c
													.getColumnIndex("proxy")));

							// A prefix test, so a user of "ctwap@..." returns TYPE_CT_WAP; any
							// other non-empty user falls through to the extra-info check.
							if (user.startsWith(CTWAP)) {
								LogUtil.i("", "=====================>电信wap网络");
								return TYPE_CT_WAP;
							}

						}
						} finally {
						// Runs on every exit, including the early TYPE_CT_WAP return.
						c.close();
						}
					}
					// 注意二次判断，有些user为null的也要判断
					String netMode = networkInfo.getExtraInfo();// 此参数获取当前连接设备名字
					LogUtil.i("", "netMode ================== " + netMode);
					// A null extra info leaves a mobile connection as TYPE_OTHER_NET.
					if (netMode != null) {
						// 通过apn名称判断是否是联通和移动wap
						netMode = netMode.toLowerCase(Locale.ROOT);
						// Exact match after lowercasing: "CMWAP" matches, but "cmwap:gprs" would
						// not.
						if (netMode.equals(CMWAP) || netMode.equals(WAP_3G)
								|| netMode.equals(UNIWAP)) {
							LogUtil.i("", "=====================>移动联通wap网络");
							return TYPE_CM_CU_WAP;
						}
					}
				}
			} else {
				LogUtil.i("", "=====================>无网络");
				return TYPE_NET_WORK_DISABLED;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return TYPE_OTHER_NET;
	}

	/**
	 * 用新建的HttpClient执行请求
	 * 
	 * @return HttpResponse
	 */
	public static HttpResponse execute(Context context, HttpUriRequest request) {
		// A new client and connection manager are built on every call, so nothing is pooled across
		// calls.
		HttpClient client = getNewInstance(context);
		try {
			return client.execute(request);
		} catch (IOException e) {
			// The IOException is rethrown unchanged although undeclared, so callers can catch it
			// only as Exception or Throwable.
			throw MyHttpClient.<RuntimeException> sneakyThrow(e);
		}
	}

	/**
	 * 按当前网络类型创建HttpClient，wap网络时设置代理
	 * 
	 * @return HttpClient
	 */
	public static HttpClient getNewInstance(Context context) {

		HttpParams params = new BasicHttpParams();

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);// HTTP协议的版本,1.1/1.0/0.9
		HttpProtocolParams.setContentCharset(params, HTTP.ISO_8859_1);// 设置http协议的字符集
		// With Expect: 100-continue, a request carrying a body sends its headers first and waits
		// for the server before sending the body.
		HttpProtocolParams.setUseExpectContinue(params, true);// 是否启用旧的浏览器协议扩展
																// ,HTTP/1.0
																// and
																// HTTP/1.1

		ConnManagerParams.setTimeout(params, 5000);// 从连接池中获取到连接的超时时间
		// Three separate limits apply: a 5 s wait for a pooled connection, TIMEOUT to connect, and
		// TIMEOUT_SOCKET for each read.
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);// The
																	// time
																	// to
																	// establish
																	// the
																	// connection
																	// with
																	// the
																	// remote
																	// host
		HttpConnectionParams.setSoTimeout(params, TIMEOUT_SOCKET);// Socket
																	// data
																	// timeout(SO_TIMEOUT)

		SchemeRegistry schReg = new SchemeRegistry();
		// Only http on port 80 and https on port 443 are registered, so this client cannot route
		// any other scheme.
		schReg.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schReg.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));
		// The thread-safe manager lets one client serve requests from several threads.
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
				params, schReg);

		HttpClient client = new DefaultHttpClient(conMgr, params);

		// 判断是否为wap接入方式，如果是，设置wap代理
		int netType = checkNetworkType(context);
		// The network type is checked each time a client is built, so the proxy matches the
		// connection at that moment. The proxy then applies to every request sent through this
		// client.
		switch (netType) {
		case TYPE_CM_CU_WAP:
			// 设置代理
			HttpHost proxy = new HttpHost("10.0.0.172", 80, "http");
			client.getParams()
					.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			break;
		case TYPE_CT_WAP:
			proxy = new HttpHost("10.0.0.200", 80, "http");
			client.getParams()
					.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			break;
		// Wi-Fi, other mobile APNs and no network get a direct route.
		default:
			break;
		}
		return client;
	}

	/**
	 * Reads the whole entity in charSet line by line and ends every line with the platform
	 * separator. On Android the body "a\r\nb" becomes "a\nb\n".
	 */
	public static String getStringFromResponse(HttpResponse response,
			String charSet) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent(), charSet));
			StringBuffer temp = new StringBuffer();
			String line = null;
			while (null != (line = reader.readLine())) {
				temp.append(line).append(System.getProperty("line.separator"));
			}
			reader.close();
			return temp.toString();
		} catch (IOException e) {
			throw MyHttpClient.<RuntimeException> sneakyThrow(e);
		}
	}

	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		// T is chosen as RuntimeException at each call site, and the erased cast lets the original
		// checked exception propagate. The RuntimeException return type only lets callers write
		// "throw"; the method never returns normally.
		throw (T) thrown;
	}
}
