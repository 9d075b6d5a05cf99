/*
 * Holds the user fields of a server reply. parseUser reads them from a JSON string into a fresh
 * bean, and UserInfo.setUserInfo copies some of them into the logged-in user.
 */
package com.obdario.jinglunstudent.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的用户信息（登录、获取用户信息）
 */
public class UserBean {

	/**
	 * An empty string rather than null when the reply has no token, because optString returns ""
	 * for a missing key.
	 */
	private String token;
	private String avatar;
	private String username;
	private String provinceId;
	private String cityId;
	private String schoolId;
	/** 地区名称，如“浙江省-杭州市” */
	private String area;
	private String school;
	private String grade;

	/**
	 * Parses the user object of a reply. A missing key gives an empty string; a reply that is not
	 * a JSON object throws.
	 */
	public UserBean parseUser(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		// A new bean is built and returned while the receiver's own fields stay unchanged, so
		// callers may use a throwaway instance.
		UserBean user = new UserBean();
		user.token = object.optString("token");
		user.avatar = object.optString("avatar");
		user.username = object.optString("username");
		user.provinceId = object.optString("provinceId");
		user.cityId = object.optString("cityId");
		user.schoolId = object.optString("schoolId");
		user.area = object.optString("area");
		user.school = object.optString("school");
		user.grade = object.optString("grade");
		return user;
	}

	public String getToken() {
		return token;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getUsername() {
		return username;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public String getCityId() {
		return cityId;
	}
	public String getSchoolId() {
		return schoolId;
	}
	public String getArea() {
		return area;
	}
	public String getSchool() {
		return school;
	}
	public String getGrade() {
		return grade;
	}
}
