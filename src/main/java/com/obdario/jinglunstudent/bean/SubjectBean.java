package com.obdario.jinglunstudent.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一道题：题目、选项、正确答案（选项序号，从 0 开始）
 */
public class SubjectBean {

	private String id;
	private String title;
	private ArrayList<String> answerList;
	private String correctAnswer;
	private String isCollected;
	private String createdAt;

	/**
	 * Returns a new bean rather than filling this one, like ProgressBean.parse. A missing key
	 * gives an empty string, and a missing option list an empty list.
	 */
	public SubjectBean parse(JSONObject jsonObject) {
		SubjectBean bean = new SubjectBean();
		if (jsonObject != null) {
			bean.id = jsonObject.optString("id");
			bean.title = jsonObject.optString("title");
			bean.correctAnswer = jsonObject.optString("correctAnswer");
			bean.isCollected = jsonObject.optString("isCollected");
			bean.createdAt = jsonObject.optString("createdAt");
			bean.answerList = new ArrayList<String>();
			JSONArray answers = jsonObject.optJSONArray("answerList");
			for (int i = 0; answers != null && i < answers.length(); i++) {
				bean.answerList.add(answers.optString(i));
			}
		}
		return bean;
	}

	/**
	 * Returns null, not an empty list, when the array has no entries, as ProgressBean.parseList
	 * does.
	 */
	public ArrayList<SubjectBean> parseList(JSONArray jsonArray) throws JSONException {
		ArrayList<SubjectBean> beans = null;
		if (jsonArray.length() > 0) {
			beans = new ArrayList<SubjectBean>();
			for (int i = 0; i < jsonArray.length(); i++) {
				beans.add(new SubjectBean().parse(jsonArray.getJSONObject(i)));
			}
		}
		return beans;
	}

	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public ArrayList<String> getAnswerList() {
		return answerList;
	}
	public String getCorrectAnswer() {
		return correctAnswer;
	}
	public String getIsCollected() {
		return isCollected;
	}
	public String getCreatedAt() {
		return createdAt;
	}
}
