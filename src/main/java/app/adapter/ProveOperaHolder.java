/*
 * Shows one form field, a title and an editable value, and a TextWatcher copies the field's text
 * into the entity's value. bind attaches the watcher before setting the text. As a result, the
 * user name or masked ID card text that bind writes is also stored into entity.value.
 */
package app.adapter;

import base.BaseViewHolder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.ProveOperaListEntity;

public class ProveOperaHolder extends BaseViewHolder {
    private TextView titleView;
    private EditText contentEdit;

    public ProveOperaHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.proveopera_tv_title);
        contentEdit = itemView.findViewById(R.id.proveopera_et_content);
    }

    /**
     * Returns "" for null, which also lets the masking regex run on a null ID card.
     */
    public String nullToEmpty(String text){
        return text==null?"":text;
    }

    /**
     * The watcher from the previous bind. It is removed before a new one is added, so edits in a
     * recycled row do not write into an earlier entity.
     */
    private TextWatcher textWatcher;
    public void bindTextWatcher(EditText edittext,ProveOperaListEntity entity){
        if(textWatcher!=null){
            edittext.removeTextChangedListener(textWatcher);
        }
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The masked ID text contains '*', so the unmasked rawIdCard is stored instead of
                // the stars. Any text containing '*' stores rawIdCard in the same way.
                if(s.toString().trim().contains("*")){
                    entity.value = rawIdCard;
                }else{
                    entity.value = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        edittext.addTextChangedListener(textWatcher);
    }

    /**
     * The last ID card number this holder loaded; the watcher reads it when the text contains '*'.
     */
    private String rawIdCard;
    public void bind(ProveOperaListEntity entity,int itemType, CachConfigDataUtil cachUtil) {
        if (entity != null) {
            titleView.setText(nullToEmpty(entity.chName));
            contentEdit.setHint(nullToEmpty(entity.remark));
            bindTextWatcher(contentEdit,entity);
            // Type 0 shows the user name and type 1 the masked ID card, both read-only. Every
            // other type shows entity.value and leaves it editable. cachUtil is used only for
            // types 0 and 1.
            switch (itemType){
                case 0:
                    contentEdit.setText(nullToEmpty(cachUtil.getUser().userName));
                    contentEdit.setEnabled(false);
                    break;
                case 1:
                    rawIdCard = cachUtil.getUser().userIdCard;
                    // Replaces each word character that has four word characters before it and two
                    // after it. Example: 123456789012345678 becomes 1234************78.
                    contentEdit.setText(nullToEmpty(rawIdCard).replaceAll("(?<=\\w{4})\\w(?=\\w{2})", "*"));
                    contentEdit.setEnabled(false);
                    break;
                default:
                    contentEdit.setText(nullToEmpty(entity.value));
                    contentEdit.setEnabled(true);
                    break;
            }

        }
    }

}
