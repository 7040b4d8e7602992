/*
 * Dialog with a title, a name field and cancel and OK buttons; both buttons simply dismiss it.
 * onCreate sets the layout, looks up the views, attaches the listeners and then centres the window
 * with the BottomDialog animation style.
 */
package com.pelnetro.licence.ui.license.material;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnetro.licence.R;

public class MaterialReNameDialog extends Dialog {

  private Context context;

  private TextView titleView;

  private EditText nameEdit;

  private Button cancelButton, okButton;

  public MaterialReNameDialog(@NonNull Context context) {
    super(context);
    this.context = context;
  }

  private void setupWindow() {
    getWindow().setGravity(Gravity.CENTER);
    getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
  }

  private void bindListeners() {
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    okButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        nameEdit.getText().toString();
        dismiss();
      }
    });
  }

  private void findViews() {
    titleView = (TextView) findViewById(R.id.title);
    nameEdit = (EditText) findViewById(R.id.materialName);
    cancelButton = (Button) findViewById(R.id.btnCancel);
    okButton = (Button) findViewById(R.id.btnOk);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_material_rename);
    // findViews must run before bindListeners, because the listeners are attached to the buttons
    // that findViews looks up.
    findViews();
    bindListeners();
    setupWindow();
  }
}
