/*
 * Extends ListView with a header that grows as the list is pulled down at its top and a footer
 * that starts loading when clicked; both report to an IXListViewListener. The layout height of the
 * header's single child is the pull state. onTouchEvent changes it, a release above mThreshold
 * starts a refresh and holds it at the threshold, and stopRefresh sets it back to 0. mRefreshing
 * and mLoading block a repeat refresh or load-more until stopRefresh clears them. The footer is
 * added on the first setAdapter.
 */
package com.obdario.jinglunstudent.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdario.jinglunstudent.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ListView with a pull-to-refresh header and a click-to-load-more footer.
 * Heights are set directly (no animation).
 */
public class XListView extends ListView {

	/** Pull distance is divided by this before it is added to the header height. */
	private static final float OFFSET_RADIO = 1.8f;
	/** Header height (dp) needed to trigger a refresh; also the height kept while refreshing. */
	private static final int REFRESH_THRESHOLD_DP = 60;

	/**
	 * A refresh or load-more stays in progress until the caller calls stopRefresh.
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener mListener;

	// header
	private LinearLayout mHeaderContainer;
	private ImageView mHeaderArrow;
	private ProgressBar mHeaderProgress;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	/**
	 * 60 dp in pixels, e.g. 180 at density 3.
	 */
	private int mThreshold;
	private boolean mRefreshing = false;
	/**
	 * -1 means no pointer position is recorded; it is reset on up and cancel.
	 */
	private float mLastY = -1;
	/**
	 * A float total keeps fractional pull, so small moves are not lost to the int header height.
	 */
	private float mPullHeight = 0;

	// footer
	private View mFooterView;
	private ProgressBar mFooterProgress;
	private TextView mFooterHint;
	/**
	 * Keeps repeated setAdapter calls from adding the footer twice.
	 */
	private boolean mFooterAdded = false;
	private boolean mLoading = false;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Adding 0.5 before the cast rounds to nearest, e.g. 60 × 1.33 = 79.8 becomes 80.
		mThreshold = (int) (REFRESH_THRESHOLD_DP * context.getResources().getDisplayMetrics().density + 0.5f);

		// 头部：内容高度为 0 时隐藏（ListView 把高度 0 的列表项当作自适应，所以设在容器里的内容上）
		mHeaderContainer = new LinearLayout(context);
		mHeaderContainer.setOrientation(LinearLayout.VERTICAL);
		mHeaderContainer.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		View headerContent = inflater.inflate(R.layout.xlistview_header, null);
		// The header content starts at height 0, hidden.
		mHeaderContainer.addView(headerContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0));
		mHeaderArrow = (ImageView) headerContent.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = (ProgressBar) headerContent.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) headerContent.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) headerContent.findViewById(R.id.xlistview_header_time);
		setHeaderNormal();
		// The header row is added as not selectable.
		addHeaderView(mHeaderContainer, null, false);

		// 底部：在第一次 setAdapter 时加入
		mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
		View footerContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		setFooterNormal();
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in before super.setAdapter, so the ListView shows it as an extra row
		// after the adapter's items.
		if (!mFooterAdded) {
			mFooterAdded = true;
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	/** Ends a refresh and/or a load-more in progress. */
	public void stopRefresh() {
		if (mRefreshing) {
			mRefreshing = false;
			// Shows the finish time of the refresh, formatted in the device locale, after a string
			// resource prefix.
			String time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
			mHeaderTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
			setHeaderNormal();
			// A flag that is not set is left alone, so calling this while idle has no effect.
			setHeaderHeight(0);
		}
		if (mLoading) {
			mLoading = false;
			setFooterNormal();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The action is not masked, so secondary-pointer events fall to default and leave the
		// header unchanged.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mPullHeight = getHeaderHeight();
			break;
		case MotionEvent.ACTION_MOVE:
			// A MOVE with no recorded DOWN starts tracking here instead of taking a delta from -1.
			if (mLastY == -1) {
				mLastY = ev.getRawY();
				mPullHeight = getHeaderHeight();
			}
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The pull applies only at the top of the list while not refreshing, and either when
			// the header is open or when the finger moves down; an upward drag therefore shrinks
			// an open header first.
			if (!mRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				// Pull is damped: 90 px of finger movement adds 50 px of header, so a threshold of
				// 180 px needs just over 324 px of drag from closed.
				mPullHeight = Math.max(0, mPullHeight + deltaY / OFFSET_RADIO);
				setHeaderHeight((int) mPullHeight);
				mHeaderHint.setText(getHeaderHeight() > mThreshold
						? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			if (!mRefreshing) {
				// The height must strictly exceed the threshold; anything less closes the header.
				if (getHeaderHeight() > mThreshold) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		default:
			break;
		}
		// Passing every event on keeps the ListView's normal scroll and click handling.
		return super.onTouchEvent(ev);
	}

	private void startRefresh() {
		mRefreshing = true;
		mHeaderHint.setText(R.string.xlistview_header_hint_loading);
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderArrow.setVisibility(View.INVISIBLE);
		// The header stays open at exactly the threshold height while refreshing.
		setHeaderHeight(mThreshold);
		if (mListener != null) {
			mListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (mLoading) {
			return;
		}
		mLoading = true;
		mFooterProgress.setVisibility(View.VISIBLE);
		// The footer reuses the header's loading text.
		mFooterHint.setText(R.string.xlistview_header_hint_loading);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	private void setHeaderNormal() {
		mHeaderHint.setText(R.string.xlistview_header_hint_normal);
		mHeaderProgress.setVisibility(View.INVISIBLE);
		mHeaderArrow.setVisibility(View.VISIBLE);
	}

	private void setFooterNormal() {
		mFooterHint.setText(R.string.xlistview_footer_hint_normal);
		mFooterProgress.setVisibility(View.GONE);
	}

	private int getHeaderHeight() {
		// Reads the layout-params height rather than the measured height, so it returns the last
		// value set even before the next layout.
		return mHeaderContainer.getChildAt(0).getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		View content = mHeaderContainer.getChildAt(0);
		ViewGroup.LayoutParams lp = content.getLayoutParams();
		// Negative heights are clamped to 0, which hides the content.
		lp.height = Math.max(0, height);
		content.setLayoutParams(lp);
	}
}
