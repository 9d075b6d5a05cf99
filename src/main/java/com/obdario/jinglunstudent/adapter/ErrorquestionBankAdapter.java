/*
 * Binds a list of SubjectBean entries to rows showing each entry's title and creation time beside
 * a colored circle. Row views are reused through a ViewHolder stored as the view tag. The circle's
 * color depends only on the row position.
 */
package com.obdario.jinglunstudent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.bean.SubjectBean;

import java.util.ArrayList;

/**
 * 错题本item的Adapter
 *
 */
public class ErrorquestionBankAdapter extends BaseAdapter {

	private Context context = null;
	/**
	 * 错题本数据
	 */
	private ArrayList<SubjectBean> errorQuestions = new ArrayList<SubjectBean>();


	public ErrorquestionBankAdapter(Context context,
                                    ArrayList<SubjectBean> errorQuestions) {
		this.context = context;

		// A null or empty list leaves the adapter on its own empty list, so items later added to
		// that passed-in list are not shown by this adapter.
		if (errorQuestions != null && errorQuestions.size() > 0) {
			this.errorQuestions = errorQuestions;
		}

	}

	@Override
	public int getCount() {
		return errorQuestions.size();
	}

	@Override
	public SubjectBean getItem(int position) {
		return errorQuestions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		// A recycled view without a tag is treated like a missing one, and a new row is inflated.
		if (convertView == null || convertView.getTag() == null) {
			viewHolder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_errorquestionbank, null);

			viewHolder.content = (TextView) convertView
					.findViewById(R.id.ie_tv_content);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.ie_tv_time);
			viewHolder.circle = (ImageView) convertView
					.findViewById(R.id.ie_iv_circle);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		SubjectBean bean = getItem(position);

		viewHolder.content.setText(bean.getTitle());
		viewHolder.time.setText(bean.getCreatedAt());

		// The circle color repeats every six rows: position 7 gives 7 % 6 = 1 and uses the green
		// background, the same as position 1.
		if (position % 6 == 0) {
			viewHolder.circle
					.setBackgroundResource(R.drawable.errorbank_item_bg_zi);
		} else if (position % 6 == 1) {
			viewHolder.circle
					.setBackgroundResource(R.drawable.errorbank_item_bg_green);
		} else if (position % 6 == 2) {
			viewHolder.circle
					.setBackgroundResource(R.drawable.errorbank_item_bg_blue);
		} else if (position % 6 == 3) {
			viewHolder.circle
					.setBackgroundResource(R.drawable.errorbank_item_bg_yellow);
		} else if (position % 6 == 4) {
			viewHolder.circle
					.setBackgroundResource(R.drawable.errorbank_item_bg_fen);
		} else if (position % 6 == 5) {
			viewHolder.circle
					.setBackgroundResource(R.drawable.errorbank_item_bg_red);
		}

		return convertView;
	}

	public class ViewHolder {
		TextView content, time;
		ImageView circle;
	}
}
