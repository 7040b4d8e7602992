// Stand-in for the mPaaS AntUI float menu: a drop-down list of icon + title items under an anchor view.
package com.alipay.mobile.antui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.mobile.antui.iconfont.model.MessagePopItem;

import java.util.ArrayList;
import java.util.List;

public class AUFloatMenu {
    private final Context context;
    private final List<MessagePopItem> items = new ArrayList<>();
    private final ArrayAdapter<MessagePopItem> adapter;
    private final ListView listView;
    private PopupWindow window;

    public AUFloatMenu(Context context) {
        this.context = context;
        adapter = new ArrayAdapter<MessagePopItem>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                MessagePopItem item = getItem(position);
                view.setText(item.title);
                view.setCompoundDrawablesWithIntrinsicBounds(item.icon == null ? 0 : item.icon.drawable, 0, 0, 0);
                view.setCompoundDrawablePadding(16);
                return view;
            }
        };
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setBackgroundColor(Color.WHITE);
    }

    public void setOnClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void showDrop(View anchor, List<MessagePopItem> list) {
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        if (window == null) {
            window = new PopupWindow(listView, (int) (160 * context.getResources().getDisplayMetrics().density),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(true);
        }
        window.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    public void hideDrop() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    public void refreshListView() {
        adapter.notifyDataSetChanged();
    }
}
