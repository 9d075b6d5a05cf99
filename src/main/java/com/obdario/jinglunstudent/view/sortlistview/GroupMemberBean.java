/*
 * Holds one list row: the display name and the sort key that PinyinComparator orders on and checks
 * against "#".
 */
package com.obdario.jinglunstudent.view.sortlistview;

/**
 * 排序列表的一行：名称和拼音首字母
 */
public class GroupMemberBean {
	private String name;
	/** 拼音首字母（大写），非字母为 "#" */
	private String sortLetters;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
