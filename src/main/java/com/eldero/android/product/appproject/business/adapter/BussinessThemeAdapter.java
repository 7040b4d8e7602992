/*
 * Shows a list of WorkThemeBean entries as one text row each inside a vlayout DelegateAdapter
 * section, laid out by the LayoutHelper passed in. The list given to the constructor or to
 * notifyChange is kept by reference and read again on every bind. Each row displays the bean's
 * dict name, and a tap on that text passes the bean to the listener set through
 * setOnItemClickListener.
 */
package com.eldero.android.product.appproject.business.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.work.model.WorkThemeBean;

import java.util.ArrayList;
import java.util.List;

public class BussinessThemeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper mLayoutHelper;
    //数据集合
    private List<WorkThemeBean> workThemeBeans = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BussinessThemeAdapter(LayoutHelper layoutHelper, List<WorkThemeBean> mInfos) {
        this.mLayoutHelper = layoutHelper;
        this.workThemeBeans = mInfos;
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows, so the section simply collapses.
        return workThemeBeans == null || workThemeBeans.size() <= 0 ? 0 : workThemeBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type 6, so one kind of holder serves the whole section.
        return 6;
    }

    /**
     * Swaps the list reference rather than copying its contents, then redraws every row; passing
     * null empties the section.
     */
    public void notifyChange(List<WorkThemeBean> noticeinfos) {
        workThemeBeans = noticeinfos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The size check skips binding when the list no longer reaches this position, so the
        // holder keeps its previous text instead of throwing.
        if (holder instanceof TitleHolder && workThemeBeans != null && workThemeBeans.size() > position) {
            ((TitleHolder) holder).setData(workThemeBeans.get(position));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_theme_item, parent, false);
        return new TitleHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.name_tv)
        TextView name_tv;


        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        public void setData(WorkThemeBean bean) {
            name_tv.setText(bean.getDictName());
            // The listener field is read when the tap happens, so a listener registered after
            // binding still gets clicks, and none is required.
            name_tv.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean);
                }

            });
        }

    }
   /**
    * Receives the bean of the row whose name text was tapped.
    */
   public interface  OnItemClickListener{
        void onItemClick(WorkThemeBean workThemeBean);
   }

}
