/*
 * Callback that receives a picker's inflated bar so its buttons can be wired up.
 */
package listener;

import android.view.View;

public interface OnCustomLayoutListener {
    void customLayout(View v);
}
