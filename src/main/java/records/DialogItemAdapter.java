/*
 * Shows a list of strings, writing each one into the SelectItem row's text view.
 */
package records;

import recycler.BaseRecyclerAdapter;

public class DialogItemAdapter extends BaseRecyclerAdapter<String, SelectItem> {

    public DialogItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(SelectItem holder, String item) {
        holder.textView.setText(item);
    }
}
