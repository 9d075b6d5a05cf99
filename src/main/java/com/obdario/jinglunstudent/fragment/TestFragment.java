/*
 * Builds a scrolling level map: a curve view as wide as the screen, with 16 round stage buttons
 * placed over it by absolute margins. onCreateView calls getData first, because getPoint and
 * drawButton read the screen-fraction fields that it fills. The curve is added before the buttons,
 * so the buttons draw on top of it. Stages are numbered from the bottom up, and the view scrolls
 * to the bottom so stage 1 shows first; tapping a stage opens BreakThoughtAcitivity with an id and
 * title taken from its number.
 */
package com.obdario.jinglunstudent.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.activity.BreakThoughtAcitivity;
import com.obdario.jinglunstudent.utils.MoneyUtil;
import com.obdario.jinglunstudent.utils.SystemUtils;
import com.obdario.jinglunstudent.view.DrawView;
import com.obdario.jinglunstudent.view.LineGraphicView;
import com.obdario.jinglunstudent.view.StageView;

import java.util.ArrayList;

public class TestFragment extends BaseFragment{
	private LineGraphicView curveView;
	private ArrayList<Integer> yRawData, xRawData;		// 曲线的原始数据 和 横坐标
	private DrawView draw_view;
	private RelativeLayout layout;
	private ImageView bg;
	private ScrollView scrollView;
	private int screenWidth,screenHeight;
	/**
	 * Integer fractions of the screen size, used as coordinates; division truncates, e.g. a 1080
	 * px width gives SW_16 = 67 and SW_8 = 135.
	 */
	private int SW_16,SW_2,SW_8,SW_4;
	private int SH_16,SH_8,SH_4;
	private ArrayList<Integer> xStage,yStage;
	
	@Override
	@SuppressLint({ "ResourceAsColor", "NewApi" }) 
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_test, null);
		
		getData();
		scrollView = (ScrollView) view.findViewById(R.id.scrollview);
		layout = (RelativeLayout) view.findViewById(R.id.layout);
		// The bitmap is decoded only for its aspect ratio, e.g. a 720x2160 image on a 1080 px
		// screen gives a 1080x3240 curve view.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.breakthrough_1);
		int width = screenWidth;
		int height = screenWidth * bitmap.getHeight() / bitmap.getWidth();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, height);
		// Must run after getData, since the points are built from the SW_ and SH_ fractions.
		getPoint();
		
		curveView = new LineGraphicView(getActivity()); 
		curveView.setLayoutParams(params);
		// Both lists come from getPoint and pair up by index, so they must keep the same length.
		curveView.setData(yRawData, xRawData); 
		curveView.invalidate(); 
		curveView.setBackground(getResources().getDrawable(R.drawable.breakthrough_3));
		layout.addView(curveView);
		// Stage buttons are added after the curve so they sit above it in the RelativeLayout's
		// drawing order.
		drawButton();
		
		// Deferred through the main looper rather than called directly, because the scroll view is
		// not attached or measured yet at this point.
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_DOWN); 
			}
		});
		return view;
	}

	/**
	 * Caches the screen size and its fractions; onCreateView runs it before anything reads these
	 * fields.
	 */
	void getData(){
		screenWidth = SystemUtils.getScreenWidth(getActivity());
		screenHeight = SystemUtils.getScreenHeight(getActivity());
		SW_16 = screenWidth/16;
		SW_2 = screenWidth/2;
		SW_8 = screenWidth/8;
		SW_4 = screenWidth/4;
		SH_16 = screenHeight/16;
		SH_8 = screenHeight/8;
		SH_4 = screenHeight/4;
	}
	
	@SuppressLint("NewApi")
	void drawButton(){
		ArrayList<Integer> xStage = new ArrayList<Integer>();
		ArrayList<Integer> yStage = new ArrayList<Integer>();
		xStage.add(SW_8*3);
		xStage.add(SW_2);
		xStage.add(SW_8*5);
		xStage.add(SW_16*9);
		xStage.add(SW_16*7);
		xStage.add(SW_16*5-30);
		xStage.add(SW_16*5);
		xStage.add(SW_2);
		xStage.add(SW_16*11);
		xStage.add(SW_4*3);
		xStage.add(SW_16*11);
		xStage.add(SW_16*7);
		xStage.add(SW_4);
		xStage.add(SW_16*5);
		xStage.add(SW_2);
		xStage.add(SW_8*5);
		
		yStage.add(20);
		yStage.add(screenHeight/12 +30);
		yStage.add(screenHeight/5);
		yStage.add(SH_16*5);
		yStage.add(SH_16*7);
		yStage.add(SH_16*9-30);
		yStage.add(SH_16*11);
		yStage.add(SH_16*13);
		yStage.add(SH_16*15);
		yStage.add(SH_16*17);
		yStage.add(SH_16*19);
		yStage.add(SH_16*21);
		yStage.add(SH_16*23);
		yStage.add(SH_16*25);
		yStage.add(SH_4*7);
		yStage.add(screenHeight*19/10);
		
		for(int i=0;i<xStage.size();i++){
			StageView view = new StageView(getActivity());
			// Each button is a square one sixth of the screen wide, and subtracting a twelfth from
			// x centres it on that x; on a 1080 px screen a 180 px button at x = 405 gets left
			// margin 315.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth/6, screenWidth/6);  
			view.setLayoutParams(params);
			params.setMargins(xStage.get(i) -screenWidth/12,
					yStage.get(i), 0, 20);
			// Numbers run downward from the top: i = 0 (y = 20) is stage 16 and the last entry is
			// stage 1.
			final int stage_num = yStage.size() - i;
			view.setData(screenWidth/6, stage_num +"");
			// Star counts repeat 3, 1, 2 by list position, so stage 16 gets 3 stars and stage 15
			// gets 1.
			if(i%3 == 0){
				view.setStarNum(3);
			}else if(i%3 == 1){
				view.setStarNum(1);
			}else{
				view.setStarNum(2);
			}
			view.invalidate();
			layout.addView(view);
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent in = new Intent(getActivity(), BreakThoughtAcitivity.class);
					// The feature id is the stage number plus 38, e.g. stage 1 sends "39" and
					// stage 16 sends "54".
					in.putExtra("featureId", (stage_num+38) + "");
					in.putExtra("title", "闯关" + MoneyUtil.partTranslate(stage_num));
					startActivity(in); 
				}
			});
		}
	}
	
	/**
	 * Six curve points, with y running from the top of the view (0) down to twice the screen
	 * height, and x swinging between the left and right quarters.
	 */
	void getPoint() {
		yRawData = new ArrayList<Integer>();
		xRawData = new ArrayList<Integer>();
		yRawData.add(0);
		yRawData.add(SH_4);
		yRawData.add(SH_8*5);
		yRawData.add(SH_8*9);
		yRawData.add(SH_4*6);
		yRawData.add(screenHeight*2);
		xRawData.add(SW_8*3);
		xRawData.add(SW_8*5);
		xRawData.add(SW_4);
		xRawData.add(SW_4*3);
		xRawData.add(SW_4);
		xRawData.add(SW_8*5);
	}

}
