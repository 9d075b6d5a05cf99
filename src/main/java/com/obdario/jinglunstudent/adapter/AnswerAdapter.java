/*
 * Shows a list of answer choices and keeps at most one row selected. Each row pairs a label from
 * option with the text at the same index in content. getView styles each row from mCheckedStates
 * and installs a click handler. That handler moves the selection, redraws the list and reports the
 * chosen index to the onAnswerClickListener. The selection lives in the adapter, so it survives
 * row recycling.
 */
package com.obdario.jinglunstudent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.jinterface.onAnswerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerAdapter extends BaseAdapter {
	/**
	 * Row labels by position; it needs at least as many entries as content has, since getView
	 * reads option[position] for every row.
	 */
	private String[] option = null;
	private Context context = null;
	private ArrayList<String> content;
	private List<Map<String, Object>> answerlist;
	/**
	 * Index of the currently selected row, or -1 while nothing has been picked.
	 */
	private int oldPosition = -1;

	/**
	 * Selected flag per row index, set to false for every row counted when the adapter is built;
	 * getView unboxes the entry for each position.
	 */
	private Map<Integer, Boolean> mCheckedStates;

	private onAnswerClickListener mListener;

	@SuppressLint("UseSparseArrays")
	public AnswerAdapter(Context context, String[] option,
			ArrayList<String> ans, onAnswerClickListener listener) {
		this.context = context;
		this.option = option;
		this.content = ans;
		mCheckedStates = new HashMap<Integer, Boolean>();
		// getCount reads content, so content must be assigned above this loop and ans must not be
		// null.
		for (int i = 0; i < getCount(); i++) {
			mCheckedStates.put(i, false);
		}
		mListener = listener;
	}

	public String[] getOption() {
		return option;
	}

	public void setOption(String[] option) {
		this.option = option;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return content.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row is reused only if it carries the ViewHolder tag set below; otherwise a
		// fresh row is inflated.
		if (convertView != null && convertView.getTag() != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_answer, null);

			viewHolder.answernum = (TextView) convertView
					.findViewById(R.id.answernum);
			viewHolder.answercontent = (TextView) convertView
					.findViewById(R.id.answercontent);
			viewHolder.ly = (LinearLayout) convertView.findViewById(R.id.ly);
			convertView.setTag(viewHolder);

		}
		viewHolder.answernum.setText(option[position]);
		viewHolder.answercontent.setText(content.get(position));
		if (mCheckedStates.get(position)) {
			viewHolder.answernum.setBackground(context.getResources()
					.getDrawable(R.drawable.circle_blue));
			viewHolder.answernum.setTextColor(context.getResources()
					.getColor(R.color.white));
			viewHolder.answercontent.setTextColor(context.getResources()
					.getColor(R.color.blue));
		} else {
			viewHolder.answernum.setBackground(context.getResources()
					.getDrawable(R.drawable.circle));
			viewHolder.answernum
					.setTextColor(context
							.getResources()
							.getColor(
									R.color.textColor_svprogresshuddefault_msg));
			viewHolder
					.answercontent
					.setTextColor(context
							.getResources()
							.getColor(
									R.color.textColor_svprogresshuddefault_msg));
		}
		viewHolder.ly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the row that is already selected changes nothing and sends no callback.
				// Example: choosing row 2 then row 0 leaves {0: true, 2: false} and oldPosition 0.
				if (position != oldPosition) {
					mCheckedStates.put(position, true);
					if (oldPosition != -1) {
						mCheckedStates.put(oldPosition, false);
					}
					oldPosition = position;
					// Redraws every row so the old choice loses its blue styling and the new one
					// gains it.
					notifyDataSetChanged();
					if (mListener != null) {
						mListener.onAnswerClick(position);
					}
				}
			}
		});
		return convertView;
	}

	public class ViewHolder {
		TextView answernum, answercontent;
		LinearLayout ly;
	}
}
