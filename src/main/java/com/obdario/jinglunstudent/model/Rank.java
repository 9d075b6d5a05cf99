/*
 * Mutable holder of one ranking entry, with every value kept as a string and filled in through
 * setters.
 */
package com.obdario.jinglunstudent.model;

/**
 * 排行榜中的一位用户
 */
public class Rank {

	/**
	 * Kept as a string, so any sorting or summing by stars needs the caller to parse it first.
	 */
	private String totalStar;
	private String username;
	private String avatar;
	private String province;
	private String city;
	private String school;

	public String getTotalStar() {
		return totalStar;
	}
	public void setTotalStar(String totalStar) {
		this.totalStar = totalStar;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setSchool(String school) {
		this.school = school;
	}
}
