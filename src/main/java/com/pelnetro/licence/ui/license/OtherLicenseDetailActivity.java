/*
 * Renders a licence's fields as label and value rows in a vertical container. When a source-system
 * string is passed, it also puts a text watermark drawable behind the QR area. Callers start it
 * through launch, which packs two lists of name/value pairs and the source string into the intent;
 * initEvents reads them back under the same keys. Fixed fields are laid out before the other
 * fields, rows named "照片" are skipped, values that pass the ID-card check are partly masked, and
 * rows with an empty value are not added.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.LicenseSurfaceEntity;
import com.pelnetro.licence.util.IdCardUtil;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.view.WatermarkDrawable;

import java.io.Serializable;
import java.util.List;

public class OtherLicenseDetailActivity extends BaseActivity<OtherLicenseDetailPresenter> {

    @BindView(R.id.container)
    LinearLayout mContent;
    @BindView(R.id.qr_layout)
    ImageView mQrLayout;

    /**
     * Both lists must really be Serializable, for example ArrayList, or the cast throws
     * ClassCastException; the extra keys must match the ones read in initEvents.
     */
    public static void launch(Context context, List<LicenseSurfaceEntity.NameAndVlue> newSurface, List<LicenseSurfaceEntity.NameAndVlue> fixedSurface, String souceSystem) {
        Intent intent = new Intent(context, OtherLicenseDetailActivity.class);
        intent.putExtra("newSurface", (Serializable) newSurface);
        intent.putExtra("fixedSurface", (Serializable) fixedSurface);
        intent.putExtra("souceSystem", souceSystem);
        context.startActivity(intent);
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.activity_other_detail_info;
    }

    @Override
    public void initEvents() {
        super.initEvents();

        // Either list is null when the caller passed null, so each loop below is guarded on its
        // own.
        List<LicenseSurfaceEntity.NameAndVlue> newSurface = (List<LicenseSurfaceEntity.NameAndVlue>) getIntent().getSerializableExtra("newSurface");
        List<LicenseSurfaceEntity.NameAndVlue> fixedSurface = (List<LicenseSurfaceEntity.NameAndVlue>) getIntent().getSerializableExtra("fixedSurface");
                 /*
                 * 处理固定字段
                 * */
        if (fixedSurface != null) {
            for (LicenseSurfaceEntity.NameAndVlue nameAndVlue : fixedSurface) {
                if (!nameAndVlue.name.equals("照片")) {
                    View view = LayoutInflater.from(this).inflate(R.layout.lincese_details_item, null);
                    ((TextView) view.findViewById(R.id.lab)).setText(nameAndVlue.name);
                    // The pattern masks every character that has four word characters before it
                    // and two after, so an 18-character ID keeps its first 4 and last 2 characters
                    // with 12 asterisks between.
                    if (IdCardUtil.isIdCard(nameAndVlue.value)) {
                        ((TextView) view.findViewById(R.id.info)).setText(nameAndVlue.value.replaceAll("(?<=\\w{4})\\w(?=\\w{2})", "*"));
                    } else {
                        ((TextView) view.findViewById(R.id.info)).setText(nameAndVlue.value);
                    }
                    // The row is filled first but attached only when the value is non-empty, so
                    // blank fields leave no gap.
                    if (!StringUtil.isEmpty(nameAndVlue.value)) {
                        addView(view);
                    }
                }
            }
        }

        /*
        * 处理非固定字段
        * */
        if (newSurface != null) {
            for (LicenseSurfaceEntity.NameAndVlue nameAndVlue : newSurface) {
                // Unlike the fixed loop, the row is inflated before the photo check, so a skipped
                // photo entry still costs an inflation.
                View view = LayoutInflater.from(this).inflate(R.layout.lincese_details_item, null);
                if (!nameAndVlue.name.equals("照片")) {
                    ((TextView) view.findViewById(R.id.lab)).setText(nameAndVlue.name);
                    if (IdCardUtil.isIdCard(nameAndVlue.value)) {
                        ((TextView) view.findViewById(R.id.info)).setText(nameAndVlue.value.replaceAll("(?<=\\w{4})\\w(?=\\w{2})", "*"));
                    } else {
                        ((TextView) view.findViewById(R.id.info)).setText(nameAndVlue.value);
                    }
                    if (!StringUtil.isEmpty(nameAndVlue.value)) {
                        addView(view);
                    }
                }
            }

        }
        // The watermark text is the user name, the source system and the presenter's current time
        // joined by commas; with no user the name part is empty.
        String souceSystem = getIntent().getStringExtra("souceSystem");
        if(!TextUtils.isEmpty(souceSystem)){
            WatermarkDrawable waterMaskBg = new WatermarkDrawable((presenter.getUser() == null ? "" : presenter.getUser().userName) + "," + (StringUtil.isEmpty(souceSystem) ? "" : (souceSystem + ",")) + presenter.getCurrentTime());
            waterMaskBg.getPaint().setAlpha(0);
            mQrLayout.setBackground(waterMaskBg);
        }
    }

    /**
     * Null views are ignored, and rows are appended in call order, so fixed fields stay above the
     * others.
     */
    public void addView(View view) {
        if (view != null) {
            mContent.addView(view);
        }
    }
}
