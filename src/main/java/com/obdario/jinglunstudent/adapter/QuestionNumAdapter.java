/*
 * Shows one page of question numbers for a set of total questions split into pages of pageSize,
 * counting from 1 across pages.
 */
package com.obdario.jinglunstudent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdario.jinglunstudent.R;

/**
 * 题的数目的适配器
 */
public class QuestionNumAdapter extends BaseAdapter {
	private Context mContext;
	private int mTotal = 0;
	private int mPageSize;
	private int start;
	private int end;

	public QuestionNumAdapter(Context context, int total, int index,
			int pageSize) {
		mContext = context;
		mPageSize = pageSize;
		// index is the zero-based page number; start is how many questions come before this page.
		start = mPageSize * index;
		end = start + mPageSize;

		// A full page is shown while more than pageSize questions remain, otherwise only the rest:
		// total 23, pageSize 10 and index 2 give start 20 and 3 rows.
		if (total - start > mPageSize) {
			mTotal = mPageSize;
		} else {
			mTotal = total - index * mPageSize;
		}
	}

	@Override
	public int getCount() {
		return mTotal;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_num, parent, false);
		}
		TextView statisticsnum = (TextView) convertView
				.findViewById(R.id.statisticsnum);
		// Numbering continues across pages, so with pageSize 10 the page at index 2 reads 21, 22,
		// 23.
		int num = start + position + 1;
		statisticsnum.setText(num + "");
		return convertView;
	}
}
