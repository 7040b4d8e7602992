/*
 * Passes the item view straight to the recycler base holder.
 */
package base;

import android.view.View;

public class BaseViewHolder extends recycler.BaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
