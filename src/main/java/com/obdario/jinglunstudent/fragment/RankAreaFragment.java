/*
 * Shows a paged ranking list, and the top three entries of the first page fill a header with
 * names, star counts and avatars. Each refresh or load-more sets page and starts GetRankInfoTask.
 * The task fetches that page, parses it into Rank objects, and then either resets the list for
 * page 1 or appends and notifies the adapter. The row list, the header list and the adapter are
 * made on the first reply and kept across pages.
 */
package com.obdario.jinglunstudent.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.adapter.RankAdapter;
import com.obdario.jinglunstudent.app.App;
import com.obdario.jinglunstudent.http.HttpData;
import com.obdario.jinglunstudent.model.Rank;
import com.obdario.jinglunstudent.view.xlistview.XListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class RankAreaFragment extends BaseFragment implements View.OnClickListener{

	private RankAdapter adapter;
	private XListView rankList;
	
	private TextView secondUsername;
	private TextView firstUsername;
	private TextView thirdUsername;
	private TextView secondStar;
	private TextView firstStar;
	private TextView thirdStar;
	
	private ImageView firstIv;
	private ImageView secondIv;
	private ImageView thirdIv;

	private ArrayList<Rank> ranks;
	private ArrayList<Rank> ranksTop;
	
	/**
	 * Current page number as text. onRefresh resets it to "1", and onLoadMore adds one.
	 */
	private String page="1";
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_rank_area, null);
		rankList = (XListView) view.findViewById(R.id.rank_area_list);
		rankList.setXListViewListener(xListViewListener);
		// The header is added before the task's first setAdapter call on the list.
		getHeadView();
		// The first fetch is page 1, and no progress HUD is shown for it.
		new GetRankInfoTask().execute();
		return view;
	}
	
	private void getHeadView(){
		View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view_rank, null);
		secondUsername = (TextView) headView.findViewById(R.id.second_username);
		firstUsername = (TextView) headView.findViewById(R.id.first_username);
		thirdUsername = (TextView) headView.findViewById(R.id.third_username);
		secondStar = (TextView) headView.findViewById(R.id.second_star);
		firstStar = (TextView) headView.findViewById(R.id.first_star);
		thirdStar = (TextView) headView.findViewById(R.id.third_star);
		
		firstIv = (ImageView) headView.findViewById(R.id.first_iv);
		secondIv = (ImageView) headView.findViewById(R.id.second_iv);
		thirdIv = (ImageView) headView.findViewById(R.id.third_iv);
		
		rankList.addHeaderView(headView);
	}
	
	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			page = "1";
			new GetRankInfoTask().execute();
		}

		@Override
		public void onLoadMore() {
			// Example: page "3" becomes "4".
			page = String.valueOf(Integer.parseInt(page) + 1);
			new GetRankInfoTask().execute();
		}
	};

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * 设置第一，二，三位的昵称，星数和头像
	 */
	private void setListViewHeaderData(ArrayList<Rank> rs){
		// rs must hold at least three items, since rs.get(2) throws otherwise. The caller passes
		// only a list of exactly three.
		firstUsername.setText(rs.get(0).getUsername());
		firstStar.setText(rs.get(0).getTotalStar());
		
		secondUsername.setText(rs.get(1).getUsername());
		secondStar.setText(rs.get(1).getTotalStar());
		
		thirdUsername.setText(rs.get(2).getUsername());
		thirdStar.setText(rs.get(2).getTotalStar());
		
		ImageLoader.getInstance().displayImage(rs.get(0).getAvatar(), firstIv, App.instance.avatarOptions);
		ImageLoader.getInstance().displayImage(rs.get(1).getAvatar(), secondIv, App.instance.avatarOptions);
		ImageLoader.getInstance().displayImage(rs.get(2).getAvatar(), thirdIv, App.instance.avatarOptions);
	}
	
	/**
	 * doInBackground reads the page field when it runs, so the page fetched is the value at that
	 * moment.
	 */
	public class GetRankInfoTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			return HttpData.getRankList(page);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			if (result == null) {
				showMsgFail();
			} else {
				if (ranks == null) {
					ranks = new ArrayList<Rank>();
				}
				
				if (ranksTop == null) {
					ranksTop = new ArrayList<Rank>();
				}

				// The adapter wraps this same ranks list, so later additions show once
				// notifyDataSetChanged runs.
				if (adapter == null) {
					adapter = new RankAdapter(getActivity(), true, ranks);
				}
				
				// Cleared on every reply, so only the current reply's first three items can reach
				// the header.
				ranksTop.clear();
				
				try {
					JSONArray jsonArray = new JSONArray(result);

					// The first page replaces the old rows, and later pages append to them.
					if (page == "1") {
						ranks.clear();
					}
					for (int i = 0; i < jsonArray.length(); i++) {
						// getInt and getString throw JSONException when a key is missing. The
						// catch below then drops the rest of this response and shows the failure.
						int totalStar = jsonArray.getJSONObject(i).getInt("totalStar");
						// getStringToShow turns a JSON null, which getString returns as the text
						// "null", into an empty string.
						String username = getStringToShow(jsonArray.getJSONObject(i).getString("username"));
						String avatar = getStringToShow(jsonArray.getJSONObject(i).getString("avatar"));
						String province = getStringToShow(jsonArray.getJSONObject(i).getString("province"));
						String city = getStringToShow(jsonArray.getJSONObject(i).getString("city"));
						String school = getStringToShow(jsonArray.getJSONObject(i).getString("school"));
						Rank rk = new Rank();
						// Read as an int and then stored as text, so a fractional star count is
						// truncated, for example 3.7 becomes "3".
						rk.setTotalStar(String.valueOf(totalStar));
						rk.setUsername(username);
						rk.setAvatar(avatar);
						rk.setProvince(province);
						rk.setCity(city);
						rk.setSchool(school);
						
						// Items 0 to 2 of the first page go to the header. The rest, and every
						// later page, go to the list. For example, a 10-item first page gives 3
						// header entries and 7 rows.
						if (page == "1" && (i == 0 || i == 1 || i == 2))
						{
							ranksTop.add(rk);
						}else {
							ranks.add(rk);
						}
					}
					
					// Later pages leave the header as it is.
					if (ranksTop.size() == 3) setListViewHeaderData(ranksTop);
					
					// Page 1 sets the adapter again, which redraws the list from the top. Later
					// pages only notify the adapter.
					if (page == "1") {
						rankList.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					rankList.stopRefresh();

				} catch (JSONException e) {
					e.printStackTrace();
					showMsgFail();
					rankList.stopRefresh();
				}
			}
		}
	}
	
	/**
	 * Returns "" for null or for the literal text "null", and returns str unchanged otherwise.
	 */
	public String getStringToShow(String str)
	{
		if (str == null || str.equals("null"))
		{
			return "";
		}
		return str;
	}
}
