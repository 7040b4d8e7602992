package com.pelnetro.licence.ui.license.material;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Tells that a material was made, with a way to the material list.
 */
public class MasterialDialog extends AlertDialog {

    public MasterialDialog(Context context) {
        super(context);
        setMessage("材料制作成功，可在“我的材料”中查看");
        setButton(BUTTON_POSITIVE, "查看", (dialog, which) -> MaterialListActivity.start(context, ""));
        setButton(BUTTON_NEGATIVE, "关闭", (dialog, which) -> dismiss());
    }
}
