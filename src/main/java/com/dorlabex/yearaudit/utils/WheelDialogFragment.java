/*
 * Shows a dialog at the bottom of the screen with a wheel picker of place names. It first fills
 * the wheel from a SharedPreferences cache: the JSON list if present, else the name set, else
 * placeholder rows. It then requests the PLACE list from the network, replaces the wheel data and
 * rewrites both cache entries. The list field is shared with the click and scroll handlers, which
 * pass it and the wheel position to the listener only when it is non-empty. onCreateView assigns
 * the wheel that onActivityCreated uses, and onDestroyView cancels the request.
 */
package com.dorlabex.yearaudit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlabex.R;
import com.dorlabex.rx.BasicResponse;
import com.dorlabex.rx.RetrofitManager;
import com.dorlabex.rx.reponse.PlaceListResponse;
import com.dorlabex.yearaudit.activities.WheelResultListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class WheelDialogFragment extends DialogFragment {
    private TextView cancelView;
    private TextView completeView;
    private WheelPicker wheel;
    /**
     * Set through setOnWheelResultListener and called without a null check. It must therefore be
     * set before the user scrolls or confirms while a list is loaded.
     */
    private WheelResultListener listener;
/**
 * Names from the network response are appended here, and this whole list is then handed to the
 * wheel.
 */
List<String>addressList=new ArrayList<>();
/**
 * Holds either the cached list or the latest network list; the wheel positions sent to the
 * listener index into it.
 */
private List<PlaceListResponse.PlaceListDetail> list;
/**
 * Kept so that onDestroyView can cancel the request that is still running.
 */
private Disposable disposable;

    public static WheelDialogFragment newInstance() {
        return new WheelDialogFragment();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment lifecycle runs onCreateView before this method, so the wheel is already
        // inflated here.
        wheel.setVisibleItemCount(4);
        wheel.setCyclic(false);
        wheel.setIndicator(true);
        wheel.setIndicatorColor(getResources().getColor(R.color.color_3));
        wheel.setItemSpace(10);
        List<String> cachedList=new ArrayList<>();
        SharedPreferences sharedPreferences = Objects.requireNonNull(getContext()).getSharedPreferences("addreShare", Context.MODE_PRIVATE);
        Set<String> addressSet = sharedPreferences.getStringSet("addressSet", null);
        String addressJson = sharedPreferences.getString("addressJson", null);
        // The cache is read only when it is non-empty. Gson needs the TypeToken to rebuild the
        // generic element type of the list.
        if(!TextUtils.isEmpty(addressJson)){
            Gson gson=new Gson();
              list = gson.fromJson(addressJson, new TypeToken<List<PlaceListResponse.PlaceListDetail>>() {
            }.getType());
        }

        // Only the JSON cache also fills list, so only it lets a selection reach the listener
        // before the network answers. The name set and the placeholders just fill the wheel.
        if(list!=null){
            for (PlaceListResponse.PlaceListDetail detail : list) {
                cachedList.add(detail.getName());
            }
        }else if(addressSet!=null){
            cachedList.addAll(addressSet);
        }else {
            // Placeholder rows shown until the network list arrives. list stays null, so selecting
            // them calls nothing.
            cachedList.add("加载...");
            cachedList.add("");
            cachedList.add("");
        }

        wheel.setData(cachedList);
        HashMap<String, String> reserveGetAddressMap = new HashMap<>();
        Set<String>addressSet2 = new HashSet<>();
        reserveGetAddressMap.put("type","PLACE");
        // Asks the base-info endpoint on the BASE_URL135 service for type PLACE. The request runs
        // on an io thread, and the results come back on the main thread, where the wheel is
        // updated. ResultFunction unwraps the BasicResponse to its data.
        RetrofitManager.getApiService("BASE_URL135").reserveGetBaseInfo(reserveGetAddressMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultFunction<>())
                .subscribe(new Observer<PlaceListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(PlaceListResponse placeListResponse) {
                        // Replaces list with the response list, so positions reported afterwards
                        // index this newest list.
                        list = placeListResponse.getList();
                        for (int i = 0; i < list.size(); i++) {
                            addressList.add(list.get(i).getName());
                        }
                        addressSet2.addAll(addressList);
                        // requireNonNull throws if the fragment no longer has a context when the
                        // response arrives.
                        SharedPreferences sharedPreferences = Objects.requireNonNull(getContext()).getSharedPreferences("addreShare", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        Gson gson=new Gson();
                        // Both the full JSON and the name set are stored. The next open restores
                        // the list from the JSON, or falls back to the names alone.
                        String addresJson = gson.toJson(list);
                        edit.putString("addressJson",addresJson);
                        edit.putStringSet("addressSet",addressSet2);
                        edit.apply();
                        wheel.setData(addressList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the wheel keeps the cached or placeholder
                        // data.
                        Log.e("devuser",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wheel_dialog_fragment, container, false);
        cancelView = view.findViewById(R.id.cancel);
        completeView = view.findViewById(R.id.complete);
        wheel = view.findViewById(R.id.wheel);
        // A window feature must be requested before content is added, so the title is removed
        // while the view is still being built.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        completeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reads the current position and reports it only if a list is loaded. The
                // dialog is dismissed either way.
                int pos=wheel.getCurrentItemPosition();
                if(list!=null&&list.size()>0){
                    listener.update(list,pos);
                }
                dismiss();
            }
        });
        wheel.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                // Each settled scroll also reports at once, so the listener may be called several
                // times before confirm with different positions.
                if(list!=null&&list.size()>0){
                    listener.update(list,i);
                }
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so it is styled here: a transparent background,
        // full width and wrapped height, anchored to the bottom.
        Window window = getDialog().getWindow();
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        // disposable stays null if the subscription never started, so it is checked first.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Must be called before the dialog is used, because the selection handlers call the listener
     * directly.
     */
    public void setOnWheelResultListener(WheelResultListener listener) {
        this.listener = listener;
    }
    /**
     * Maps a BasicResponse to its data payload. The code and message are read but not checked. If
     * getData returns null, RxJava 2 sends a NullPointerException to onError.
     */
    private static class ResultFunction<T> implements Function<BasicResponse<T>, T> {

        @Override
        public T apply(BasicResponse<T> basicResponse) throws Exception {
            basicResponse.getCode();
            basicResponse.getmsg();
            //再进行拦截返回实体T
            return basicResponse.getData();
        }
    }
}
