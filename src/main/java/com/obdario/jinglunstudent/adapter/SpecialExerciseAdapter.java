/*
 * Builds one cell per topic from the parallel num and name arrays, a cycled set of background
 * images and an optional progress list. Cells show no progress text until setData supplies the
 * list and triggers a redraw. getView then shows finished/total for each position the list covers.
 */
package com.obdario.jinglunstudent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.bean.ProgressBean;

import java.util.ArrayList;

/**
 * 专题练习：每个专题一格，显示序号、名称和完成进度
 */
public class SpecialExerciseAdapter extends BaseAdapter {
	private Context context;
	private String[] num;
	private String[] name;
	/**
	 * May be shorter than num; getView wraps the index, so with three images position 4 uses
	 * imgId[1].
	 */
	private int[] imgId;
	/** 每个专题的进度，与 num 同序；服务器返回前为空 */
	private ArrayList<ProgressBean> progress;

	public SpecialExerciseAdapter(Context context, String[] num, String[] name, int[] imgId) {
		this.context = context;
		this.num = num;
		this.name = name;
		this.imgId = imgId;
	}

	/**
	 * notifyDataSetChanged makes visible cells redraw with the new progress; passing null clears
	 * their progress text.
	 */
	public void setData(ArrayList<ProgressBean> progress) {
		this.progress = progress;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return num.length;
	}

	@Override
	public Object getItem(int position) {
		return name[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_specialex, null);
			viewHolder.bg = convertView.findViewById(R.id.special_bg);
			viewHolder.num = (TextView) convertView.findViewById(R.id.specialnum);
			viewHolder.name = (TextView) convertView.findViewById(R.id.specialname);
			viewHolder.schedule = (TextView) convertView.findViewById(R.id.schedule);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 背景图按位置循环使用
		viewHolder.bg.setBackgroundResource(imgId[position % imgId.length]);
		viewHolder.num.setText(num[position]);
		viewHolder.name.setText(name[position]);
		// Positions past the end of the list, and every position before setData, get empty text so
		// a recycled cell does not keep another topic's progress.
		if (progress != null && position < progress.size()) {
			ProgressBean bean = progress.get(position);
			viewHolder.schedule.setText(bean.getFinishedNum() + "/" + bean.getTotalNum());
		} else {
			viewHolder.schedule.setText("");
		}
		return convertView;
	}

	class ViewHolder {
		View bg;
		TextView num, name, schedule;
	}
}
