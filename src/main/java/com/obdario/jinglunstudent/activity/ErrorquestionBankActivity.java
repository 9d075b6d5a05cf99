/*
 * Lists saved questions from one of two server sources, chosen by the "type" intent extra. True
 * loads favorites through GetCollectTask, while false or a missing extra loads wrong answers
 * through GetErrorListTask. Each task shows a progress dialog and fetches on a background thread.
 * Back on the main thread, it parses the JSON array into SubjectBean items for
 * ErrorquestionBankAdapter, or swaps the list for the no_error placeholder when the array is
 * empty. initView must run before initContent, because the tasks' callbacks use listView and
 * noErorQuestion.
 */
package com.obdario.jinglunstudent.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.adapter.ErrorquestionBankAdapter;
import com.obdario.jinglunstudent.base.BaseActivity;
import com.obdario.jinglunstudent.bean.SubjectBean;
import com.obdario.jinglunstudent.http.HttpData;
import com.obdario.jinglunstudent.model.ErrorQuestion;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

// 错题题库
public class ErrorquestionBankActivity extends BaseActivity {
	private ListView listView;
	private ErrorquestionBankAdapter adapter;
	private ArrayList<ErrorQuestion> errorQuestions;
	private LinearLayout noErorQuestion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_errorquestion_bank);
		initView();
		initContent();
	}

	private void initView() {
		listView = (ListView) findViewById(R.id.cuotitiku_listview);
		noErorQuestion = (LinearLayout) findViewById(R.id.no_error);
	}

	private void initContent() {
		// Selects both the title and which task is started.
		boolean isCollect = getIntent().getBooleanExtra("type", false);
		if (isCollect) {
			initTitle("收藏题库");
			new GetCollectTask().execute();
		} else {
			initTitle("错题题库");
			new GetErrorListTask().execute();
		}
	}

	public class GetErrorListTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... arg0) {
			return HttpData.getErrorList();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog("正在获取...");
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			// Only null counts as a failed request. A non-null body that is not a JSON array
			// throws JSONException, which is only printed and leaves the screen as it was.
			if (result == null) {
				showMsgFail();
			} else {
				try {
					JSONArray jsonArray = new JSONArray(result);
					// An empty array such as "[]" hides the list and shows the placeholder instead
					// of an empty list.
					if (jsonArray.length() == 0) {
						listView.setVisibility(View.GONE);
						noErorQuestion.setVisibility(View.VISIBLE);
					} else {
						listView.setVisibility(View.VISIBLE);
						noErorQuestion.setVisibility(View.GONE);
						if (errorQuestions == null) {
							errorQuestions = new ArrayList<ErrorQuestion>();
						}
						ArrayList<SubjectBean> list = new SubjectBean()
								.parseList(jsonArray);
						// Each successful load replaces the adapter with a new one built from the
						// parsed list.
						adapter = new ErrorquestionBankAdapter(
								ErrorquestionBankActivity.this, list);
						listView.setAdapter(adapter);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Follows the same flow as GetErrorListTask but loads favorites, sharing the list view and the
	 * empty placeholder.
	 */
	public class GetCollectTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... arg0) {
			// Unlike the error-list fetch, this one also runs on a background thread but passes no
			// arguments to HttpData.
			return HttpData.getCollect();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog("正在获取...");
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			if (result == null) {
				showMsgFail();
			} else {
				try {
					JSONArray jsonArray = new JSONArray(result);
					if (jsonArray.length() == 0) {
						listView.setVisibility(View.GONE);
						noErorQuestion.setVisibility(View.VISIBLE);
					} else {
						listView.setVisibility(View.VISIBLE);
						noErorQuestion.setVisibility(View.GONE);
						ArrayList<SubjectBean> list = new SubjectBean()
								.parseList(jsonArray);
						adapter = new ErrorquestionBankAdapter(
								ErrorquestionBankActivity.this, list);
						listView.setAdapter(adapter);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
