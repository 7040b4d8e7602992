/*
 * Shows a license's issuing department and name, falling back to other fields when the preferred
 * ones are empty.
 */
package records;

import base.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.util.StringUtil;

public class LicenseSummaryHolder extends BaseViewHolder {
    private TextView deptView;
    private TextView nameView;

    public LicenseSummaryHolder(View itemView) {
        super(itemView);

        deptView = itemView.findViewById(R.id.licenDept);
        nameView = itemView.findViewById(R.id.licenseName);
    }

    public void bind(LincenseEntity entity) {
        if (entity == null) return;

        // The department line is hidden only when both certificateIssuingOrganization and
        // licenseName are empty. Otherwise it shows the issuing organization, or dept when that is
        // empty. Example: with an empty organization, a set licenseName and dept "Y", it shows
        // "Y".
        if (TextUtils.isEmpty(entity.certificateIssuingOrganization) &&
                TextUtils.isEmpty(entity.licenseName)
                ) {
            deptView.setVisibility(View.GONE);
        } else {
            deptView.setVisibility(View.VISIBLE);
            deptView.setText(StringUtil.isEmpty(entity.certificateIssuingOrganization) ? entity.dept : entity.certificateIssuingOrganization);
        }

        // certificateName is preferred, with licenseName as the fallback.
        nameView.setText(StringUtil.isEmpty(entity.certificateName) ? entity.licenseName : entity.certificateName);
    }
}
