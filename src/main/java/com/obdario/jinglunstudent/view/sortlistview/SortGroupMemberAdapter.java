/*
 * Feeds a ListView from a list of GroupMemberBean: it inflates one row per item, shows the name,
 * and tints the row at selectedPosition. updateListView and changeSelected each store their value
 * and call notifyDataSetChanged, so visible rows are rebuilt. Rows are reused through a ViewHolder
 * kept in the row's tag.
 */
package com.obdario.jinglunstudent.view.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdario.jinglunstudent.R;

import java.util.List;

/**
 * 学校列表适配器，选中的一行有背景色
 */
public class SortGroupMemberAdapter extends BaseAdapter {
	private List<GroupMemberBean> list;
	private Context context;
	/** 选中的行，-1 表示没有 */
	private int selectedPosition = -1;

	public SortGroupMemberAdapter(Context context, List<GroupMemberBean> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * 数据改变时调用此方法来更新列表
	 */
	public void updateListView(List<GroupMemberBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * 设置选中的行，-1 取消选中
	 */
	public void changeSelected(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled view without a holder tag is not reused; a new row is inflated instead.
		if (convertView != null && convertView.getTag() != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_group_member_item, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(viewHolder);
		}
		viewHolder.title.setText(list.get(position).getName());
		// 复用的行要重新设置背景
		if (position == selectedPosition) {
			convertView.setBackgroundResource(R.color.choose_color);
		} else {
			convertView.setBackgroundResource(android.R.color.transparent);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView title;
	}
}
