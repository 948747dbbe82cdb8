/*
 * Holds the views of an option-picking dialog: color, size and fastener grids plus two action
 * buttons. Both buttons run the same check, which shows a toast while a color or size is missing
 * and otherwise closes the dialog. CustomDialog_ViewBinding fills the view fields and routes both
 * button clicks to onClick.
 */
package com.zalrotix.jyshop.ui.customized.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrotix.jyshop.R;

public class CustomDialog{

    private Dialog dialog;
    private Context context;
    @BindView(R.id.dialog_custom_tv_addshopcart)
    TextView dialog_custom_tv_addshopcart;
    @BindView(R.id.dialog_custom_tv_buynow)
    TextView dialog_custom_tv_buynow;
    @BindView(R.id.dialog_custom_colorGridView)
    GridView dialog_custom_colorGridView;
    @BindView(R.id.dialog_custom_sizeGridView)
    GridView dialog_custom_sizeGridView;
    @BindView(R.id.dialog_custom_fastenerGridView)
    GridView dialog_custom_fastenerGridView;

  /**
   * A null value means nothing is chosen yet; checkSelection reads both.
   */
  private String selectedColor;
  private String selectedSize;

    public void dismissDialog() {

        // Does nothing when there is no dialog or it is already hidden.
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @OnClick({R.id.dialog_custom_tv_addshopcart, R.id.dialog_custom_tv_buynow})
    public void onClick(View view) {
        // The clicked view's context is kept for the toasts in checkSelection.
        context = view.getContext();

        switch (view.getId()) {
            case R.id.dialog_custom_tv_addshopcart:
                checkSelection(selectedColor,selectedSize);
                break;
            case R.id.dialog_custom_tv_buynow:
                checkSelection(selectedColor,selectedSize);
                break;
        }
    }

    /**
     * Returns true and dismisses the dialog only when color and size are both non-null; if either
     * is missing it shows a toast and returns false. onClick ignores the returned value.
     */
    private boolean checkSelection(String color,String size){
        if (color ==null || size == null){
            Toast.makeText(context,"请选择颜色和尺寸",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (size == null){
            Toast.makeText(context,"请选择尺寸",Toast.LENGTH_SHORT).show();
            return false;
        }else if (color ==null){
            Toast.makeText(context,"请选择颜色",Toast.LENGTH_SHORT).show();
            return false;
        }
        dismissDialog();
        return true;
    }
}
