/*
 * Shows an endless banner. setPages copies the data, builds the dots and installs BannerAdapter.
 * For more than one page the adapter exposes pages × LOOPS positions, and the pager starts in the
 * middle so it can be swiped both ways. real() turns a pager position into a page index for the
 * dots, binding and page listeners. The turn runnable advances one position and posts itself
 * again. start schedules it, a touch holds it back, detaching removes it, and attaching restarts
 * it when running.
 */
package com.eldero.android.product.widget.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldero.android.product.widget.mzbanner.holder.MZHolderCreator;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless banner: a ViewPager over the pages set with setPages, turned every delayed time after
 * start (paused while touched), with optional dot indicators. Page listeners get page indexes.
 */
public class MZBannerView<T> extends FrameLayout {
    /**
     * Example: 5 pages give 5000 pager positions.
     */
    private static final int LOOPS = 1000;
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<ViewPager.OnPageChangeListener> listeners = new ArrayList<>();
    /**
     * The turn runnable is posted on this main-looper handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> pages = new ArrayList<>();
    private MZHolderCreator creator;
    private int delayedTime = 3000;
    /**
     * Set by start and never cleared here. Touch and attach only restart turning when it is true.
     */
    private boolean running;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // With one page or none, the chain of posts ends. A later setPages with more pages
            // needs start (or a touch or attach while running) to turn again.
            if (running && pages.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                handler.postDelayed(this, delayedTime);
            }
        }
    };

    public MZBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Iterates over a copy so a listener may add listeners during the callback without
                // breaking the loop.
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(listeners)) {
                    l.onPageScrolled(real(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    // Only the dot at the real index is selected. With one page there are no dots
                    // and the loop is empty.
                    indicator.getChildAt(i).setSelected(i == real(position));
                }
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(listeners)) {
                    l.onPageSelected(real(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(listeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        // A copy, so later changes to the caller's list cannot change the adapter's count under
        // the pager.
        pages = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        creator = mzHolderCreator;
        indicator.removeAllViews();
        for (int i = 0; pages.size() > 1 && i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageDrawable(dot());
            dot.setPadding(dp(3), 0, dp(3), 0);
            dot.setSelected(i == 0);
            indicator.addView(dot);
        }
        viewPager.setAdapter(new BannerAdapter());
        // Example: 5 pages start at 2500, and real(2500) is 0. Since LOOPS is even, this start is
        // always a multiple of the page count, so the first page is always shown first.
        viewPager.setCurrentItem(pages.size() > 1 ? pages.size() * LOOPS / 2 : 0, false);
    }

    public void start() {
        running = true;
        // Removes any pending turn first so repeated calls never queue two turns, which would
        // double the speed.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, delayedTime);
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Applies from the next post onward. A turn already queued keeps its old delay.
     */
    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A pending turn is dropped on touch down. Up or cancel calls start, which waits a full
        // delay before turning again.
        if (running && action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turn);
        } else if (running && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending turns are removed so the handler does not turn a detached pager. running stays
        // set, so onAttachedToWindow resumes.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private int real(int position) {
        // Example: with 5 pages, position 2503 maps to page 3. An empty list maps to 0.
        return pages.isEmpty() ? 0 : position % pages.size();
    }

    private int dp(float dp) {
        // Adds 0.5 so the pixel count rounds instead of truncating.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private StateListDrawable dot() {
        StateListDrawable states = new StateListDrawable();
        // The selected state must come before the empty state set. A state list uses the first
        // match, and the empty set matches every state.
        states.addState(new int[]{android.R.attr.state_selected}, circle(Color.WHITE));
        states.addState(new int[]{}, circle(0x80FFFFFF));
        return states;
    }

    private GradientDrawable circle(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        circle.setSize(dp(6), dp(6));
        return circle;
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Gives 0 or 1 real positions when there is at most one page, so a single page is not
            // looped.
            return pages.size() > 1 ? pages.size() * LOOPS : pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Needs a creator from setPages. Each position gets a new holder, which is bound with
            // the real index and its data.
            MZViewHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), real(position), pages.get(real(position)));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the view returned by instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
