/*
 * Practice home screen. It shows the user's avatar and name, opens sign-in from a button, and
 * offers three entries inside a slide panel that open the special exercise, error bank and latest
 * paper screens. The panel's entry animation starts half a second after the view is built: a
 * delayed runnable posts a message to the handler, and the handler starts the animation.
 */
package com.obdario.jinglunstudent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.activity.ErrorBankActivity;
import com.obdario.jinglunstudent.activity.LatestPaperActivity;
import com.obdario.jinglunstudent.activity.SignInActivity;
import com.obdario.jinglunstudent.activity.SpecialExerciseActivity;
import com.obdario.jinglunstudent.app.App;
import com.obdario.jinglunstudent.model.UserInfo;
import com.obdario.jinglunstudent.view.imageslidepanel.AntiAliasTextView;
import com.obdario.jinglunstudent.view.imageslidepanel.ImageSlidePanel;

public class PractiseFragment extends BaseFragment implements View.OnClickListener{

	private ImageSlidePanel slidePanel;
	private ImageView signIn;
	private ImageView avatar;
	private TextView username;
	
	private AntiAliasTextView special_topic;
	private AntiAliasTextView examination_bank;
	private AntiAliasTextView examination_paper;
	
	/**
	 * Bound to the looper of the thread that creates the fragment. It starts the panel animation
	 * for any message, so slidePanel must be set before one arrives.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			slidePanel.startInAnim();
		};
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_practise, null);
		slidePanel = (ImageSlidePanel)view.findViewById(R.id.image_slide_panel);
		// Called after slidePanel is assigned, since the handler reads that field when the message
		// lands 500 ms later.
		delayShowSlidePanel();
		
		// The three entries are looked up inside the panel, not in the root view.
		slidePanel.findViewById(R.id.special_topic).setOnClickListener(this);
		slidePanel.findViewById(R.id.examination_bank).setOnClickListener(this);
		slidePanel.findViewById(R.id.examination_paper).setOnClickListener(this);
		
		signIn = (ImageView) view.findViewById(R.id.next);
		signIn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(), SignInActivity.class));
			}
		});
		
		avatar = (ImageView) view.findViewById(R.id.avatar);
		username = (TextView) view.findViewById(R.id.username);
		ImageLoader.getInstance().displayImage(UserInfo.getInstance().getUserAvatar(), avatar, App.instance.avatarOptions);
		// The name is set only when it is non-empty, so otherwise the layout's own text stays.
		if (!TextUtils.isEmpty(UserInfo.getInstance().getUsername()))
		{
			username.setText(UserInfo.getInstance().getUsername());
		}
		return view;
	}
	
	private void delayShowSlidePanel(){
		// The runnable sends message 1 after 500 ms. The handler does not read the message's what
		// value.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessage(1);
			}
		}, 500);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.examination_paper:
			startActivity(new Intent(getActivity(), LatestPaperActivity.class));
			break;
		case R.id.examination_bank:
			startActivity(new Intent(getActivity(), ErrorBankActivity.class));
			break;
		case R.id.special_topic:
			startActivity(new Intent(getActivity(), SpecialExerciseActivity.class));
			break;
		default:
			break;
		}
	}
	
	
}
