/*
 * Runs a quiz round for the featureId passed in the intent. onCreate builds the views and sound
 * pool, then GetTopicListTask fetches the question bank, and readBankData parses it and shows the
 * first question. Each answer tap goes through onAnswerClick, which scores it, plays a sound, logs
 * a topicId/isCorrect record and, one second later, advances subjectCurrentNum and calls
 * setSubject again. When setSubject runs past the last question it opens the star overlay, with
 * stars chosen from correctNum. The back key and the back button both open a reusable
 * exit-confirmation dialog.
 */
package com.obdario.jinglunstudent.activity;

import android.app.Dialog;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.adapter.AnswerAdapter;
import com.obdario.jinglunstudent.base.BaseActivity;
import com.obdario.jinglunstudent.bean.SubjectBean;
import com.obdario.jinglunstudent.http.HttpData;
import com.obdario.jinglunstudent.jinterface.onAnswerClickListener;
import com.obdario.jinglunstudent.utils.SystemUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 模拟闯关界面
public class BreakThoughtAcitivity extends BaseActivity implements View.OnClickListener, onAnswerClickListener {

	/**
	 * State of the star toggle at the top right. onClick picks the image from the old value, then
	 * flips it.
	 */
	private boolean ispressed = false;
	private String featureId;
	private TextView answerNum, title;
	private ListView answerListView;
	private TextView questionContent;
	/**
	 * Labels handed to each question's AnswerAdapter together with that question's answer list.
	 */
	private String[] option = { "A", "B", "C", "D" };
	private ImageView starright;
	private RelativeLayout anim_ly;
	private Dialog finishedDialog, exitDialog;
	private SoundPool sp;
	private int sucessMusic, failMusic;// 定义两个流的ID
	private ViewGroup anim_mask_layout;
	private int animNum;
	/**
	 * Stays null until the fetched bank has been parsed.
	 */
	private ArrayList<SubjectBean> banks;
	/**
	 * Zero-based index of the question on screen. Only the delayed runnable in onAnswerClick
	 * advances it.
	 */
	private int subjectCurrentNum = 0;
	/**
	 * True from an answer until the next question shows, so a second tap on the same question is
	 * neither scored nor moves the run on again.
	 */
	private boolean isAnswered = false;
	private int subjectTotalNum = 0;
	private int correctNum = 0;
	private int wrongNum = 0;

	private JSONObject finishedObject;
	/**
	 * Gets one {topicId, isCorrect} object per answered question, in answer order.
	 */
	private JSONArray finishedArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_break_thought);
		// Passed to HttpData.getTopicList to choose which bank is fetched.
		featureId = getIntent().getStringExtra("featureId");
		finishedObject = new JSONObject();
		finishedArray = new JSONArray();
		initViews();
		try {
			getSubjectBank();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		String titleString = getIntent().getStringExtra("title");
		title = (TextView) findViewById(R.id.title_subject);
		title.setText(titleString + "  ");
		answerNum = (TextView) findViewById(R.id.answernum);
		answerListView = (ListView) findViewById(R.id.answer_listview);
		questionContent = (TextView) findViewById(R.id.questioncontent);
		findViewById(R.id.public_iv_back).setOnClickListener(this);
		starright = (ImageView) findViewById(R.id.public_iv_right);
		starright.setOnClickListener(this);
		anim_ly = (RelativeLayout) findViewById(R.id.anim_ly);
		sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);// 第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
		sucessMusic = sp.load(this, R.raw.sucess, 1); // 把你的声音素材放到res/raw里，第2个参数即为资源文件，第3个为音乐的优先级
		failMusic = sp.load(this, R.raw.failed, 1);
		findViewById(R.id.btn_next).setOnClickListener(this);
	}

	// 获取题库
	private void getSubjectBank() throws JSONException {
		// Only starts the task. The fetch runs off the main thread, and parsing happens later in
		// onPostExecute, which handles its own JSONException.
		new GetTopicListTask().execute();
	}

	/**
	 * Fetches the question bank for featureId. A null or empty result, or one that is not a JSON
	 * list, shows the failure message.
	 */
	public class GetTopicListTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			// Runs on a background thread. The returned string reaches onPostExecute on the main
			// thread.
			return HttpData.getTopicList(featureId);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog("正在加载题库...");
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The progress dialog is dismissed before branching, so it closes on every outcome.
			dismissProgressDialog();
			if (TextUtils.isEmpty(result)) {
				showMsgFail();
			} else {
				try {
					readBankData(result);
				} catch (JSONException e) {
					e.printStackTrace();
					showMsgFail();
				}
			}
		}
	}

	// 解析题库数据
	private void readBankData(String data) throws JSONException {
		banks = new SubjectBean().parseList(new JSONArray(data));
		// A null or empty parsed list leaves the screen without a question and shows no failure
		// message.
		if (banks != null && banks.size() > 0) {
			subjectTotalNum = banks.size();
			// 开始答题
			setSubject(subjectCurrentNum);
		}
	}

	@SuppressWarnings("deprecation")
	void setSubject(int num) {
		// An index past the last question ends the round. For example, with 5 questions,
		// setSubject(5) goes to showStarAnim.
		if (banks.size() > num) {
			SubjectBean bean = banks.get(num);
			questionContent.setText(bean.getTitle());
			// Each question gets a new adapter with this activity as its listener, so taps on its
			// rows come back to onAnswerClick.
			answerListView.setAdapter(new AnswerAdapter(
					BreakThoughtAcitivity.this, option, bean.getAnswerList(), this));
			// The counter is 1-based for display, so index 0 of 10 shows "1/10".
			answerNum.setText((num + 1) + "/" + subjectTotalNum);
		} else {
			// 结束闯关
			showStarAnim();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.public_iv_back:
			showExitDialog();
			break;
		case R.id.public_iv_right:
			if (ispressed) {
				starright.setImageDrawable(getResources().getDrawable(R.drawable.xing));
			} else {
				starright.setImageDrawable(getResources().getDrawable(R.drawable.xing_xuanzhong));
			}
			ispressed = !ispressed;
			break;
		case R.id.btn_next:
			finish();
			break;
		default:
			break;
		}
	}

	// 处理返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key press (repeat count 0) opens the exit dialog. While the finish
		// dialog is showing it is reported as unhandled, and other keys go to the default
		// handling.
		boolean handled = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if ((finishedDialog != null) && finishedDialog.isShowing()) {
				handled = false;
			} else {
				handled = true;
				showExitDialog();
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	// 展示是否要退出闯关对话框
	private void showExitDialog() {
		// The dialog is built once and reused on later calls. Cancel only hides it, while confirm
		// closes the activity.
		if (exitDialog == null) {
			exitDialog = new Dialog(BreakThoughtAcitivity.this, R.style.dialog);
			View view = LayoutInflater.from(BreakThoughtAcitivity.this).inflate(
					R.layout.dialog_exit, null);
			exitDialog.setCanceledOnTouchOutside(true);
			exitDialog.setContentView(view);

			// The window is stretched to match the screen in both directions.
			Window win = exitDialog.getWindow();
			WindowManager.LayoutParams lp = win.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			win.setAttributes(lp);

			Button cancelBN = (Button) view
					.findViewById(R.id.bn_exit_cancel);
			Button confirmBN = (Button) view
					.findViewById(R.id.bn_exit_confirm);
			cancelBN.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					exitDialog.dismiss();
				}
			});
			confirmBN.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
		}

		exitDialog.show();
	}

	// 确认彻底完成闯关对话框
	private void showFinishDialog() {
		// A new dialog is created on each call and stored in finishedDialog, which onKeyDown
		// checks.
		finishedDialog = new Dialog(BreakThoughtAcitivity.this, R.style.dialog);
		View view = LayoutInflater.from(BreakThoughtAcitivity.this).inflate(
				R.layout.dialog_break_through, null);
		// ==================设置星星个数=====================
		ImageView star1 = (ImageView) view.findViewById(R.id.star1);
		ImageView star2 = (ImageView) view.findViewById(R.id.star2);
		ImageView star3 = (ImageView) view.findViewById(R.id.star3);
		if (correctNum == 3) {
			star1.setImageDrawable(getResources().getDrawable(
					R.drawable.manxing1));
		} else if (correctNum == 4) {
			star1.setImageDrawable(getResources().getDrawable(
					R.drawable.manxing1));
			star2.setImageDrawable(getResources().getDrawable(
					R.drawable.manxing2));
		} else if (correctNum == 5) {
			star1.setImageDrawable(getResources().getDrawable(
					R.drawable.manxing1));
			star2.setImageDrawable(getResources().getDrawable(
					R.drawable.manxing2));
			star3.setImageDrawable(getResources().getDrawable(
					R.drawable.manxing3));
		} else {
			finishedDialog.setContentView(view);

			Window win = finishedDialog.getWindow();
			WindowManager.LayoutParams lp = win.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			win.setAttributes(lp);

			Button next = (Button) view.findViewById(R.id.btn_next);
			next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
			finishedDialog.show();
		}
	}

	// 展示星星动画
	private void showStarAnim() {
		// Shows the result overlay and slides it in.
		anim_ly.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.actionsheet_dialog_in);
		anim_ly.startAnimation(animation);
		// Resets the counter that setAnim uses to choose which filled-star image to show.
		animNum = 0;
		ImageView star1 = (ImageView) findViewById(R.id.star1);
		ImageView star2 = (ImageView) findViewById(R.id.star2);
		ImageView star3 = (ImageView) findViewById(R.id.star3);
		// 3 correct answers fill one star, 4 fill two and 5 fill three. Any other count leaves the
		// images as the layout defines them.
		if (correctNum == 3) {
			star1.setImageDrawable(getResources().getDrawable(
					R.drawable.manxing1));
		} else if (correctNum == 4) {
			star1.setImageDrawable(getResources().getDrawable(
					R.drawable.manxing1));
			star2.setImageDrawable(getResources().getDrawable(
					R.drawable.manxing2));
		} else if (correctNum == 5) {
			star1.setImageDrawable(getResources().getDrawable(
					R.drawable.manxing1));
			star2.setImageDrawable(getResources().getDrawable(
					R.drawable.manxing2));
			star3.setImageDrawable(getResources().getDrawable(
					R.drawable.manxing3));
		}
	}

	// 主要实现点击答案，下一题展示
	@Override
	public void onAnswerClick(int position) {
		// Taps after the last question, and taps before the next question shows, are ignored.
		if (subjectCurrentNum < banks.size() && !isAnswered) {
			isAnswered = true;
			SubjectBean bean = banks.get(subjectCurrentNum);
			SystemUtils.print("chose-- " + bean.getAnswerList().get(position));
			SystemUtils.print("correct --" + bean.getCorrectAnswer());
			JSONObject answerObject = new JSONObject();
			// The adapter position is compared with the stored answer parsed as an integer, so a
			// stored "2" matches position 2. Non-numeric text makes Integer.valueOf throw
			// NumberFormatException.
			if (position == Integer.valueOf(bean.getCorrectAnswer())) {
				// Plays at full volume on both channels, with priority 0, no loop and normal rate.
				sp.play(sucessMusic, 1, 1, 0, 0, 1);
				try {
					answerObject.put("topicId", Integer.valueOf(bean.getId()));
					answerObject.put("isCorrect", 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				correctNum++;
			} else {
				sp.play(failMusic, 1, 1, 0, 0, 1);
				try {
					answerObject.put("topicId", Integer.valueOf(bean.getId()));
					answerObject.put("isCorrect", 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				wrongNum++;
			}
			finishedArray.put(answerObject);
			// A Handler created here is tied to the thread handling the tap, so the runnable later
			// runs on that same thread.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Clearing the flag before advancing lets the next question take taps. After
					// the last question, the check on banks.size() still blocks further taps.
					isAnswered = false;
					subjectCurrentNum++;
					setSubject(subjectCurrentNum);
				}
			}, 1000);
		}
	}

	@Override
	protected void onDestroy() {
		sp.release();
		super.onDestroy();
	}

	/**
	 * 创建动画层
	 */
	private ViewGroup createAnimLayout() {
		// Each call adds one more full-screen, transparent LinearLayout to the window's decor
		// view.
		ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		animLayout.setId(Integer.MAX_VALUE);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}

	/**
	 * 设置View在动画层中的位置
	 */
	private View addViewToAnimLayout(final ViewGroup vg, final View view,
			int[] location) {
		// The given window coordinates become the view's left and top margins. The same view is
		// returned.
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}

	/**
	 * 动画效果
	 */
	private void setAnim(final View star, final ImageView endview, int[] start_location) {
		// animNum is read when each animation ends, not when it starts. Calls that overlap all see
		// the latest count.
		animNum++;
		anim_mask_layout = createAnimLayout();
		anim_mask_layout.addView(star);
		final View view = addViewToAnimLayout(anim_mask_layout, star,
				start_location);

		int[] end_location = new int[2];
		endview.getLocationInWindow(end_location);
		// The X move goes back to 40 px from the left edge, and the Y move goes to the target's
		// row. For example, a start of (300, 500) and a target y of 100 give endX = -260 and endY
		// = -400.
		int endX = 0 - start_location[0] + 40;
		int endY = end_location[1] - start_location[1];
		
		TranslateAnimation translateAnimationX = new TranslateAnimation(0,
				endX, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);
		translateAnimationX.setFillAfter(true);

		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0,
				0, endY);
		translateAnimationY.setInterpolator(new AccelerateInterpolator());
		translateAnimationY.setRepeatCount(0);
		translateAnimationX.setFillAfter(true);

		// Passing false keeps each child's own interpolator, so X moves linearly while Y speeds
		// up, which curves the path. The 800 ms duration applies to both children.
		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		set.addAnimation(translateAnimationY);
		set.addAnimation(translateAnimationX);
		set.setDuration(800);
		view.startAnimation(set);
		
		set.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				star.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// When the star finishes, it is hidden and the target shows the filled image for
				// the count: 1 shows manxing1, 2 shows manxing2 and 3 shows manxing3.
				star.setVisibility(View.GONE);
				if (animNum == 1) {
					endview.setImageDrawable(getResources().getDrawable(
							R.drawable.manxing1));
				}
				if (animNum == 2) {
					endview.setImageDrawable(getResources().getDrawable(
							R.drawable.manxing2));
				}
				if (animNum == 3) {
					endview.setImageDrawable(getResources().getDrawable(
							R.drawable.manxing3));
				}
			}
		});
	}
}
