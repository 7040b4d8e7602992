/*
 * Renders one license card: background, icon, name, issuing department, validity range, a state
 * overlay, a checkbox and a QR icon. bind sets all of these from a LincenseEntity and wires two
 * click handlers. The checkbox toggles the entity's own check flag and reports the change through
 * LicenseSelectListener, and the QR icon opens QRCodeActivity for that license. bind and the
 * checkbox handler both call refreshCheckTint, which gives the box the theme color while it is
 * checked. bind hides the QR icon every time, and setQrVisibility lets the caller show it
 * afterwards.
 */
package app.adapter;

import base.BaseViewHolder;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.util.Logger;

import java.util.List;

public class LicenseSelectHolder extends BaseViewHolder {
    private LinearLayout container;
    private TextView nameView;
    private TextView orgView;
    private ImageView arrowView;
    private TextView timeView;
    private ImageView qrView;
    private AppCompatCheckBox checkBox;

    private GlideImageView backgroundImage;
    private GlideImageView grayBackground;
    private ImageView stampView;
    private TextView stateView;

    private GlideImageView licenseIcon;

    private boolean selectable;

    private LicenseSelectListener selectListener;

    private List<LincenseEntity> selectedEntities;

    public LicenseSelectHolder(View itemView) {
        super(itemView);

        nameView = itemView.findViewById(R.id.licenseName);
        orgView = itemView.findViewById(R.id.org);
        arrowView = itemView.findViewById(R.id.arrow);
        timeView = itemView.findViewById(R.id.time);
        qrView = itemView.findViewById(R.id.qr);
        checkBox = itemView.findViewById(R.id.check);

        backgroundImage = itemView.findViewById(R.id.bg);
        grayBackground = itemView.findViewById(R.id.huiBg);
        stampView = itemView.findViewById(R.id.guoqi);
        stateView = itemView.findViewById(R.id.stute);

        licenseIcon = itemView.findViewById(R.id.licenseIcon);
    }

    /**
     * The checkbox's own tint, stored the first time the box is refreshed while unchecked, so it
     * can be restored after the theme tint.
     */
    private ColorStateList defaultTint;
    /**
     * True until the default tint has been stored, then false, so later unchecked refreshes reuse
     * the stored value.
     */
    private boolean tintCaptured = true;

    /**
     * A checked box gets a single-color tint parsed from AppConstants.ThemeConfig.themeColorValue,
     * which must be a color string that Color.parseColor accepts. An unchecked box gets the stored
     * default tint back.
     */
    @SuppressLint("RestrictedApi")
    private void refreshCheckTint() {
        if (checkBox.isChecked()) {
            checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeConfig.themeColorValue)));
        } else {
            if (tintCaptured) {
                defaultTint = checkBox.getSupportButtonTintList();
                tintCaptured = false;
            }
            checkBox.setSupportButtonTintList(defaultTint);
        }
    }

    @SuppressLint("RestrictedApi")
    public void bind(final LincenseEntity entity, boolean selectable, LicenseSelectListener listener, boolean selected) {
        if (entity != null) {
            // Opacity is reset on every bind because state "0" dims the background to half
            // opacity, and a recycled row would otherwise keep that.
            backgroundImage.loadUrlWithPlaceholder(entity.artifactsBack, R.drawable.card_bg_tongyong);
            backgroundImage.setAlpha(1f);
            // Hidden by default; setQrVisibility is what makes it visible again.
            qrView.setVisibility(View.GONE);

            selectListener = listener;
            this.selectable = selectable;

            nameView.setText(entity.licenseName);
            refreshCheckTint();
            // Only selectable rows in state "1" get a checkbox. stateKey must be non-null, since
            // equals is called on it.
            checkBox.setVisibility(selectable && entity.stateKey.equals("1") ? View.VISIBLE : View.GONE);

            // When artifactsIcon is empty, the icon view keeps whatever it showed before.
            if (!TextUtils.isEmpty(entity.artifactsIcon)) {
                licenseIcon.loadUrl(entity.artifactsIcon);
            }

            // State "1" clears every overlay. State "0" dims the background and shows the
            // chulizhong stamp. Any other state shows the gray background and the stamp, using
            // invalid2_withe for "3" and overdue2_withe for "2".
            if (entity.stateKey.equals("1")) {
                grayBackground.setVisibility(View.GONE);
                stampView.setVisibility(View.GONE);
                stateView.setVisibility(View.GONE);
            } else if (entity.stateKey.equals("0")) {
                stateView.setVisibility(View.VISIBLE);
                qrView.setVisibility(View.GONE);
                grayBackground.setVisibility(View.GONE);
                stampView.setVisibility(View.VISIBLE);
                stateView.setVisibility(View.GONE);
                backgroundImage.setAlpha(0.5f);
                stampView.setImageResource(R.drawable.chulizhong);
            } else {
                qrView.setVisibility(View.GONE);
                grayBackground.setVisibility(View.VISIBLE);
                stampView.setVisibility(View.VISIBLE);
                grayBackground.loadUrlWithPlaceholder("", R.drawable.card_bg_hui);
                stateView.setVisibility(View.GONE);
                if (entity.stateKey.equals("3")) {
                    stampView.setImageResource(R.drawable.invalid2_withe);
                } else if (entity.stateKey.equals("2")) {
                    stampView.setImageResource(R.drawable.overdue2_withe);
                }
            }

            // The entity's own check flag sets the box's initial state.
            checkBox.setChecked(entity.isCheckEntity());
            if (selectable && selectListener != null) {
                // The handler is registered only when selection is allowed and a listener exists.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The box's new state comes from the entity flag, which overrides the
                        // toggle the click itself applied. Example: with the flag false, a tap
                        // sets the box to true, the flag becomes true and onSelect fires. The next
                        // tap sets both back to false and fires onDeselect.
                        checkBox.setChecked(!entity.isCheckEntity());
                        entity.setCheckEntity(checkBox.isChecked());
                        if (checkBox.isChecked()) {
                            selectListener.onSelect(entity);
                        } else {
                            selectListener.onDeselect(entity);
                        }
                        Logger.error("setOnCheckedChangeListener-------->" + checkBox.isChecked());
                        Logger.error("=============111check: " + getPosition() + "," + entity.isCheckEntity);
                        // Re-tints after the change, since bind only applies the tint at bind
                        // time.
                        refreshCheckTint();
                    }
                });
            }

            orgView.setText(entity.dept);
            // Begin and end are joined by the character 至. String concatenation turns a null part
            // into "null".
            timeView.setText(entity.validTimeBegin + "至" + entity.validTimeEnd);

            // Sends this license's id and name as the QR payload and starts the activity from the
            // item view's context.
            qrView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QRData qrData = new QRData();
                    qrData.licenseIds = entity.licenseId;
                    qrData.licenseNames = entity.licenseName;
                    QRCodeActivity.startWithUser(itemView.getContext(), qrData, null);
                }
            });
        }
    }


    /**
     * Sets the QR icon's visibility to value, such as View.VISIBLE or View.GONE. bind resets it to
     * GONE, so call this after bind.
     */
    public void setQrVisibility(String unnino, int position, int value) {
        qrView.setVisibility(value);

    }

    public void setSelectedEntities(List<LincenseEntity> selectedEntities) {
        this.selectedEntities = selectedEntities;
    }

    /**
     * Does not rebind; the next bind overwrites this field from its own argument.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
