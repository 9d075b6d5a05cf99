/*
 * Holds a finished count and a total count as strings, both read from JSON. parse builds one bean
 * from an object, and parseList runs parse on each element of an array.
 */
package com.obdario.jinglunstudent.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgressBean {

	private String finishedNum;
	private String totalNum;
	
	/**
	 * Returns a new bean and leaves this one unchanged. A null object gives a bean whose two
	 * fields stay null, and a missing key gives an empty string through optString.
	 */
	public ProgressBean parse(JSONObject jsonObject)
	{
		ProgressBean progressBean = new ProgressBean();
		if (jsonObject != null)
		{
			progressBean.setFinishedNum(jsonObject.optString("finishedNum"));
			progressBean.setTotalNum(jsonObject.optString("totalNum"));
		}
		return progressBean;
	}
	
	public ArrayList<ProgressBean> parseList(JSONArray jsonArray) throws JSONException
	{
		// Returns null, not an empty list, when the array has no elements. The caller must handle
		// null.
		ArrayList<ProgressBean> progressBeans = null;
		if (jsonArray.length() > 0)
		{
			progressBeans = new ArrayList<ProgressBean>();
			for (int i = 0; i < jsonArray.length(); i++)
			{
				ProgressBean progressBean = new ProgressBean().parse(jsonArray.getJSONObject(i));
				progressBeans.add(progressBean);
			}
		}
		
		return progressBeans;
	}
	
	public String getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}
	public String getFinishedNum() {
		return finishedNum;
	}
	public void setFinishedNum(String finishedNum) {
		this.finishedNum = finishedNum;
	}
}
