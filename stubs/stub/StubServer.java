/*
 * The stand-in for the app's HTTP/JSON server, for local runs and tests.
 * All state (users, login codes, answers, favourites, avatars) lives in memory;
 * the fixed data (places, grades, question pool, seeded ranking) comes from data.json.
 * It listens on 127.0.0.1 only. Login codes are printed on its console in place of an SMS service.
 *
 * Run: java stub.StubServer [port]   (default port 1337)
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {

	private static final String JSON = "application/json; charset=utf-8";
	private static final List<String> NEEDS_USER = Arrays.asList("POST user/uploadAvatar",
			"GET user/getUserInfo", "PUT user/updateInfo",
			"POST topic/collect", "GET topic/collect", "GET topic/wrongTopic");

	private static HttpServer server;
	private static String base;
	private static JSONObject data;

	// in-memory state, guarded by StubServer.class
	private static final Map<String, String> codes = new HashMap<>();
	private static final List<User> users = new ArrayList<>();
	private static final Map<String, byte[]> avatars = new HashMap<>();
	private static final Random random = new Random();
	private static int nextId;
	private static int avatarSeq;

	/** A registered user and what it has done. */
	private static class User {
		int id;
		String mobile, token, avatar = "", username = "", provinceId = "", cityId = "", schoolId = "", grade = "";
		// topic id -> latest result; insertion order = answer order (re-answered topics move to the end)
		final LinkedHashMap<Integer, Mark> results = new LinkedHashMap<>();
		// topic id -> time collected, oldest first
		final LinkedHashMap<Integer, Long> favourites = new LinkedHashMap<>();
	}

	private static class Mark {
		final boolean correct;
		final long time;

		Mark(boolean correct, long time) {
			this.correct = correct;
			this.time = time;
		}
	}

	private static class Reply {
		final int status;
		final byte[] body;
		final String type;

		Reply(int status, byte[] body, String type) {
			this.status = status;
			this.body = body;
			this.type = type;
		}
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 1337;
		System.out.println("Stub server at " + launch(port));
	}

	/** Starts the server once per JVM on a free port; returns "http://127.0.0.1:<port>/". */
	public static synchronized String start() {
		try {
			return launch(0);
		} catch (IOException | JSONException e) {
			throw new RuntimeException(e);
		}
	}

	/** The login code last issued for that mobile (null if none). */
	public static synchronized String codeFor(String mobile) {
		return codes.get(mobile);
	}

	private static synchronized String launch(int port) throws IOException, JSONException {
		if (server != null) return base;
		String path = System.getProperty("stub.data", "stubs/stub/data.json");
		data = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
		// seeded ranking users take ids 1..n, registered users follow
		nextId = data.getJSONArray("rank").length() + 1;
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.createContext("/", StubServer::handle);
		s.start();
		server = s;
		base = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
		return base;
	}

	private static void handle(HttpExchange ex) throws IOException {
		Reply r;
		try {
			byte[] in = ex.getRequestBody().readAllBytes();
			synchronized (StubServer.class) {
				r = route(ex, in);
			}
		} catch (JSONException | IllegalArgumentException e) {
			r = error(400, "参数错误");
		} catch (RuntimeException e) {
			e.printStackTrace();
			r = error(500, String.valueOf(e));
		}
		ex.getResponseHeaders().set("Content-Type", r.type);
		ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(r.body);
		}
	}

	private static Reply route(HttpExchange ex, byte[] in) throws JSONException {
		String method = ex.getRequestMethod();
		String path = ex.getRequestURI().getRawPath().substring(1);
		String key = method + " " + path;
		Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery());
		String ctype = ex.getRequestHeaders().getFirst("Content-Type");
		if (ctype != null && ctype.contains("x-www-form-urlencoded")) {
			p.putAll(parseForm(new String(in, StandardCharsets.UTF_8)));
		}
		User me = byToken(ex.getRequestHeaders().getFirst("x-access-token"));
		if (me == null && NEEDS_USER.contains(key)) return error(401, "未登录");

		switch (key) {
		case "GET user/getLoginCode": {
			String mobile = p.getOrDefault("mobile", "");
			if (mobile.isEmpty()) return error(400, "请输入手机号");
			String code = String.valueOf(1000 + random.nextInt(9000));
			codes.put(mobile, code);
			System.out.println("SMS to " + mobile + ": " + code);
			return ok(new JSONObject().put("msg", "验证码已发送"));
		}
		case "POST user/login": {
			String mobile = p.getOrDefault("mobile", "");
			String code = codes.get(mobile);
			if (code == null || !code.equals(p.get("code"))) return error(400, "验证码错误");
			codes.remove(mobile);
			User u = null;
			for (User each : users) {
				if (each.mobile.equals(mobile)) u = each;
			}
			if (u == null) {
				u = new User();
				u.id = nextId++;
				u.mobile = mobile;
				users.add(u);
			}
			u.token = UUID.randomUUID().toString();
			return ok(userJson(u));
		}
		case "POST user/logout":
			if (me == null) return ok(new JSONObject().put("code", "401").put("error", "登录已失效"));
			me.token = null;
			return ok(new JSONObject().put("msg", "退出成功"));
		case "POST user/uploadAvatar":
			return uploadAvatar(me, ctype, in);
		case "GET user/getUserInfo":
			return ok(userJson(me));
		case "PUT user/updateInfo": {
			String username = p.getOrDefault("username", "");
			if (username.isEmpty()) return error(400, "请输入昵称");
			String provinceId = p.getOrDefault("provinceId", ""), cityId = p.getOrDefault("cityId", "");
			String schoolId = p.getOrDefault("schoolId", ""), grade = p.getOrDefault("grade", "");
			JSONObject[] place = place(provinceId, cityId, schoolId);
			if (place[2] == null) return error(400, "地区或学校不存在");
			if (!grade.matches("[1-6]")) return error(400, "年级不存在");
			me.username = username;
			me.provinceId = provinceId;
			me.cityId = cityId;
			me.schoolId = schoolId;
			me.grade = grade;
			return ok(userJson(me));
		}
		case "GET china/province":
			return ok(idNames(data.getJSONArray("provinces")));
		case "GET china/city": {
			JSONObject province = find(data.getJSONArray("provinces"), p.get("id"));
			return ok(province == null ? new JSONArray() : idNames(province.getJSONArray("cities")));
		}
		case "GET china/school": {
			JSONObject city = null;
			JSONArray provinces = data.getJSONArray("provinces");
			for (int i = 0; i < provinces.length() && city == null; i++) {
				city = find(provinces.getJSONObject(i).getJSONArray("cities"), p.get("id"));
			}
			return ok(city == null ? new JSONArray() : idNames(city.getJSONArray("schools")));
		}
		case "GET feature/getTopicList": {
			int f = toInt(p.get("featureId"), 0);
			if (count(f) == 0) return error(400, "没有这个专题");
			JSONArray list = new JSONArray();
			for (int n = 1; n <= count(f); n++) {
				list.put(question(f * 1000 + n, me, data.getString("questionDate")));
			}
			return ok(list);
		}
		case "POST feature/updateProgress": {
			JSONArray topics = new JSONObject(new String(in, StandardCharsets.UTF_8)).getJSONArray("topics");
			long now = System.currentTimeMillis();
			for (int i = 0; i < topics.length(); i++) {
				JSONObject t = topics.getJSONObject(i);
				int id = t.getInt("topicId");
				if (me == null || !exists(id)) continue; // a tourist's answers are kept nowhere
				me.results.remove(id); // re-insert so the latest answer is last
				me.results.put(id, new Mark(t.getInt("isCorrect") == 1, now));
			}
			return ok(new JSONObject().put("msg", "ok"));
		}
		case "GET feature/getFeatureProgress": {
			JSONArray list = new JSONArray();
			for (int f = 1; f <= 26; f++) {
				int finished = 0;
				if (me != null) {
					for (int id : me.results.keySet()) {
						if (id / 1000 == f) finished++;
					}
				}
				list.put(new JSONObject().put("finishedNum", String.valueOf(finished))
						.put("totalNum", String.valueOf(count(f))));
			}
			return ok(list);
		}
		case "POST topic/collect": {
			int id = toInt(p.get("topicId"), 0);
			if (!exists(id)) return error(400, "题目不存在");
			if (me.favourites.remove(id) != null) {
				return ok(new JSONObject().put("msg", "取消收藏").put("isCollected", false));
			}
			me.favourites.put(id, System.currentTimeMillis());
			return ok(new JSONObject().put("msg", "收藏成功").put("isCollected", true));
		}
		case "GET topic/collect": {
			JSONArray list = new JSONArray();
			List<Integer> ids = new ArrayList<>(me.favourites.keySet());
			Collections.reverse(ids);
			for (int id : ids) {
				list.put(question(id, me, time(me.favourites.get(id))));
			}
			return ok(list);
		}
		case "GET topic/wrongTopic": {
			JSONArray list = new JSONArray();
			List<Integer> ids = new ArrayList<>(me.results.keySet());
			Collections.reverse(ids);
			for (int id : ids) {
				Mark m = me.results.get(id);
				if (!m.correct) list.put(question(id, me, time(m.time)));
			}
			return ok(list);
		}
		case "GET user/rank":
			return ok(rank(toInt(p.get("page"), 1), toInt(p.get("pageSize"), 20)));
		default:
			if (method.equals("GET") && path.startsWith("avatars/")) {
				String name = path.substring("avatars/".length());
				byte[] bytes = avatars.get(name);
				if (bytes == null) return error(404, "not found");
				return new Reply(200, bytes, name.endsWith(".png") ? "image/png" : "image/jpeg");
			}
			return error(404, "not found");
		}
	}

	private static Reply uploadAvatar(User me, String ctype, byte[] in) throws JSONException {
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ctype == null ? "" : ctype);
		if (!b.find()) return error(400, "没有上传文件");
		// ISO-8859-1 maps bytes 1:1 to chars, so string positions are byte positions
		String body = new String(in, StandardCharsets.ISO_8859_1);
		String delim = "--" + b.group(1);
		int at = body.indexOf(delim);
		while (at >= 0 && !body.startsWith("--", at + delim.length())) {
			int head = at + delim.length();
			int blank = body.indexOf("\r\n\r\n", head);
			int next = blank < 0 ? -1 : body.indexOf("\r\n" + delim, blank + 4);
			if (next < 0) break;
			String headers = body.substring(head, blank);
			if (Pattern.compile("[;\\s]name=\"avatar\"").matcher(headers).find()) {
				Matcher fn = Pattern.compile("filename=\"[^\"]*\\.([A-Za-z0-9]+)\"").matcher(headers);
				String ext = fn.find() ? fn.group(1).toLowerCase() : "jpg";
				String name = me.id + "-" + (++avatarSeq) + "." + ext;
				avatars.put(name, body.substring(blank + 4, next).getBytes(StandardCharsets.ISO_8859_1));
				me.avatar = base + "avatars/" + name;
				return ok(new JSONObject().put("avatar", me.avatar));
			}
			at = next + 2;
		}
		return error(400, "没有上传文件");
	}

	private static JSONArray rank(int page, int pageSize) throws JSONException {
		List<Object[]> rows = new ArrayList<>(); // {stars, id, json}
		JSONArray seeded = data.getJSONArray("rank");
		for (int i = 0; i < seeded.length(); i++) {
			JSONObject s = seeded.getJSONObject(i);
			rows.add(new Object[] { s.getInt("totalStar"), i + 1, new JSONObject().put("totalStar", s.getInt("totalStar"))
					.put("username", s.getString("username")).put("avatar", "").put("province", s.getString("province"))
					.put("city", s.getString("city")).put("school", s.getString("school")) });
		}
		for (User u : users) {
			if (u.username.isEmpty()) continue;
			int stars = 0;
			for (Mark m : u.results.values()) {
				if (m.correct) stars++;
			}
			JSONObject[] place = place(u.provinceId, u.cityId, u.schoolId);
			rows.add(new Object[] { stars, u.id, new JSONObject().put("totalStar", stars).put("username", u.username)
					.put("avatar", u.avatar).put("province", name(place[0])).put("city", name(place[1]))
					.put("school", name(place[2])) });
		}
		rows.sort((a, c) -> (int) c[0] != (int) a[0] ? (int) c[0] - (int) a[0] : (int) a[1] - (int) c[1]);
		JSONArray list = new JSONArray();
		for (int i = Math.max(0, (page - 1) * pageSize); i < rows.size() && i < page * pageSize; i++) {
			list.put(rows.get(i)[2]);
		}
		return list;
	}

	private static JSONObject userJson(User u) throws JSONException {
		JSONObject[] place = place(u.provinceId, u.cityId, u.schoolId);
		String area = place[1] == null ? "" : name(place[0]) + "-" + name(place[1]);
		String grade = u.grade.isEmpty() ? "" : data.getJSONArray("grades").getString(Integer.parseInt(u.grade) - 1);
		return new JSONObject().put("id", u.id).put("mobile", u.mobile).put("token", u.token)
				.put("avatar", u.avatar).put("username", u.username).put("provinceId", u.provinceId)
				.put("cityId", u.cityId).put("schoolId", u.schoolId).put("area", area)
				.put("school", name(place[2])).put("grade", grade);
	}

	/** Province, city and school objects for the ids; null from the first one that does not fit its parent. */
	private static JSONObject[] place(String provinceId, String cityId, String schoolId) throws JSONException {
		JSONObject province = find(data.getJSONArray("provinces"), provinceId);
		JSONObject city = province == null ? null : find(province.getJSONArray("cities"), cityId);
		JSONObject school = city == null ? null : find(city.getJSONArray("schools"), schoolId);
		return new JSONObject[] { province, city, school };
	}

	private static JSONObject find(JSONArray list, String id) throws JSONException {
		for (int i = 0; i < list.length(); i++) {
			if (list.getJSONObject(i).getString("id").equals(id)) return list.getJSONObject(i);
		}
		return null;
	}

	private static String name(JSONObject o) throws JSONException {
		return o == null ? "" : o.getString("name");
	}

	private static JSONArray idNames(JSONArray list) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < list.length(); i++) {
			JSONObject o = list.getJSONObject(i);
			out.put(new JSONObject().put("id", o.getString("id")).put("name", o.getString("name")));
		}
		return out;
	}

	/** Number of questions in a feature: topics 1..26, break-through stages 39..54; 0 otherwise. */
	private static int count(int feature) throws JSONException {
		if (feature == 1) return data.getInt("firstTopicCount");
		if (feature >= 2 && feature <= 26) return data.getInt("topicCount");
		if (feature >= 39 && feature <= 54) return data.getInt("stageCount");
		return 0;
	}

	private static boolean exists(int id) throws JSONException {
		int n = id % 1000;
		return n >= 1 && n <= count(id / 1000);
	}

	private static JSONObject question(int id, User u, String createdAt) throws JSONException {
		int f = id / 1000, n = id % 1000;
		JSONArray pool = data.getJSONArray("questions");
		JSONObject q = pool.getJSONObject((n - 1 + f) % pool.length());
		return new JSONObject().put("id", String.valueOf(id)).put("title", n + ". " + q.getString("title"))
				.put("answerList", q.getJSONArray("options")).put("correctAnswer", String.valueOf(q.getInt("correct")))
				.put("isCollected", u != null && u.favourites.containsKey(id) ? "true" : "false")
				.put("createdAt", createdAt);
	}

	private static User byToken(String token) {
		if (token == null || token.isEmpty()) return null;
		for (User u : users) {
			if (token.equals(u.token)) return u;
		}
		return null;
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}

	private static int toInt(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	private static Map<String, String> parseForm(String s) {
		Map<String, String> map = new HashMap<>();
		if (s == null || s.isEmpty()) return map;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return map;
	}

	private static Reply ok(Object json) {
		return new Reply(200, json.toString().getBytes(StandardCharsets.UTF_8), JSON);
	}

	private static Reply error(int status, String message) {
		String body = "{\"error\":" + JSONObject.quote(message) + "}";
		return new Reply(status, body.getBytes(StandardCharsets.UTF_8), JSON);
	}
}
