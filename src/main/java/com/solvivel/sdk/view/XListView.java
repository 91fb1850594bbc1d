/*
 * A ListView that adds its own header row for pull-to-refresh and its own footer row for loading
 * more. onTouchEvent grows the header while the user drags down at the top and, on release past
 * mHeaderHeight, calls startRefresh; the footer's click and the scroll listener both call
 * startLoadMore. mPullRefreshing and mPullLoading block repeat requests until the owner calls
 * stopRefresh or stopLoadMore. Both actions report through the single IXListViewListener.
 */
package com.solvivel.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * 头部视图固定占第 0 行，所以 onItemClick 的 position 比数据下标大 1；
 * 底部"查看更多"在 setPullLoadEnable(true) 时显示，点击或滑到底部时加载下一页。
 * 头部和底部都不可点选，不会触发 onItemClick。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private static final String HEADER_NORMAL = "下拉刷新";
    private static final String HEADER_READY = "松开刷新数据";
    private static final String HEADER_LOADING = "正在刷新...";
    private static final String FOOTER_NORMAL = "查看更多";
    private static final String FOOTER_LOADING = "正在加载...";
    /**
     * 手指移动距离与头部拉开高度之比
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * Optional; when null, refresh and load-more still change the header and footer but notify no
     * one.
     */
    private IXListViewListener mListViewListener;

    private TextView mHeaderText;
    /**
     * 头部拉开超过这个高度（60dp）松手才刷新
     */
    private int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    /**
     * True from startRefresh until stopRefresh; while it is set, dragging does not move the
     * header.
     */
    private boolean mPullRefreshing = false;

    private TextView mFooterText;
    /**
     * Off until setPullLoadEnable(true); while it is off, startLoadMore does nothing.
     */
    private boolean mEnablePullLoad = false;
    /**
     * True from startLoadMore until stopLoadMore or disabling, so only one load runs at a time.
     */
    private boolean mPullLoading = false;
    private boolean mIsFooterReady = false;

    /**
     * -1 means no previous touch position is known; onTouchEvent then takes the current one.
     */
    private float mLastY = -1;
    /**
     * 本次触摸正在拉开头部
     */
    private boolean mPulling = false;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // The list listens to its own scrolling for load-more; a caller's setOnScrollListener
        // would replace this listener, and scrolling to the end would no longer load.
        super.setOnScrollListener(this);
        // 60dp in pixels, e.g. 120 px at density 2.0.
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

        // 头部：外层 LinearLayout 包住文字，文字高度为 0 时头部不占空间
        LinearLayout header = new LinearLayout(context);
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        mHeaderText.setText(HEADER_NORMAL);
        header.addView(mHeaderText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable, from the constructor and before any adapter, so it is the first
        // row.
        addHeaderView(header, null, false);

        // 底部：默认隐藏，setPullLoadEnable(true) 后显示
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setText(FOOTER_NORMAL);
        // The footer is at least three quarters of the header threshold, 45dp.
        mFooterText.setMinHeight(mHeaderHeight * 3 / 4);
        mFooterText.setVisibility(View.GONE);
        mFooterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部只加一次，放在最后一行
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            LinearLayout footer = new LinearLayout(getContext());
            footer.addView(mFooterText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            addFooterView(footer, null, false);
        }
        // The footer goes in before super.setAdapter, after any footers the caller added earlier.
        super.setAdapter(adapter);
    }

    /**
     * 是否允许下拉刷新
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            setHeaderVisibleHeight(0);
        }
    }

    /**
     * 是否允许加载更多：显示或隐藏底部"查看更多"
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            // Clearing the loading flag lets a later enable load again even if stopLoadMore was
            // never called.
            mPullLoading = false;
        }
        // The text is reset on each call, so a footer left at FOOTER_LOADING shows FOOTER_NORMAL
        // again.
        mFooterText.setText(FOOTER_NORMAL);
        mFooterText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    /**
     * 刷新结束，收起头部
     */
    public void stopRefresh() {
        mPullRefreshing = false;
        mHeaderText.setText(HEADER_NORMAL);
        setHeaderVisibleHeight(0);
    }

    /**
     * 加载更多结束
     */
    public void stopLoadMore() {
        mPullLoading = false;
        mFooterText.setText(FOOTER_NORMAL);
    }

    private void setHeaderVisibleHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderText.getLayoutParams();
        // Negative heights, from dragging back past closed, are clamped to 0.
        lp.height = Math.max(height, 0);
        mHeaderText.setLayoutParams(lp);
    }

    private int getHeaderVisibleHeight() {
        return mHeaderText.getLayoutParams().height;
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderText.setText(HEADER_LOADING);
        // The header stays open at mHeaderHeight while loading, until stopRefresh.
        setHeaderVisibleHeight(mHeaderHeight);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Ignored while disabled or while a load is already running, e.g. a tap on the footer
        // during a scroll-triggered load.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterText.setText(FOOTER_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If ACTION_DOWN never reached this view, the first event seen sets the start position.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // 在顶部下拉（或头部已拉开）时拉开头部
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    mPulling = true;
                    // The header grows by the finger distance divided by OFFSET_RADIO, e.g. 90 px
                    // of movement adds 50 px; moving up shrinks it again.
                    setHeaderVisibleHeight(getHeaderVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
                    // At density 2.0 the threshold is 120 px, reached after more than about 216 px
                    // of drag.
                    mHeaderText.setText(getHeaderVisibleHeight() > mHeaderHeight ? HEADER_READY : HEADER_NORMAL);
                    // setSelection(0) keeps the list at the top while the header changes height.
                    setSelection(0);
                    // Returning true without calling super keeps the list from scrolling during
                    // the pull.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mPulling) {
                    // 松手：拉开超过 mHeaderHeight 就刷新，否则收起
                    mPulling = false;
                    if (getHeaderVisibleHeight() > mHeaderHeight) {
                        startRefresh();
                    } else {
                        setHeaderVisibleHeight(0);
                    }
                    // 这次下拉不算点击：ListView 收到的是取消
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑动停在最后一行时加载更多
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * 下拉刷新、加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
