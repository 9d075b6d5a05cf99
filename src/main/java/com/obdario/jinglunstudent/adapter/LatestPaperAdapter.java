/*
 * Turns two parallel arrays into list rows: each row shows the title from name over the background
 * resource from imgId at the same position. Recycled rows are reused through a ViewHolder stored
 * in the row's tag.
 */
package com.obdario.jinglunstudent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdario.jinglunstudent.R;

/**
 * 最新试卷列表：每行一张试卷，标题写在它的图片上
 */
public class LatestPaperAdapter extends BaseAdapter {
	private Context context;
	private String[] name;
	/**
	 * Must be at least as long as name, because getCount uses name's length and getView indexes
	 * this array with the same position.
	 */
	private int[] imgId;

	public LatestPaperAdapter(Context context, String[] name, int[] imgId) {
		this.context = context;
		this.name = name;
		this.imgId = imgId;
	}

	@Override
	public int getCount() {
		return name.length;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_latestpaper, null);
			viewHolder.paperBg = (LinearLayout) convertView.findViewById(R.id.item_ll_paperbg);
			viewHolder.title = (TextView) convertView.findViewById(R.id.item_monthpaper);
			// The holder is kept on the row so a recycled row skips the findViewById lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.paperBg.setBackgroundResource(imgId[position]);
		viewHolder.title.setText(name[position]);
		return convertView;
	}

	class ViewHolder {
		LinearLayout paperBg;
		TextView title;
	}
}
