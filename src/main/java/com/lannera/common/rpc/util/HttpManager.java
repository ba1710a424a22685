package com.lannera.common.rpc.util;

import android.content.Context;

import com.lannera.common.LogCatLog;
import com.lannera.common.rpc.base.HttpException;
import com.lannera.common.rpc.transport.HttpUrlRequest;
import com.lannera.common.rpc.transport.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * Runs HttpUrlRequests on its own pool of worker threads. GET and DELETE carry the pairs in the
 * query string, POST and PUT as a UTF-8 form body. A transport failure or a non-2xx status fails
 * the Future with an HttpException as the cause.
 */
public class HttpManager {

	private static final String TAG = "HttpManager";

	private static final int TIMEOUT = 30 * 1000;

	private CloseableHttpClient mHttpClient;

	private ExecutorService mExecutor;

	public HttpManager(Context context) {
		RequestConfig config = RequestConfig.custom().setConnectTimeout(TIMEOUT)
				.setSocketTimeout(TIMEOUT).setConnectionRequestTimeout(TIMEOUT).build();
		// Plain http only: every server address of the app is http://, and httpclient's https factory
		// clashes with the platform's legacy org.apache.http.conn.ssl classes.
		PoolingHttpClientConnectionManager connManager = new PoolingHttpClientConnectionManager(
				RegistryBuilder.<ConnectionSocketFactory> create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
		connManager.setMaxTotal(10);
		connManager.setDefaultMaxPerRoute(5);
		mHttpClient = HttpClients.custom().setDefaultRequestConfig(config)
				.setConnectionManager(connManager).build();
		mExecutor = new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
					private final AtomicInteger count = new AtomicInteger();

					@Override
					public Thread newThread(Runnable runnable) {
						Thread thread = new Thread(runnable, "HttpManager #" + count.incrementAndGet());
						thread.setDaemon(true);
						return thread;
					}
				});
	}

	public Future<Response> execute(final HttpUrlRequest request) {
		return mExecutor.submit(new Callable<Response>() {
			@Override
			public Response call() throws Exception {
				return doRequest(request);
			}
		});
	}

	private Response doRequest(HttpUrlRequest request) throws HttpException {
		HttpRequestBase method = createMethod(request);
		for (Header header : request.getHeaders()) {
			method.addHeader(header);
		}
		LogCatLog.d(TAG, request.getType() + " " + method.getURI());
		try {
			HttpResponse response = mHttpClient.execute(method);
			int status = response.getStatusLine().getStatusCode();
			byte[] body = response.getEntity() == null ? new byte[0] : EntityUtils.toByteArray(response.getEntity());
			if (status < 200 || status >= 300) {
				throw new HttpException(HttpException.NETWORK_SERVER_EXCEPTION,
						response.getStatusLine().toString());
			}
			return new Response(body);
		} catch (UnknownHostException e) {
			throw new HttpException(HttpException.NETWORK_CONNECTION_EXCEPTION, String.valueOf(e));
		} catch (ConnectException e) {
			throw new HttpException(HttpException.NETWORK_CONNECTION_EXCEPTION, String.valueOf(e));
		} catch (ConnectTimeoutException e) {
			throw new HttpException(HttpException.NETWORK_CONNECTION_EXCEPTION, String.valueOf(e));
		} catch (SocketTimeoutException e) {
			throw new HttpException(HttpException.NETWORK_SOCKET_EXCEPTION, String.valueOf(e));
		} catch (SSLException e) {
			throw new HttpException(HttpException.NETWORK_SSL_EXCEPTION, String.valueOf(e));
		} catch (IOException e) {
			throw new HttpException(HttpException.NETWORK_IO_EXCEPTION, String.valueOf(e));
		} catch (RuntimeException e) {
			throw new HttpException(HttpException.NETWORK_UNKNOWN_ERROR, String.valueOf(e));
		} finally {
			method.releaseConnection();
		}
	}

	private HttpRequestBase createMethod(HttpUrlRequest request) throws HttpException {
		List<NameValuePair> pairs = request.getReqData();
		String url = request.getUrl();
		try {
			switch (request.getType()) {
			case GET:
			case DELETE:
				if (pairs != null && !pairs.isEmpty()) {
					url += (url.indexOf('?') < 0 ? "?" : "&") + URLEncodedUtils.format(pairs, "UTF-8");
				}
				return request.getType() == HttpUrlRequest.RequestType.GET ? new HttpGet(url) : new HttpDelete(url);
			default:
				HttpEntityEnclosingRequestBase method = request.getType() == HttpUrlRequest.RequestType.PUT
						? new HttpPut(url) : new HttpPost(url);
				if (pairs != null) {
					method.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
				}
				return method;
			}
		} catch (IllegalArgumentException e) {
			// a malformed url
			throw new HttpException(HttpException.NETWORK_UNKNOWN_ERROR, String.valueOf(e));
		} catch (IOException e) {
			throw new HttpException(HttpException.NETWORK_UNKNOWN_ERROR, String.valueOf(e));
		}
	}
}
