/*
 * Shows a list of strings in a dialog anchored to the bottom of the screen, with a cancel button.
 * The caller builds it with the items, sets the item listener, the cancel listener and the
 * outside-touch flag, and then shows it. onCreate inflates the layout, sizes and places the window
 * and attaches the adapter before binding listeners, because the views and the adapter exist only
 * after initViews. Choosing an item or pressing cancel first calls the caller's listener, if one
 * is set, and then always dismisses the dialog.
 */
package com.pelnetro.licence.ui.dialog;

import recycler.BaseRecyclerAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelnetro.licence.R;
import com.pelnetro.licence.util.DensityUtil;
import com.pelnetro.licence.view.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import records.DialogItemAdapter;
import records.SelectItem;

public class BottomListDialog extends Dialog {

    private LinearLayout rootLayout;
    private XRecyclerView recyclerView;
    private List<String> items = new ArrayList<>();
    private Button cancelButton;
    private Context context;
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener;
    private View.OnClickListener cancelClickListener;
    private BaseRecyclerAdapter<String, SelectItem> adapter;
    /**
     * Keeps the choice made before show so that it still holds when onCreate runs. It defaults to
     * false, so touching outside does not close the dialog.
     */
    private boolean touchOutsideCancelable = false;

    /**
     * The list is stored by reference, so changes the caller makes to it before onCreate reach the
     * adapter.
     */
    public BottomListDialog(@NonNull Context context, List<String> items) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.items = items;
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        cancelButton.setOnClickListener(v -> onCancelClicked(v));
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> onItemSelected(clickedAdapter,view,position));
        // Back is consumed, so it never closes this dialog. Only an item or the cancel button can
        // close it, or touch outside when that is turned on.
        setOnKeyListener((dialog, keyCode, event) -> isBackKey(dialog, keyCode, event));
    }

    /**
     * The listener runs before dismiss, so it sees the dialog still showing. With a null listener,
     * a tap only closes the dialog.
     */
    private void onItemSelected(BaseRecyclerAdapter clickedAdapter, View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(clickedAdapter,view,position);
        }
        dismiss();

    }

    private void onCancelClicked(View v) {
        if (cancelClickListener != null) {
            cancelClickListener.onClick(v);
        }
        dismiss();
    }

    /**
     * Returns true only for the first back key event, where the repeat count is 0, and this
     * consumes it. Held-down repeats and all other keys return false.
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }

    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.bottomDialogLayout);
        recyclerView = (XRecyclerView) findViewById(R.id.contentRecy);
        cancelButton = (Button) findViewById(R.id.cancelBtn);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
        // Width is the screen width minus 16dp. For example, a 1080px-wide screen where dp2px
        // turns 16dp into 48px gives 1080 - 48 = 1032px.
        params.width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, 16); // 左右总边距为 16dp
        params.bottomMargin = DensityUtil.dp2px(context, 8); // 距离底部边距为 8dp
        rootLayout.setLayoutParams(params);


        // Runs inside onCreate and applies the flag stored by setTouchOutsideCancelable.
        setCanceledOnTouchOutside(touchOutsideCancelable);
        getWindow().setGravity(Gravity.BOTTOM);  // 设置显示在底部
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        // The adapter, the layout manager and the divider are created only while the adapter is
        // null. If onCreate runs again, the adapter is reused and only its data and attachment are
        // set again, so the divider is not added a second time.
        if (adapter == null) {
            adapter = new DialogItemAdapter(R.layout.dialog_item);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The listener is read when an item is tapped, not when listeners are bound, so it can be
     * changed after show.
     */
    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    /**
     * The window flag changes at once, and initViews applies the stored flag when onCreate runs.
     */
    public void setTouchOutsideCancelable(boolean cancelable) {
        touchOutsideCancelable = cancelable;
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_content_circle);
        initViews();
        bindListeners();
    }
}
