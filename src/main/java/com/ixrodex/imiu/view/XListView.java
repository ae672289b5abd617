/*
 * Turns vertical drags into two gestures by resizing views. At the top, pulling down grows the
 * header container's height; at the bottom, pulling up grows the footer content's bottom margin. A
 * release past the threshold sets a flag and calls the listener once, and the flag blocks repeats
 * until stopRefresh or stopLoadMore clears it. Load-more stays off until setPullLoadEnable(true),
 * which also lets a tap on the footer start loading.
 */
package com.ixrodex.imiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrodex.imiu.R;

/** ListView with a pull-down header (refresh) and a pull-up / tap footer (load more). */
public class XListView extends ListView {
	private static final float OFFSET_RADIO = 1.8f; // drag resistance
	private static final int PULL_LOAD_MORE_DELTA = 50; // px the footer must be pulled up

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener mListener;
	/**
	 * -1 means no gesture is in progress; it is reset on up or cancel.
	 */
	private float mLastY = -1;

	private View mHeaderView, mHeaderArrow;
	private LinearLayout mHeaderContainer;
	private ProgressBar mHeaderProgress;
	private TextView mHeaderHint, mHeaderTime;
	/**
	 * Both the refresh threshold and the height the header keeps while refreshing; at density 2
	 * this is 120 px.
	 */
	private int mHeaderHeight;
	private boolean mEnablePullRefresh = true, mPullRefreshing = false;

	private View mFooterView, mFooterContent;
	private ProgressBar mFooterProgress;
	private TextView mFooterHint;
	private boolean mEnablePullLoad = false, mPullLoading = false, mFooterAdded = false;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeaderView = inflater.inflate(R.layout.xlistview_header, this, false);
		mHeaderContainer = (LinearLayout) mHeaderView.findViewById(R.id.xlistview_header_content);
		mHeaderArrow = mHeaderView.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density); // content is 60dp
		addHeaderView(mHeaderView);
		mFooterView = inflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterContent.setVisibility(View.GONE);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!mFooterAdded) { // footer last, after any header the caller added
			mFooterAdded = true;
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// INVISIBLE rather than GONE, so the first child keeps its space.
		mHeaderContainer.getChildAt(0).setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			mFooterContent.setVisibility(View.GONE);
			mFooterView.setOnClickListener(null);
		} else {
			// Enabling again clears any load in progress and shows the idle hint.
			mPullLoading = false;
			mFooterContent.setVisibility(View.VISIBLE);
			setFooterState(false);
			mFooterView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			// Collapses the header at once, without animation.
			setHeaderHeight(0);
			setHeaderState(false);
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterState(false);
		}
	}

	private int getHeaderHeight() {
		return mHeaderContainer.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
		lp.height = Math.max(0, height);
		mHeaderContainer.setLayoutParams(lp);
	}

	private void setHeaderState(boolean ready) {
		// The arrow and the progress bar swap while refreshing; otherwise ready chooses between
		// the release hint and the pull hint.
		mHeaderArrow.setVisibility(mPullRefreshing ? View.INVISIBLE : View.VISIBLE);
		mHeaderProgress.setVisibility(mPullRefreshing ? View.VISIBLE : View.INVISIBLE);
		mHeaderHint.setText(mPullRefreshing ? R.string.xlistview_header_hint_loading
				: ready ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
	}

	private int getFooterMargin() {
		return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
		lp.bottomMargin = Math.max(0, margin);
		mFooterContent.setLayoutParams(lp);
	}

	private void setFooterState(boolean ready) {
		mFooterProgress.setVisibility(mPullLoading ? View.VISIBLE : View.GONE);
		mFooterHint.setVisibility(mPullLoading ? View.INVISIBLE : View.VISIBLE);
		mFooterHint.setText(ready ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
	}

	private void startLoadMore() {
		// Stops a second tap or release from starting another load while one is pending.
		if (mPullLoading || !mEnablePullLoad) {
			return;
		}
		mPullLoading = true;
		setFooterState(false);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If this view never saw the down event, tracking starts from this event so the first
		// delta does not jump.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Acts only while the header row is showing and the header is already open or the
			// finger moves down, so pushing up first shrinks an open header.
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				// Divides the finger movement by OFFSET_RADIO: a 90 px move adds 50 px of header,
				// and setHeaderHeight clamps negative results to 0.
				setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
				if (!mPullRefreshing) {
					setHeaderState(getHeaderHeight() > mHeaderHeight);
				}
				// Keeps the list pinned to the top while the header grows.
				setSelection(0);
			} else if (mEnablePullLoad && getLastVisiblePosition() == getCount() - 1
					&& (getFooterMargin() > 0 || deltaY < 0)) {
				// getCount includes the header and footer, so the last position is the footer
				// itself; an upward move (negative deltaY) adds margin, for example a 90 px push
				// adds 50 px.
				setFooterMargin((int) (getFooterMargin() - deltaY / OFFSET_RADIO));
				if (!mPullLoading) {
					setFooterState(getFooterMargin() > PULL_LOAD_MORE_DELTA);
				}
			}
			break;
		default: // up or cancel
			mLastY = -1;
			if (getHeaderHeight() > 0) {
				// Only a release past the threshold starts a refresh; mPullRefreshing stays set
				// until stopRefresh, so later pulls just reopen the header.
				if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > mHeaderHeight) {
					mPullRefreshing = true;
					setHeaderState(false);
					if (mListener != null) {
						mListener.onRefresh();
					}
				}
				// Holds the header at full height while refreshing; otherwise it snaps closed.
				setHeaderHeight(mPullRefreshing ? mHeaderHeight : 0);
			}
			if (getFooterMargin() > 0) {
				if (getFooterMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				// The footer margin always snaps back, whether or not loading started.
				setFooterMargin(0);
			}
			break;
		}
		// The base ListView still handles every event, so scrolling and clicks keep working
		// alongside the pulls.
		return super.onTouchEvent(ev);
	}
}
