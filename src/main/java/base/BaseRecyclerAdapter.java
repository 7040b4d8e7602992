/*
 * Passes the item layout resource id straight to the recycler base class.
 */
package base;

public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder> extends recycler.BaseRecyclerAdapter<T, VH> {

    public BaseRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }
}
