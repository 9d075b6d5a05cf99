/*
 * Shows the user's avatar, a faded copy of it as the background, and the username, and sends taps
 * to the info, answer records, rank and login screens. A tap on the avatar opens login when no
 * token is stored; otherwise it goes to the listener passed to the constructor. Logout runs as a
 * background request. On a reply without a code, it clears the stored user data, opens the start
 * page and finishes the host activity.
 */
package com.obdario.jinglunstudent.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.activity.AnswerRecordsActivity;
import com.obdario.jinglunstudent.activity.LoginActivity;
import com.obdario.jinglunstudent.activity.PerfectInfoActivity;
import com.obdario.jinglunstudent.activity.RankActivity;
import com.obdario.jinglunstudent.activity.StartPageActivity;
import com.obdario.jinglunstudent.app.App;
import com.obdario.jinglunstudent.blur.FastBlur;
import com.obdario.jinglunstudent.http.HttpData;
import com.obdario.jinglunstudent.jinterface.OnAvatarClickListener;
import com.obdario.jinglunstudent.model.UserInfo;
import com.obdario.jinglunstudent.utils.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MyFragment extends BaseFragment implements View.OnClickListener{

	private ImageView avatar;
	private ImageView blur_bg;
	private TextView username;
	private OnAvatarClickListener mListener;
	/**
	 * Picks the settings in blur. false keeps full size with radius 20, and true shrinks the image
	 * by 8 and uses radius 2.
	 */
	private boolean isCompress = false;
	
	/**
	 * Avatar taps from a signed-in user go to this listener.
	 */
	public MyFragment(OnAvatarClickListener listener) {
		mListener = listener;
	}

	/**
	 * For the framework, which recreates the fragment with this constructor; it has no listener.
	 */
	public MyFragment() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my, null);
		view.findViewById(R.id.rank_ly).setOnClickListener(this);
		view.findViewById(R.id.answer_ly).setOnClickListener(this);
		blur_bg = (ImageView) view.findViewById(R.id.blur_bg);
		avatar = (ImageView) view.findViewById(R.id.avatar);
		username = (TextView) view.findViewById(R.id.username);
		avatar.setOnClickListener(this);
		view.findViewById(R.id.login_out).setOnClickListener(this);
		view.findViewById(R.id.userinfo).setOnClickListener(this);
		// Fills the views as soon as they are found, because calls to updateAvtar made before this
		// point skip the image and the name.
		updateAvtar();
		return view;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.userinfo:
			startActivity(new Intent(getActivity(), PerfectInfoActivity.class));
			break;
		case R.id.answer_ly:
			startActivity(new Intent(getActivity(), AnswerRecordsActivity.class));
			break;
		case R.id.rank_ly:
			startActivity(new Intent(getActivity(), RankActivity.class));
			break;
		case R.id.login_out:
			new LogoutTask().execute();
			break;
		case R.id.avatar:
			// A null or empty token counts as signed out.
			if (TextUtils.isEmpty(UserInfo.getInstance().getUserToken()))
			{
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}else {
				if (mListener != null)
				{
					mListener.onAvatarClick();
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Safe to call from outside before the view exists. The image part and the name are skipped
	 * until the views are set.
	 */
	public void updateAvtar(){
		if (avatar != null)
		{
			String url = UserInfo.getInstance().getUserAvatar();
			SystemUtils.print("avatar url -- " + url);
			// Loads the same URL twice: with the avatar options into the avatar, and with the
			// general options into the background, which is then drawn at 40% opacity.
			ImageLoader.getInstance().displayImage(url, avatar, App.instance.avatarOptions);
			ImageLoader.getInstance().displayImage(url, blur_bg, App.instance.options);
			blur_bg.setAlpha(0.4f);
		}
		// The name is set only while a token exists, so a signed-out user sees the layout's own
		// text.
		if (username != null && !TextUtils.isEmpty(UserInfo.getInstance().getUserToken()))
		{
			username.setText(UserInfo.getInstance().getUsername());
		}
	}
	
	/**
	 * Waits for the avatar's next draw, takes its drawing cache as a bitmap and blurs that into
	 * the background view.
	 */
	private void applyBlur() {
		avatar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Removes itself first so the blur runs once, not on every frame. Returning true
				// lets the current draw go ahead.
				avatar.getViewTreeObserver().removeOnPreDrawListener(this);
				avatar.buildDrawingCache();
				
				Bitmap bmp = avatar.getDrawingCache();
				
				blur(bmp, blur_bg);
				return true;
			}
		});
	}

	/**
	 * Draws bkg onto a bitmap sized to the view divided by scaleFactor, blurs it and sets it as
	 * the view's background. Example: a 400 by 240 view with isCompress gives a 50 by 30 bitmap
	 * blurred with radius 2.
	 */
	private void blur(Bitmap bkg, View view) {
		long startMs = System.currentTimeMillis();

		float scaleFactor = 1;
		float radius = 20;

		if (isCompress) {
			// 图片缩小8倍后再进行模糊
			scaleFactor = 8;
			// 指定模糊半径
			radius = 2;
		}

		Bitmap overlay = Bitmap.createBitmap((int) (view.getMeasuredWidth() / scaleFactor), 
				(int) (view.getMeasuredHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(overlay);
		// Translating before scaling maps a source point x to (x - left) / scaleFactor. With left
		// 40 and factor 8, source x 40 lands at 0, so the part under the view starts at the
		// bitmap's origin.
		canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
		canvas.scale(1 / scaleFactor, 1 / scaleFactor);
		Paint paint = new Paint();
		// Filtering smooths the image when it is drawn at the reduced scale.
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bkg, 0, 0, paint);

		overlay = FastBlur.doBlurJniBitMap(overlay, (int) radius, true);
		view.setBackground(new BitmapDrawable(getResources(), overlay));
	}
	
	/**
	 * Sends the logout request off the main thread. The HUD shows from onPreExecute until
	 * onPostExecute dismisses it.
	 */
	public class LogoutTask extends AsyncTask<String, String, String>
	{

		@Override
		protected String doInBackground(String... params) {
			return HttpData.logout();
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog("正在登出...");
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			// A null reply shows the generic failure notice.
			if (result == null) {
				showMsgFail();
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String code = jsonObject.optString("code");
					String msg = jsonObject.optString("msg");
					String error = jsonObject.optString("error");
					// A non-empty code means the server refused, and its error text is shown. An
					// absent or empty code means success, and the msg text is shown.
					if (!TextUtils.isEmpty(code)) {
						
						showMsg(error);
					} else if (TextUtils.isEmpty(code)){
						mSVProgressHUD.showSuccessWithStatus(msg);
						//清除保存的用户信息
						UserInfo.getInstance().clear();
						//注销后，进入启动页
						startActivity(new Intent(getActivity(), StartPageActivity.class));
						// Finishes the host so the back button does not return to this screen with
						// the old user's data.
						getActivity().finish();
					}
				}catch (JSONException e) {
					e.printStackTrace();
					showMsgFail();
				}
			}
		}
		
	}
}
