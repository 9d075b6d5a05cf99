/*
 * Grade ranking screen. It inflates a list and adds the same header layout that the area ranking
 * uses, but it loads no data, sets no adapter and ignores clicks.
 */
package com.obdario.jinglunstudent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.adapter.RankAdapter;
import com.obdario.jinglunstudent.view.xlistview.XListView;

public class RankGradeFragment extends BaseFragment implements View.OnClickListener{

	private RankAdapter adapter;
	private XListView rankList;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_rank_grade, null);
		rankList = (XListView) view.findViewById(R.id.rank_grade_list);
		getHeadView();
		return view;
	}
	
	private void getHeadView(){
		View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view_rank, null);
		// None of the header's views are filled here, so the header keeps the layout's own
		// content.
		rankList.addHeaderView(headView);
	}
	
	@Override
	public void onClick(View v) {
	}
}
