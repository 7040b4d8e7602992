/*
 * Shows a track record's title, content and authorization time.
 */
package records;

import base.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.TrackEntity;

public class TrackHolder extends BaseViewHolder {
    private TextView titleView;
    private TextView contentView;
    private TextView timeView;

    public TrackHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.itemTitle);
        contentView = itemView.findViewById(R.id.authoContent);
        timeView = itemView.findViewById(R.id.authoTime);
    }

    public void bind(TrackEntity entity) {
        if (entity != null) {
            // Each field is written only when non-empty, so a null or empty value leaves the
            // view's previous text, including text from an earlier bind of a recycled row.
            if (!TextUtils.isEmpty(entity.title)) {
                titleView.setText(entity.title);
            }
            if (!TextUtils.isEmpty(entity.content)) {
                contentView.setText(entity.content);
            }
            if (!TextUtils.isEmpty(entity.authorizedTime)) {
                timeView.setText(entity.authorizedTime);
            }
        }
    }
}
