/*
 * Base for the app's fragments that gives each one a progress HUD, with short helpers to show a
 * message, a failure notice and a busy indicator. The HUD is made in onCreate, so none of the
 * helpers may run before that.
 */
package com.obdario.jinglunstudent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.svprogresshud.SVProgressHUD;

public class BaseFragment extends Fragment {

	protected SVProgressHUD mSVProgressHUD;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mSVProgressHUD = new SVProgressHUD(getActivity());
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	protected void showMsg(String string){
		mSVProgressHUD.showInfoWithStatus(string, SVProgressHUD.SVProgressHUDMaskType.None);
	}
	
	/**
	 * Skips the failure notice while the HUD is already showing, so a message already on screen is
	 * not replaced.
	 */
	protected void showMsgFail(){
		if (!mSVProgressHUD.isShowing())
		{
			mSVProgressHUD.showInfoWithStatus(getActivity().getResources().getString(R.string.fail), SVProgressHUD.SVProgressHUDMaskType.None);
		}
	}

	/**
	 * Same as showWithStatus.
	 */
	protected void showProgressDialog(String msg) {
		showWithStatus(msg);
	}
	
	protected void dismissProgressDialog() {
		mSVProgressHUD.dismiss();
	}
	
	public void showWithStatus(String status)
	{
		mSVProgressHUD.showWithStatus(status);
	}
}
