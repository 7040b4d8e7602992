/*
 * Common holder type that BaseRecyclerAdapter uses for headers, footers and the state row.
 */
package recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
