/*
 * Process-wide singleton for the signed-in user's fields. setUserInfo copies a server UserBean in,
 * and single setters update one field, such as the avatar after an upload. clear wipes everything
 * on logout.
 */
package com.obdario.jinglunstudent.model;

import com.obdario.jinglunstudent.bean.UserBean;

/**
 * 当前登录用户（单例）。游客没有 token。
 */
public class UserInfo {

	private static UserInfo instance;

	private String userToken;
	private String userAvatar;
	private String username;
	private String area;
	private String school;
	private String grade;

	private UserInfo() {
	}

	/**
	 * Synchronized so that two threads asking at once cannot create two instances.
	 */
	public static synchronized UserInfo getInstance() {
		if (instance == null) {
			instance = new UserInfo();
		}
		return instance;
	}

	/**
	 * Copies a user that the server returned.
	 */
	public void setUserInfo(UserBean user) {
		userToken = user.getToken();
		userAvatar = user.getAvatar();
		username = user.getUsername();
		area = user.getArea();
		school = user.getSchool();
		grade = user.getGrade();
	}

	/**
	 * 注销：清除保存的用户信息
	 */
	public void clear() {
		// After this every getter returns null until setUserInfo or a setter runs again.
		userToken = null;
		userAvatar = null;
		username = null;
		area = null;
		school = null;
		grade = null;
	}

	public String getUserToken() {
		return userToken;
	}
	public String getUserAvatar() {
		return userAvatar;
	}
	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getSchool() {
		return school;
	}
	public void setSchool(String school) {
		this.school = school;
	}
	public String getGrade() {
		return grade;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
}
