/*
 * Keeps uploaded files in memory and answers Qiniu-style upload requests and the image hosts'
 * requests. uploadToken issues a token that formUpload and blockUpload must then present. Both
 * upload paths end in stored(), which files the bytes under the given key, or under their etag
 * when no key is given. image() serves those bytes back.
 */
package com.lannera.stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Part of the stand-in for the app's server: the Qiniu storage the app uploads photos to (the
 * upload token, the form upload and the block upload of the served Qiniu SDK) and the image hosts
 * that serve the stored bytes back.
 */
final class Storage {

	/** Stored files by key, and the blocks of block uploads by their ctx. */
	static final class Files {
		final Map<String, byte[]> files = new HashMap<String, byte[]>();
		final Map<String, ByteArrayOutputStream> blocks = new HashMap<String, ByteArrayOutputStream>();
		final Map<String, Long> tokens = new HashMap<String, Long>();
	}

	/** The answer to one HTTP request: status, content type, body. */
	static final class Answer {
		final int status;
		final String type;
		final byte[] body;

		Answer(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		static Answer json(int status, JSONObject o) {
			return new Answer(status, "application/json; charset=utf-8", o.toJSONString().getBytes(StandardCharsets.UTF_8));
		}
	}

	/** An upload token in Qiniu's form: access key, signature, url-safe base64 of the policy. */
	static String uploadToken(Store store) {
		long deadline = System.currentTimeMillis() / 1000 + 3600;
		JSONObject policy = new JSONObject(true);
		policy.put("scope", "childhood");
		policy.put("deadline", deadline);
		String encoded = base64(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
		// Qiniu signs the encoded policy with HMAC-SHA1 under the secret key and checks that
		// signature. Here the middle part is a SHA-1 of the policy and a fresh id, and validToken
		// accepts a token only if this store issued it and its deadline has not passed.
		String token = "standin:" + base64(sha1((encoded + store.nextId()).getBytes(StandardCharsets.UTF_8))) + ":" + encoded;
		store.files.tokens.put(token, deadline);
		return token;
	}

	private static boolean validToken(Store store, String token) {
		Long deadline = token == null ? null : store.files.tokens.get(token);
		return deadline != null && deadline >= System.currentTimeMillis() / 1000;
	}

	private static JSONObject error(String message) {
		JSONObject o = new JSONObject(true);
		o.put("error", message);
		return o;
	}

	/** The form upload: fields token, key (optional) and file. */
	static Answer formUpload(Store store, String contentType, byte[] body) {
		Map<String, byte[]> fields = multipart(contentType, body);
		String token = fields.containsKey("token") ? new String(fields.get("token"), StandardCharsets.UTF_8) : null;
		if (!validToken(store, token)) {
			return Answer.json(401, error("bad token"));
		}
		byte[] file = fields.get("file");
		if (file == null) {
			return Answer.json(400, error("file is empty"));
		}
		String key = fields.containsKey("key") ? new String(fields.get("key"), StandardCharsets.UTF_8) : null;
		return stored(store, key, file);
	}

	/**
	 * The block upload: /mkblk/SIZE and /bput/CTX/OFFSET take the chunks of a block, /mkfile/SIZE
	 * (/key/BASE64 ...) joins the blocks named in the body. The token comes as "UpToken TOKEN".
	 */
	static Answer blockUpload(Store store, String[] path, String authorization, byte[] body) {
		if (authorization == null || !validToken(store, authorization.replaceFirst("^UpToken ", ""))) {
			return Answer.json(401, error("bad token"));
		}
		if ("mkfile".equals(path[0])) {
			ByteArrayOutputStream file = new ByteArrayOutputStream();
			for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
				ByteArrayOutputStream block = store.files.blocks.remove(ctx.trim());
				if (block == null) {
					return Answer.json(400, error("invalid ctx"));
				}
				file.write(block.toByteArray(), 0, block.size());
			}
			String key = null;
			for (int i = 2; i + 1 < path.length; i += 2) {
				if ("key".equals(path[i])) {
					key = new String(Base64.getUrlDecoder().decode(path[i + 1]), StandardCharsets.UTF_8);
				}
			}
			return stored(store, key, file.toByteArray());
		}
		ByteArrayOutputStream block;
		String ctx;
		if ("mkblk".equals(path[0])) {
			ctx = "ctx" + store.nextId();
			block = new ByteArrayOutputStream();
			store.files.blocks.put(ctx, block);
		} else {
			ctx = path.length > 1 ? path[1] : "";
			block = store.files.blocks.get(ctx);
			if (block == null) {
				return Answer.json(400, error("invalid ctx"));
			}
		}
		block.write(body, 0, body.length);
		CRC32 crc = new CRC32();
		crc.update(body);
		JSONObject o = new JSONObject(true);
		o.put("ctx", ctx);
		o.put("checksum", base64(sha1(block.toByteArray())));
		o.put("crc32", crc.getValue());
		o.put("offset", block.size());
		o.put("host", Store.self("http://upload.qiniu.com"));
		return Answer.json(200, o);
	}

	private static Answer stored(Store store, String key, byte[] file) {
		String hash = etag(file);
		if (key == null || key.length() == 0) {
			key = hash;
		}
		store.files.files.put(key, file);
		JSONObject o = new JSONObject(true);
		o.put("key", key);
		o.put("hash", hash);
		return Answer.json(200, o);
	}

	/** A stored file, or for the seed's images a plain picture of one colour. */
	static Answer image(Store store, String key) {
		byte[] file = store.files.files.get(key);
		if (file != null) {
			boolean png = file.length > 3 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G';
			return new Answer(200, png ? "image/png" : "image/jpeg", file);
		}
		if (key.startsWith("seed/")) {
			return new Answer(200, "image/png", png(key.hashCode() & 0xffffff));
		}
		return new Answer(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
	}

	/** A 64x64 PNG of one colour. */
	private static byte[] png(int rgb) {
		int size = 64;
		byte[] raw = new byte[size * (1 + size * 3)];
		for (int y = 0, i = 0; y < size; y++) {
			raw[i++] = 0;
			for (int x = 0; x < size; x++) {
				raw[i++] = (byte) (rgb >> 16);
				raw[i++] = (byte) (rgb >> 8);
				raw[i++] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		while (!deflater.finished()) {
			data.write(buffer, 0, deflater.deflate(buffer));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' }, 0, 8);
		chunk(out, "IHDR", new byte[] { 0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0 });
		chunk(out, "IDAT", data.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
		writeInt(out, data.length);
		out.write(typeBytes, 0, 4);
		out.write(data, 0, data.length);
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(data);
		writeInt(out, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}

	/** The parts of a multipart/form-data body by field name. */
	static Map<String, byte[]> multipart(String contentType, byte[] body) {
		Map<String, byte[]> fields = new HashMap<String, byte[]>();
		int b = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (b < 0) {
			return fields;
		}
		String mark = contentType.substring(b + 9).split(";")[0].trim();
		if (mark.startsWith("\"") && mark.endsWith("\"") && mark.length() > 1) {
			mark = mark.substring(1, mark.length() - 1);
		}
		byte[] boundary = ("--" + mark).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, boundary, 0);
		while (start >= 0) {
			int headersStart = start + boundary.length + 2;
			int next = indexOf(body, boundary, headersStart);
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
			if (next < 0 || headersEnd < 0 || headersEnd > next) {
				break;
			}
			String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
			int n = headers.indexOf("name=\"");
			if (n >= 0) {
				String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
				int dataStart = headersEnd + 4;
				int dataEnd = next - 2;
				byte[] value = new byte[Math.max(0, dataEnd - dataStart)];
				System.arraycopy(body, dataStart, value, 0, value.length);
				fields.put(name, value);
			}
			start = next;
		}
		return fields;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** Qiniu's hash of a file: the SHA-1 of each 4 MB block, once more over them when several. */
	private static String etag(byte[] file) {
		int block = 4 * 1024 * 1024;
		if (file.length <= block) {
			return base64(prefixed((byte) 0x16, sha1(file)));
		}
		ByteArrayOutputStream hashes = new ByteArrayOutputStream();
		for (int i = 0; i < file.length; i += block) {
			byte[] part = new byte[Math.min(block, file.length - i)];
			System.arraycopy(file, i, part, 0, part.length);
			hashes.write(sha1(part), 0, 20);
		}
		return base64(prefixed((byte) 0x96, sha1(hashes.toByteArray())));
	}

	private static byte[] prefixed(byte prefix, byte[] data) {
		byte[] result = new byte[data.length + 1];
		result[0] = prefix;
		System.arraycopy(data, 0, result, 1, data.length);
		return result;
	}

	private static byte[] sha1(byte[] data) {
		try {
			return MessageDigest.getInstance("SHA-1").digest(data);
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String base64(byte[] data) {
		return Base64.getUrlEncoder().encodeToString(data);
	}
}
