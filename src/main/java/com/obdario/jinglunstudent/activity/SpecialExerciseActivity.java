/*
 * Shows a grid of 26 Chinese-language practice topics. Each tile pairs a topic number with a topic
 * name, and tapping a tile opens that topic's answer screen. When the screen is created, it builds
 * the grid and then starts a background request for per-topic progress. When the progress arrives,
 * it is handed to the grid's adapter. If the reply is empty or cannot be parsed, a failure message
 * is shown.
 */
package com.obdario.jinglunstudent.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.adapter.SpecialExerciseAdapter;
import com.obdario.jinglunstudent.base.BaseActivity;
import com.obdario.jinglunstudent.bean.ProgressBean;
import com.obdario.jinglunstudent.http.HttpData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 专题练习
 */
public class SpecialExerciseActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private GridView gridView = null;
	private List<HashMap<String, Object>> list = null;
	private SpecialExerciseAdapter adapter = null;
	/**
	 * num and name are parallel by index, and both hold 26 entries. onItemClick reads both arrays
	 * at the tapped position.
	 */
	private String[] num = { "专题一", "专题二", "专题三", "专题四", "专题五", "专题六", "专题七",
			"专题八", "专题九", "专题十", "专题十一", "专题十二", "专题十三", "专题十四", "专题十五",
			"专题十六", "专题十七", "专题十八", "专题十九", "专题二十", "专题二十一", "专题二十二",
			"专题二十三", "专题二十四", "专题二十五", "专题二十六" };
	private String[] name = { "拼音", "汉字", "词语", "成语", "谚语", "歇后语", "句式句段",
			"标点", "对联", "名言警句", "阅读方法指导", "文言知识", "民国小学生课文选读", "国学初步", "文学常识",
			"古诗词", "名著", "现代诗欣赏", "广告", "口语交际", "应用文写作指导", "作文指导", "赏漫画明道理",
			"百科知识", "认识标点", "浙江地方文化" };
	private int[] imgId = { R.drawable.bg_specialex1, R.drawable.bg_specialex2,
			R.drawable.bg_specialex3, R.drawable.bg_specialex4,
			R.drawable.bg_specialex5, R.drawable.bg_specialex6 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_specialexercise);
		initView();
		setData();
		// Started after setData, because onPostExecute writes into the adapter that setData
		// creates.
		new GetFeatureProgressTask().execute();
	}

	private void initView() {
		initTitle("专题练习");
		gridView = (GridView) findViewById(R.id.specialex_gridview);
		list = new ArrayList<HashMap<String, Object>>();

	}

	private void setData() {
		adapter = new SpecialExerciseAdapter(this, num, name, imgId);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, SpecialexerciseAnswerActivity.class);
		// Topic ids start at 1 here. For example, tapping the first tile (position 0) sends
		// featureId "1" and the title "专题一  拼音".
		intent.putExtra("featureId", String.valueOf(position + 1));
		intent.putExtra("title", num[position] + "  " + name[position]);
		startActivity(intent);
	}

	/**
	 * 查询每个专题完成进度
	 */
	public class GetFeatureProgressTask extends
			AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			return HttpData.getFeatureProgress();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissing runs before the reply is checked, so it happens whether the request
			// succeeded or failed.
			dismissProgressDialog();
			// An empty reply, or one that is not a JSON list, shows the failure message and leaves
			// the grid without progress.
			if (TextUtils.isEmpty(result))
				showMsgFail();
			else {
				try {
					ArrayList<ProgressBean> list = new ProgressBean()
							.parseList(new JSONArray(result));
					// A reply that parses to a null or empty list leaves the adapter unchanged and
					// shows no message.
					if (list != null && list.size() > 0) {

						adapter.setData(list);

					}

				} catch (JSONException e) {
					e.printStackTrace();
					showMsgFail();
				}

			}
		}

	}

}
