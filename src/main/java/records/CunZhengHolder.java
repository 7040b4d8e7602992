package records;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.CunZhengEntity;

import base.BaseViewHolder;

/**
 * Row of one evidence record. The adapter's keyword is the tab's record kind the list was loaded
 * for, so every row is of that kind and shows.
 */
public class CunZhengHolder extends BaseViewHolder {
    private TextView titleView;
    private TextView contentView;
    private TextView timeView;

    public CunZhengHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        contentView = itemView.findViewById(R.id.content);
        timeView = itemView.findViewById(R.id.time);
    }

    public void bind(CunZhengEntity entity, int count, String kind) {
        if (entity == null) {
            return;
        }
        titleView.setText(TextUtils.isEmpty(entity.title) ? entity.evidenceTheme : entity.title);
        contentView.setText(TextUtils.isEmpty(entity.bizTypeCN) ? entity.content : entity.bizTypeCN);
        timeView.setText(TextUtils.isEmpty(entity.evidenceTime) ? entity.occurrenceTime : entity.evidenceTime);
    }
}
