/*
 * Shows a loading or status icon, with an optional message, over an activity's content view. The
 * views are inflated once and then reused. Each show reconfigures the icon, message and mask and
 * attaches the overlay if it is detached. Status messages also queue a delayed dismiss on a
 * main-thread handler. dismiss cancels that and detaches the overlay, so calls may repeat in any
 * order.
 */
package com.obdario.jinglunstudent.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdario.jinglunstudent.R;

/**
 * A simple HUD shown over the activity's window: a loading icon or a status icon plus a message.
 */
public class SVProgressHUD {

	public enum SVProgressHUDMaskType {
		None, GradientCancel
	}

	/**
	 * Milliseconds before a success, info or error message hides itself; 1500 is 1.5 seconds.
	 */
	private static final long DISMISS_DELAY = 1500;

	private final Context context;
	/**
	 * Bound to the main looper, so the delayed dismiss runs on the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * A single shared runnable, so removeCallbacks can cancel exactly the pending auto-dismiss.
	 */
	private final Runnable mDismissRunnable = new Runnable() {
		@Override
		public void run() {
			dismiss();
		}
	};

	private ViewGroup mContainer;
	private ImageView ivBigLoading;
	private ImageView ivSmallLoading;
	private TextView tvMsg;

	/**
	 * The context must be an Activity, because show casts it to reach the window's decor view.
	 */
	public SVProgressHUD(Context context) {
		this.context = context;
	}

	/** 加载中: stays until dismiss() */
	public void showWithStatus(String status) {
		show(R.drawable.ic_svstatus_loading, true, status, SVProgressHUDMaskType.None, false);
	}

	public void showInfoWithStatus(String msg, SVProgressHUDMaskType maskType) {
		show(R.drawable.ic_svstatus_info, false, msg, maskType, true);
	}

	public void showSuccessWithStatus(String msg) {
		show(R.drawable.ic_svstatus_success, false, msg, SVProgressHUDMaskType.None, true);
	}

	public void showErrorWithStatus(String msg, SVProgressHUDMaskType maskType) {
		show(R.drawable.ic_svstatus_error, false, msg, maskType, true);
	}

	public void dismiss() {
		// Cancelling here stops an earlier auto-dismiss from running later; calling this with
		// nothing shown is harmless.
		mHandler.removeCallbacks(mDismissRunnable);
		if (mContainer != null && mContainer.getParent() != null) {
			((ViewGroup) mContainer.getParent()).removeView(mContainer);
		}
	}

	public boolean isShowing() {
		return mContainer != null && mContainer.getParent() != null;
	}

	// inflate the views the first time they are needed
	private void initViews() {
		// Later calls return here, so every show reuses the same container and child views.
		if (mContainer != null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		mContainer = (ViewGroup) inflater.inflate(R.layout.layout_svprogresshud, null, false);
		mContainer.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		View content = inflater.inflate(R.layout.view_svprogressdefault, mContainer, false);
		ViewGroup.LayoutParams p = content.getLayoutParams();
		// The inflated view's params may not be FrameLayout ones; copying them into FrameLayout
		// params lets the gravity centre the content.
		FrameLayout.LayoutParams lp = p instanceof FrameLayout.LayoutParams
				? (FrameLayout.LayoutParams) p : new FrameLayout.LayoutParams(p);
		lp.gravity = Gravity.CENTER;
		mContainer.addView(content, lp);
		ivBigLoading = (ImageView) content.findViewById(R.id.ivBigLoading);
		ivSmallLoading = (ImageView) content.findViewById(R.id.ivSmallLoading);
		tvMsg = (TextView) content.findViewById(R.id.tvMsg);
	}

	private void show(int iconRes, boolean loading, String msg, SVProgressHUDMaskType maskType,
			boolean autoDismiss) {
		initViews();
		// a new show cancels a pending auto-dismiss
		mHandler.removeCallbacks(mDismissRunnable);

		// Loading uses the big icon and status messages use the small one, and the other is
		// hidden, so only one icon is visible.
		if (loading) {
			ivBigLoading.setImageResource(iconRes);
			ivBigLoading.setVisibility(View.VISIBLE);
			ivSmallLoading.setVisibility(View.GONE);
		} else {
			ivSmallLoading.setImageResource(iconRes);
			ivSmallLoading.setVisibility(View.VISIBLE);
			ivBigLoading.setVisibility(View.GONE);
		}

		if (TextUtils.isEmpty(msg)) {
			tvMsg.setVisibility(View.GONE);
		} else {
			tvMsg.setText(msg);
			tvMsg.setVisibility(View.VISIBLE);
		}

		// With this mask the overlay takes every touch and a tap anywhere dismisses it.
		if (maskType == SVProgressHUDMaskType.GradientCancel) {
			mContainer.setBackgroundResource(R.drawable.bg_overlay_gradient);
			mContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			mContainer.setClickable(true);
		} else {
			// transparent, touches pass through
			mContainer.setBackgroundColor(Color.TRANSPARENT);
			mContainer.setOnClickListener(null);
			mContainer.setClickable(false);
		}

		// Attaching only when detached means a repeated show updates the existing overlay instead
		// of adding it twice.
		if (mContainer.getParent() == null) {
			ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
			View root = decor.findViewById(android.R.id.content);
			// Falls back to the decor view itself if the content view is not a ViewGroup.
			ViewGroup parent = root instanceof ViewGroup ? (ViewGroup) root : decor;
			parent.addView(mContainer);
		}

		if (autoDismiss) {
			mHandler.postDelayed(mDismissRunnable, DISMISS_DELAY);
		}
	}
}
