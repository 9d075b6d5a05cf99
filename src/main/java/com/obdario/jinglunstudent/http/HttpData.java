/*
 * Wraps the server's REST endpoints as blocking static methods that return the raw response body
 * as a String, or null. Each public endpoint method builds a URL under connect_url and a list of
 * name-value pairs, then hands them to one transport helper: form POST, JSON POST, query-string
 * GET, form PUT, or the multipart avatar upload. Every helper makes a new DefaultHttpClient and
 * sends the token from UserInfo in an x-access-token header. Since network calls block, Android
 * requires these methods to run off the main thread.
 */
package com.obdario.jinglunstudent.http;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.obdario.jinglunstudent.model.UserInfo;
import com.obdario.jinglunstudent.utils.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 网络请求
 */
@SuppressLint("ShowToast")
public class HttpData {
	// The server's address is a setting (system property jinglun.server); runs and tests point it
	// at the stand-in on this machine.
	public static final String connect_url = System.getProperty("jinglun.server", "http://203.0.113.10:1337/");
	/**
	 * Built once when the class loads, so it uses whatever connect_url held at that moment.
	 */
	public static final String avatar_url = connect_url + "user/uploadAvatar";

	/**
	 * Literal JSON in the same shape as the server's error replies; CONNECTION_ERROR_JSON takes
	 * the message through String.format.
	 */
	public final static String CONNECTION_ERROR_URL = "{\"status\":0,\"error\":\"请求地址无效!\"}";
	public final static String CONNECTION_ERROR_JSON = "{\"status\":0,\"error\":\"%s\"}";
	/**
	 * Milliseconds: 5 s to open the connection and 10 s of socket silence before a read gives up.
	 */
	private static final int TIMEOUT_CONNECTION = 5000;
	private static final int TIMEOUT_SO = 10000;
	private static String TAG = "HTTP";

	/**
	 * 向服务器发送请求,并得到返回值 POST请求
	 */
	private static String post(String url, List<NameValuePair> entity) {
		SystemUtils.print("POST--URL:" + url);
		SystemUtils.print("entity--:" + entity);
		String result = null;
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT,
					TIMEOUT_CONNECTION); // 设置连接超时时间为5秒
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					TIMEOUT_SO); // 设置请求超时时间为10秒
			HttpPost httpStringPost = new HttpPost(url);
			// The token header is sent only when a non-empty token is stored, so calls made before
			// login go out without it.
			if (!TextUtils.isEmpty(UserInfo.getInstance().getUserToken())) {
				httpStringPost.addHeader("x-access-token", UserInfo
						.getInstance().getUserToken());
			}
			UrlEncodedFormEntity postingString = new UrlEncodedFormEntity(
					entity, HTTP.UTF_8);// post传递参数
			httpStringPost.setEntity(postingString);
			HttpResponse response = httpClient.execute(httpStringPost);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// No charset is given here, so the charset comes from the response's Content-Type
				// and otherwise falls back to the library default, while get and put force UTF-8.
				result = EntityUtils.toString(response.getEntity());
			}
			SystemUtils.print("result:" + result);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			// The formatted error JSON is only logged; result stays null, and null is what the
			// caller receives.
			SystemUtils.print("result:"
					+ String.format(CONNECTION_ERROR_JSON,
							e.getMessage() == null ? "" : e.getMessage()));
		} catch (Exception e) {
			SystemUtils.print("result:"
					+ String.format(CONNECTION_ERROR_JSON,
							e.getMessage() == null ? "" : e.getMessage()));
			e.printStackTrace();
		}
		SystemUtils.print("str result:" + result);
		return result;
	}

	/**
	 * Same flow as post, but the body is the JSONObject's text with a JSON content type. The
	 * entity must not be null, because toString is called on it before the try block.
	 */
	private static String jPost(String url, JSONObject entity) {
		SystemUtils.print("JPOST--URL:" + url);
		SystemUtils.print("entity--:" + entity.toString());

		String result = null;
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT,
					TIMEOUT_CONNECTION); // 设置连接超时时间为5秒
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					TIMEOUT_SO); // 设置请求超时时间为10秒
			HttpPost httpStringPost = new HttpPost(url);
			if (!TextUtils.isEmpty(UserInfo.getInstance().getUserToken())) {
				httpStringPost.addHeader("x-access-token", UserInfo
						.getInstance().getUserToken());
				SystemUtils.print("add head");
			}
			httpStringPost.addHeader("Content-Type", "application/json");
			StringEntity postingString = new StringEntity(entity.toString(),
					"UTF-8");// json字符串传递参数
			SystemUtils.print("postingString--:" + postingString.toString());
			httpStringPost.setEntity(postingString);

			HttpResponse response = httpClient.execute(httpStringPost);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity());
			}
			SystemUtils.print("result:" + result);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			SystemUtils.print("result:"
					+ String.format(CONNECTION_ERROR_JSON,
							e.getMessage() == null ? "" : e.getMessage()));
		} catch (Exception e) {
			SystemUtils.print("result:"
					+ String.format(CONNECTION_ERROR_JSON,
							e.getMessage() == null ? "" : e.getMessage()));
			e.printStackTrace();
		}
		SystemUtils.print("str result:" + result);
		return result;
	}

	/**
	 * GET方法
	 */
	private static String get(String url, List<NameValuePair> params) {
		SystemUtils.print("GET--URL:" + url);
		SystemUtils.print("entity--:" + params);
		String responseMsg = null;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT,
					TIMEOUT_CONNECTION); // 设置连接超时时间为5秒
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					TIMEOUT_SO); // 设置请求超时时间为10秒

			String param = URLEncodedUtils.format(params, HTTP.UTF_8);
			HttpGet httpGet = new HttpGet(url + "?" + param);
			if (!TextUtils.isEmpty(UserInfo.getInstance().getUserToken())) {
				httpGet.addHeader("x-access-token", UserInfo.getInstance()
						.getUserToken());
			}
			SystemUtils.print("GET--URL:" + url + "?" + param);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity entity = httpResponse.getEntity();
			// The body is read only for status 200; the entity is fetched first either way.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				responseMsg = EntityUtils.toString(entity, HTTP.UTF_8);
			}
			SystemUtils.print("result:" + responseMsg);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			SystemUtils.print("result:"
					+ String.format(CONNECTION_ERROR_JSON,
							e.getMessage() == null ? "" : e.getMessage()));
		} catch (Exception e) {
			SystemUtils.print("result:"
					+ String.format(CONNECTION_ERROR_JSON,
							e.getMessage() == null ? "" : e.getMessage()));
			e.printStackTrace();
		}
		SystemUtils.print("str result:" + responseMsg);
		return responseMsg;
	}

	/**
	 * PUT方法
	 */
	private static String put(String url, List<NameValuePair> entity) {
		Log.e("debuginfo", "put--URL:" + url);
		Log.e("debuginfo", "entity--:" + entity);
		String result = null;
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT,
					TIMEOUT_CONNECTION); // 设置连接超时时间为5秒
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					TIMEOUT_SO); // 设置请求超时时间为10秒
			HttpPut httpStringPut = new HttpPut(url);
			if (!TextUtils.isEmpty(UserInfo.getInstance().getUserToken())) {
				httpStringPut.addHeader("x-access-token", UserInfo
						.getInstance().getUserToken());
			}
			UrlEncodedFormEntity postingString = new UrlEncodedFormEntity(
					entity, HTTP.UTF_8);// put传递参数
			httpStringPut.setEntity(postingString);
			HttpResponse response = httpClient.execute(httpStringPut);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity(),
						HTTP.UTF_8);
			}
			SystemUtils.print("result:" + result);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			SystemUtils.print("result:"
					+ String.format(CONNECTION_ERROR_JSON,
							e.getMessage() == null ? "" : e.getMessage()));
		} catch (Exception e) {
			SystemUtils.print("result:"
					+ String.format(CONNECTION_ERROR_JSON,
							e.getMessage() == null ? "" : e.getMessage()));
			e.printStackTrace();
		}
		SystemUtils.print("str result:" + result);
		return result;
	}
	/**
	 * Uploads the file as the multipart part "avatar". Unlike the other helpers, it sets no
	 * timeouts, always adds the token header, and returns the body whatever the status code; null
	 * comes back only when an exception is thrown.
	 */
	private static String postAvatar(String filePath) {
		String returnString = null;
		HttpClient client = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		HttpPost httpPost = new HttpPost(avatar_url);
		httpPost.addHeader("x-access-token", UserInfo.getInstance()
				.getUserToken());
		try {
			CustomMultipartEntity entity = new CustomMultipartEntity(
					new CustomMultipartEntity.ProgressListener() {
						// Progress callbacks are received and ignored.
						@Override
						public void transferred(long num) {
						}
					});
			entity.addPart("avatar", new FileBody(new File(filePath)));
			httpPost.setEntity(entity);
			HttpResponse response = client.execute(httpPost, localContext);
			returnString = EntityUtils.toString(response.getEntity());
			System.out.println(returnString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnString;
	}
	
	public static String getCode(String mobile) {
		String url = connect_url + "user/getLoginCode";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("mobile", mobile));
		return get(url, nvps);
	}
	
	public static String login(String mobile,String code) {
		String url = connect_url + "user/login";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("mobile", mobile));
		nvps.add(new BasicNameValuePair("code", code));
		return post(url, nvps);
	}
	
	public static String logout() {
		String url = connect_url + "user/logout";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		return post(url, nvps);
	}
	
	public static String avatar(String filePath) {
		return postAvatar(filePath);
	}
	
	/**
	 * Sends only the answer object, as a JSON body through jPost.
	 */
	public static String updateProgress(String featureId,JSONObject answer) {
		String url = connect_url + "feature/updateProgress";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("featureId", featureId));
		return jPost(url, answer);
	}
	
	public static String getTopicList(String featureId) {
		String url = connect_url + "feature/getTopicList";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("featureId", featureId));
		return get(url, nvps);
	}
	
	public static String getFeatureProgress() {
		String url = connect_url + "feature/getFeatureProgress";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		return get(url, nvps);
	}

	public static String updateInfo(String username, String provinceId,
			String cityId, String schoolId, String grade) {
		String url = connect_url + "user/updateInfo";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("username", username));
		nvps.add(new BasicNameValuePair("provinceId", provinceId));
		nvps.add(new BasicNameValuePair("cityId", cityId));
		nvps.add(new BasicNameValuePair("schoolId", schoolId));
		nvps.add(new BasicNameValuePair("grade", grade));
		return put(url, nvps);
	}
	
	public static String getUserInfo() {
		String url = connect_url + "user/getUserInfo";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		return get(url, nvps);
	}
	
	public static String getProviceList() {
		String url = connect_url + "china/province";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		return get(url, nvps);
	}
	
	public static String getCityList(String proviceId) {
		String url = connect_url + "china/city";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("id", proviceId));
		return get(url, nvps);
	}
	
	public static String getSchoolList(String cityId) {
		String url = connect_url + "china/school";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("id", cityId));
		return get(url, nvps);
	}
	
	/**
	 * Shares its path with getCollect; POST and GET tell the two apart on the server.
	 */
	public static String collect(String topicId) {
		String url = connect_url + "topic/collect";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("topicId", topicId));
		return post(url, nvps);
	}
	
	public static String getCollect() {
		String url = connect_url + "topic/collect";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		return get(url, nvps);
	}
	
	public static String getErrorList() {
		String url = connect_url + "topic/wrongTopic";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		return get(url, nvps);
	}
	
	public static String getRankList(String page) {
		String url = connect_url + "user/rank";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("page", page));
		// The page size is fixed at 20; only the page number comes from the caller.
		nvps.add(new BasicNameValuePair("pageSize", "20"));
		return get(url, nvps);
	}
}
