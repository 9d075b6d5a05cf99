/*
 * Logs a user in with a phone number and an SMS verification code. The entered number and code are
 * copied into fields on each click. Two background tasks then read those fields to request a code
 * or to log in. A 60-second countdown locks the get-code button while a code is pending and
 * unlocks it early if the request fails. After a login succeeds, the user goes to the
 * profile-completion screen or the main screen, depending on whether the returned user has a
 * username, and this screen closes.
 */
package com.obdario.jinglunstudent.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.base.BaseActivity;
import com.obdario.jinglunstudent.bean.UserBean;
import com.obdario.jinglunstudent.http.HttpData;
import com.obdario.jinglunstudent.model.UserInfo;
import com.obdario.jinglunstudent.utils.SystemUtils;

import org.json.JSONException;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	@SuppressWarnings("unused")
	private EditText loginphone, codeEt;
	private Button loginBN, getcodeBN;
	private String mobile, code;

	/**
	 * Runs for 60 seconds and ticks once per second. For example, with 59000 ms left the button
	 * reads "59秒后可重发". onFinish sets the button back to its original label and makes it clickable
	 * again.
	 */
	private CountDownTimer timer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			getcodeBN.setClickable(false);
			getcodeBN.setText(millisUntilFinished / 1000 + "秒后可重发");
		}

		@Override
		public void onFinish() {
			getcodeBN.setEnabled(true);
			getcodeBN.setText("获取验证码");
			getcodeBN.setClickable(true);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
	}

	void initViews() {
		initTitle("登录");
		loginphone = (EditText) findViewById(R.id.log_et_phone);
		codeEt = (EditText) findViewById(R.id.log_et_validatecode);
		loginBN = (Button) findViewById(R.id.log_bn_login);
		getcodeBN = (Button) findViewById(R.id.log_ib_getcode);
		loginBN.setOnClickListener(this);
		getcodeBN.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both fields are re-read on every click because the tasks below read mobile and code from
		// these fields rather than from parameters.
		mobile = loginphone.getText().toString();
		code = codeEt.getText().toString();
		switch (v.getId()) {
		// 获取验证码
		case R.id.log_ib_getcode:
			// Only checks that the number is not empty; the phone-format check happens only on the
			// login path.
			if (TextUtils.isEmpty(mobile)) {
				showMsg("请输入！");
			} else {
				// The countdown starts before the request is sent, so the button is locked right
				// away. GetCodeTask cancels it again if the request fails.
				timer.start();
				new GetCodeTask().execute();
			}

			break;
		// 登陆
		case R.id.log_bn_login:

			// Checks run in order: number present, then number format, then code present. Only the
			// first failure is shown, and no request is sent until all three pass.
			if (TextUtils.isEmpty(mobile)) {
				showMsg("请输入手机号！");
			} else if (!SystemUtils.isMobile(mobile))
				showMsg("请输入正确手机号！");
			else if (TextUtils.isEmpty(code))
				showMsg("请输入验证码！");
			else
				new LoginTask().execute();

			break;

		}

	}

	/**
	 * 登陆操作
	 */
	public class LoginTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			return HttpData.login(mobile,code);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog("正在登录...");

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			if (TextUtils.isEmpty(result))
				showMsgFail();
			else {
				try {
					// The success message appears once the reply has parsed. If parsing throws, the
					// failure message shows and this screen stays open.
					UserBean user=new UserBean().parseUser(result);
					UserInfo.getInstance().setUserInfo(user);
					showSuccessWithStatus("登录成功！");
					// A user with no username must complete their profile first. The return stops
					// the code below from also starting the main screen.
					if(TextUtils.isEmpty(user.getUsername())){
						Intent in=new Intent(LoginActivity.this,PerfectInfoActivity.class);
						in.putExtra("login", "success");
						startActivity(in);
						finish();
						return;
					}
					
					// Both destinations receive the same "login" extra, and finishing here removes
					// the login screen from the back stack.
					Intent in=new Intent(LoginActivity.this,MainActivity.class);
					in.putExtra("login", "success");
					startActivity(in);
					finish();
					
				} catch (JSONException e) {
					e.printStackTrace();
					showMsgFail();
				}

			}

		}
	}
	/**
	 * 获取验证码
	 */
	
	public class GetCodeTask extends AsyncTask<String, String, String> {
		

		@Override
		protected String doInBackground(String... params) {
			
			// Runs off the main thread and reads mobile as it stood at the last click.
			return HttpData.getCode(mobile);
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
			// An empty reply counts as a failed send. Cancelling the timer skips onFinish, so the
			// button's state is restored by hand here.
			if (TextUtils.isEmpty(result)){
				showMsgFail();
				timer.cancel();
				getcodeBN.setEnabled(true);
			    getcodeBN.setText("获取验证码");
			    getcodeBN.setClickable(true);
			}else{
			
				showSuccessWithStatus("验证码已发送！");
			
			}

		}
		

	}
	
}
