package records;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.CunZhengEntity;

import base.BaseViewHolder;

/**
 * Row of one evidence record. A row whose title and content lack the keyword folds away.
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

    public void bind(CunZhengEntity entity, int count, String keyword) {
        if (entity == null) {
            return;
        }
        titleView.setText(TextUtils.isEmpty(entity.title) ? entity.evidenceTheme : entity.title);
        contentView.setText(TextUtils.isEmpty(entity.bizTypeCN) ? entity.content : entity.bizTypeCN);
        timeView.setText(TextUtils.isEmpty(entity.evidenceTime) ? entity.occurrenceTime : entity.evidenceTime);
        boolean shown = TextUtils.isEmpty(keyword)
                || (entity.title != null && entity.title.contains(keyword))
                || (entity.content != null && entity.content.contains(keyword));
        itemView.setVisibility(shown ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
            params.height = shown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            itemView.setLayoutParams(params);
        }
    }
}
