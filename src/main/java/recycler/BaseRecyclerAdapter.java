/*
 * Keeps rows in one order: header views, data rows, footer views, then at most one load-more state
 * row. View types encode which header or footer a position is, so onCreateViewHolder can fetch
 * that very view. Load-more is a cycle: a forward scroll near the end sets loading and calls the
 * listener, and the caller ends it with addItems, setData, setItems, showLoadMore, showNoNetwork
 * or loadData, each of which clears loading.
 */
package recycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter base for list rows: one row layout, bound by {@link #convert}; optional header and
 * footer views and a load-more footer row. The row holder class is the second type argument and
 * is made through its (View) constructor.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Header i has type 100000 + i, footer i 200000 + i, the state row 300000, and data rows 0;
     * the ranges stay apart while there are fewer than 100000 headers or footers.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;
    private static final int TYPE_STATE = 300000;

    /**
     * STATE_NONE means no state row; each other state adds one row after the footers, showing its
     * own text.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_MORE = 2;
    private static final int STATE_END = 3;

    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private LoadMoreListener loadMoreListener;
    private int scrollOffset;
    private int loadState = STATE_NONE;
    /**
     * True from the moment load-more fires until the caller reports back, so further scrolling
     * does not ask again.
     */
    private boolean loading;

    public BaseRecyclerAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(VH holder, T item);

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> list) {
        // The list is kept as given, not copied, so the caller's later changes show here; null
        // becomes an empty list.
        data = list == null ? new ArrayList<T>() : list;
        loading = false;
        notifyDataSetChanged();
    }

    public void setItems(Collection<? extends T> items) {
        // Clears and refills the current list object in place, which is the caller's own list if
        // one was passed to setData; no notify call follows, so callers use notifyDataChanged.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        loading = false;
    }

    public void addItems(Collection<? extends T> items) {
        if (items != null && items.size() > 0) {
            // Adapter position of the first new row: with 1 header and 10 rows the new items are
            // inserted from position 11.
            int start = headerViews.size() + data.size();
            data.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
        loading = false;
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        data.remove(position);
        // position is a data index, shifted past the headers; the range change rebinds the rows
        // after it so their positions are current.
        notifyItemRemoved(headerViews.size() + position);
        notifyItemRangeChanged(headerViews.size() + position, data.size() - position);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    /** Shows the loading row at the end of the list. */
    public void showFooter() {
        setLoadState(STATE_LOADING);
    }

    /** Lets the next scroll to the end ask for more. */
    public void showLoadMore() {
        loading = false;
        setLoadState(STATE_MORE);
    }

    /** Hides the load-more row; nothing more is asked for until {@link #showLoadMore}. */
    public void showNoNetwork() {
        loading = false;
        setLoadState(STATE_NONE);
    }

    /** Ends a load: after a whole-list load the row goes away, else it says that no more follows. */
    public void loadData(boolean isRefresh) {
        loading = false;
        setLoadState(isRefresh ? STATE_NONE : STATE_END);
    }

    private void setLoadState(int state) {
        boolean had = loadState != STATE_NONE;
        loadState = state;
        // The state row sits after every header, row and footer: 1 + 10 + 0 = 11 for one header,
        // ten rows and no footers.
        int position = headerViews.size() + data.size() + footerViews.size();
        // The row disappears, appears, or stays with new text; NONE to NONE needs no notification.
        if (had && state == STATE_NONE) {
            notifyItemRemoved(position);
        } else if (!had && state != STATE_NONE) {
            notifyItemInserted(position);
        } else if (had) {
            notifyItemChanged(position);
        }
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setLoadMoreListener(LoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        // Set directly, without a notify call, so the pull-up prompt row is counted at the end
        // from now on.
        loadState = STATE_MORE;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Only scrolling toward the end checks; scrolling back up or left never triggers a
                // load.
                if (dy > 0 || dx > 0) {
                    checkLoadMore(view);
                }
            }
        });
    }

    private void checkLoadMore(RecyclerView view) {
        // Asks only with a listener set, no load running, state MORE and at least one data row.
        if (loadMoreListener == null || loading || loadState != STATE_MORE || data.isEmpty()) {
            return;
        }
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        int last = -1;
        // GridLayoutManager is a LinearLayoutManager and is covered here; for a staggered grid the
        // furthest span wins; any other manager leaves last at -1.
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        }
        // Fires when the last visible position is within scrollOffset of the end: with 12 items
        // and an offset of 2, from position 9 on.
        if (last >= getItemCount() - 1 - scrollOffset) {
            // loading is set before calling out so a scroll event during the listener's work
            // cannot request a second load.
            loading = true;
            setLoadState(STATE_LOADING);
            loadMoreListener.onLoadMore();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + data.size() + footerViews.size() + (loadState != STATE_NONE ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, 3 rows, 1 footer and a state row: positions 0 and 1 give 100000 and
        // 100001, 2 to 4 give 0, 5 gives 200000 and 6 gives 300000.
        int headers = headerViews.size();
        if (position < headers) {
            return TYPE_HEADER + position;
        }
        position -= headers;
        if (position < data.size()) {
            return 0;
        }
        position -= data.size();
        return position < footerViews.size() ? TYPE_FOOTER + position : TYPE_STATE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_STATE) {
            TextView stateView = new TextView(parent.getContext());
            stateView.setGravity(Gravity.CENTER);
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            stateView.setPadding(pad, pad, pad, pad);
            stateView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(stateView);
        }
        if (viewType >= TYPE_FOOTER) {
            // The same header or footer View is reused for its type; detach first pulls it from
            // any previous parent, as a view can have only one.
            return new BaseViewHolder(detach(footerViews.get(viewType - TYPE_FOOTER)));
        }
        if (viewType >= TYPE_HEADER) {
            return new BaseViewHolder(detach(headerViews.get(viewType - TYPE_HEADER)));
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return createHolder(itemView);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    private VH createHolder(View itemView) {
        // Walks from the runtime class up to the first generic superclass with a BaseViewHolder
        // class among its type arguments, taking the last such argument; type variables do not
        // count.
        Class<?> holderClass = null;
        for (Class<?> c = getClass(); c != null && holderClass == null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                        holderClass = (Class<?>) arg;
                    }
                }
            }
        }
        // The holder needs a (View) constructor, which may be non-public; a missing constructor or
        // a null holderClass ends in the IllegalStateException.
        try {
            java.lang.reflect.Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (VH) constructor.newInstance(itemView);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create a row holder for " + getClass().getName(), e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_STATE) {
            ((TextView) holder.itemView).setText(loadState == STATE_END ? "没有更多了" : loadState == STATE_LOADING ? "正在加载..." : "上拉加载更多");
            return;
        }
        // Header and footer views are shown as added and get no binding.
        if (viewType != 0) {
            return;
        }
        holder.itemView.setOnClickListener(v -> {
            // Read at click time so moved rows report their current data index; headers, footers
            // and a holder with no position (-1) fail the range check.
            int p = holder.getAdapterPosition() - headerViews.size();
            if (onItemClickListener != null && p >= 0 && p < data.size()) {
                onItemClickListener.onItemClick(this, v, p);
            }
        });
        // The header count is subtracted to turn the adapter position into a data index.
        convert((VH) holder, data.get(position - headerViews.size()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a grid, data rows take one span while headers, footers and the state row
                    // span the full width; only a manager already set at attach time gets this
                    // lookup.
                    return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    public interface OnItemClickListener {
        /**
         * position is the index into getData, not the adapter position.
         */
        void onItemClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface OnItemClickListener2 extends OnItemClickListener {
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
