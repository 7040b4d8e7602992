/*
 * Row holder for one string choice; the base adapter builds it reflectively through its (View)
 * constructor, and DialogItemAdapter writes into textView.
 */
package records;

import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;

import recycler.BaseViewHolder;

/**
 * One choice of a bottom list dialog.
 */
public class SelectItem extends BaseViewHolder {
    TextView textView;

    public SelectItem(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.itemName);
    }
}
