/*
 * Orders rows by plain String comparison of their sort letters, except that rows keyed "#" go
 * after all others and tie with each other.
 */
package com.obdario.jinglunstudent.view.sortlistview;

import java.util.Comparator;

/**
 * 按拼音首字母排序，"#" 排在所有字母之后
 */
public class PinyinComparator implements Comparator<GroupMemberBean> {

	@Override
	public int compare(GroupMemberBean o1, GroupMemberBean o2) {
		boolean hash1 = "#".equals(o1.getSortLetters());
		boolean hash2 = "#".equals(o2.getSortLetters());
		if (hash1 && hash2) {
			return 0;
		} else if (hash1) {
			return 1;
		} else if (hash2) {
			return -1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
