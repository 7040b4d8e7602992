/*
 * Adds page tracking to a snap helper. Once attached, a scroll listener waits for the list to stop
 * and asks the inherited findSnapView for the snapped view. When that view's adapter position
 * differs from currentPage, it stores the position and tells the listener.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps a horizontal gallery page by page and reports the page that settles.
 */
public class PageSnapHelper extends CustomSnapHelper {
    /**
     * The last reported page, 0 until set. Seed it with setCurrentPage so that settling on the
     * starting page is not reported.
     */
    private int currentPage;
    private OnPageChangeListener listener;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        // Detaching with null still runs the parent's handling but adds no scroll listener.
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Ignoring the dragging and settling states gives one report per scroll, after it
                // comes to rest.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || view.getLayoutManager() == null) {
                    return;
                }
                View snap = findSnapView(view.getLayoutManager());
                int page = snap == null ? RecyclerView.NO_POSITION : view.getLayoutManager().getPosition(snap);
                // With currentPage 2, settling on 3 reports 3; settling on 3 again reports
                // nothing.
                if (page != RecyclerView.NO_POSITION && page != currentPage) {
                    currentPage = page;
                    if (listener != null) {
                        listener.onPageSelected(page);
                    }
                }
            }
        });
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
