// Stand-in for SmartRefreshLayout (1.x API): wraps one content view (its XML child) with a text header and footer.
// Pulling the content down past the header while it is at its top refreshes; pulling it up past the footer while it
// is at its end, or scrolling it to its end, loads more, until finishLoadMoreWithNoMoreData.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final TextView header, footer;
    private final int barHeight, touchSlop;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData, dragging;
    private int state = IDLE;
    private float downY, offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = bar("下拉可以刷新");
        footer = bar("上拉加载更多");
        getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                View c = content();
                if (c != null && state == IDLE && canLoadMore() && c.canScrollVertically(-1) && !c.canScrollVertically(1)) {
                    startLoadMore();
                }
            }
        });
    }

    private TextView bar(String text) {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setText(text);
        addView(bar);
        return bar;
    }

    private View content() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != header && getChildAt(i) != footer) {
                    content = getChildAt(i);
                }
            }
        }
        return content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int bar = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        header.measure(innerWidth, bar);
        footer.measure(innerWidth, bar);
        if (content() != null) {
            content.measure(innerWidth, MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), right = r - l - getPaddingRight(), bottom = b - t - getPaddingBottom();
        header.layout(left, top - barHeight, right, top);
        footer.layout(left, bottom, right, bottom + barHeight);
        if (content() != null) {
            content.layout(left, top, right, bottom);
        }
    }

    /**
     * Refresh here, and load more in canLoadMore, need a listener. SmartRefreshLayout also
     * refreshes or loads without one, then closes the header or footer by itself after a few
     * seconds.
     */
    private boolean canRefresh() {
        return enableRefresh && refreshListener != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && loadMoreListener != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = startsDrag(ev);
        }
        return dragging;
    }

    private boolean startsDrag(MotionEvent ev) {
        View c = content();
        float dy = ev.getY() - downY;
        return state == IDLE && c != null && ((dy > touchSlop && canRefresh() && !c.canScrollVertically(-1))
                || (dy < -touchSlop && canLoadMore() && !c.canScrollVertically(1)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || (dragging = startsDrag(ev))) {
                    float dy = (ev.getY() - downY) / 2;
                    moveTo(dy > 0 ? Math.min(dy, barHeight * 2) : Math.max(dy, -barHeight * 2));
                    header.setText(offset >= barHeight ? "释放立即刷新" : "下拉可以刷新");
                    footer.setText(-offset >= barHeight ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && offset >= barHeight) {
                    autoRefresh();
                } else if (dragging && -offset >= barHeight) {
                    startLoadMore();
                } else if (state == IDLE) {
                    moveTo(0);
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The offset is set at once with no animation, so the bars jump in and snap back.
     * SmartRefreshLayout animates its header and footer into place and back.
     */
    private void moveTo(float y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(y);
        }
    }

    public void autoRefresh() {
        if (state != IDLE || !canRefresh()) {
            return;
        }
        state = REFRESHING;
        noMoreData = false;
        footer.setText("上拉加载更多");
        header.setText("正在刷新...");
        moveTo(barHeight);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = LOADING;
        footer.setText("正在加载...");
        moveTo(-barHeight);
        loadMoreListener.onLoadMore(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(true);
    }

    @Override
    public void finishRefresh(boolean success) {
        if (state == REFRESHING) {
            state = IDLE;
            header.setText(success ? "刷新完成" : "刷新失败");
            moveTo(0);
        }
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(true);
    }

    @Override
    public void finishLoadMore(boolean success) {
        if (state == LOADING) {
            state = IDLE;
            footer.setText(success ? "上拉加载更多" : "加载失败");
            moveTo(0);
        }
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        noMoreData = true;
        footer.setText("没有更多数据了");
    }
}
