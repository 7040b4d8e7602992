/*
 * Renders the business tab's single row that toggles between personal and legal accounts and shows
 * the first weather entry. The row is rebound through notifyDataSetChanged both when
 * notifyWeacherInfo supplies weather and when a tap changes curIndex; only a change of selection
 * reaches the OnItemClickListener. The weather icon is found by matching the weather text against
 * entries of an asset file and turning the matched level into a drawable name.
 */
package com.eldero.android.product.appproject.business.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSON;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.business.entity.WeatherEntity;
import com.eldero.android.product.appproject.business.entity.WeatherIconEntity;
import com.eldero.android.product.component.zhh.ZUtils;

import java.util.List;

/**
 * Personal / legal switch row of the business tab, with today's weather beside it. The index
 * passed on is 1 for personal and 0 for legal.
 */
public class BusinessAccountChangeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper mLayoutHelper;
    private List<WeatherEntity> weatherEntities;
    /**
     * Starts at 1, so the personal label is selected before any tap; only select() changes it.
     */
    private int curIndex = 1;
    private OnItemClickListener onItemClickListener;

    public BusinessAccountChangeAdapter(LayoutHelper layoutHelper) {
        mLayoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, even with no weather; the weather part hides itself instead.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Keeps the list by reference and rebinds the row; a null or empty list hides the weather
     * area.
     */
    public void notifyWeacherInfo(List<WeatherEntity> weatherEntities) {
        this.weatherEntities = weatherEntities;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.business_account_change_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        TextView naturalTv = itemView.findViewById(R.id.account_natural_tv);
        TextView legalTv = itemView.findViewById(R.id.account_legal_tv);
        naturalTv.setSelected(curIndex == 1);
        legalTv.setSelected(curIndex == 0);
        naturalTv.setOnClickListener(v -> select(1));
        legalTv.setOnClickListener(v -> select(0));

        View weatherLl = itemView.findViewById(R.id.weather_ll);
        if (weatherEntities == null || weatherEntities.isEmpty()) {
            weatherLl.setVisibility(View.GONE);
            return;
        }
        // Only the first entry is shown. For weather X with minimum 3 and maximum 12, the text
        // reads "X 3~12℃".
        WeatherEntity today = weatherEntities.get(0);
        weatherLl.setVisibility(View.VISIBLE);
        ((TextView) itemView.findViewById(R.id.weather_tv)).setText(today.getWeather() + " " + today.getMinTemperature() + "~" + today.getMaxTemperature() + "℃");
        ((TextView) itemView.findViewById(R.id.weather_air_tv)).setText(today.getAirPollutionIndex());
        ImageView iconIv = itemView.findViewById(R.id.weather_icon_iv);
        int icon = weatherIcon(itemView.getContext(), today.getWeather());
        // A zero id means no match or no such drawable, so the image is hidden rather than left
        // showing a picture from an earlier bind.
        iconIv.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
        if (icon != 0) {
            iconIv.setImageResource(icon);
        }
    }

    private void select(int index) {
        // Tapping the label that is already selected does nothing, so the listener fires only on a
        // real switch.
        if (index == curIndex) {
            return;
        }
        curIndex = index;
        notifyDataSetChanged();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(index);
        }
    }

    /**
     * Icon drawable weather_&lt;level&gt; for the weather name, per the level table in the
     * weather_icon.json asset (night level after dark); 0 when none matches.
     */
    private static int weatherIcon(Context context, String weather) {
        // The asset is read and parsed again on each call, that is, on every bind that has
        // weather.
        String json = ZUtils.getJson(context, "weather_icon.json");
        if (weather == null || json.isEmpty()) {
            return 0;
        }
        for (WeatherIconEntity entity : JSON.parseArray(json, WeatherIconEntity.class)) {
            // The first entry whose name is a prefix of the weather text wins, so entry order in
            // the asset decides overlapping names. With level 5 the lookup is drawable weather_5,
            // and getIdentifier returns 0 when that drawable does not exist.
            if (weather.startsWith(entity.getName())) {
                int level = ZUtils.isNight() ? entity.getLevel_night() : entity.getLevel();
                return context.getResources().getIdentifier("weather_" + level, "drawable", context.getPackageName());
            }
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
