/*
 * Builds a title-less dialog from the dialog_sex_select layout for picking one of two options. A
 * tap on either layout reports 1 or 2 to the registered listener and closes the dialog.
 * updateSelection marks the matching layout as selected. The constructor builds the dialog, so the
 * views are bound before any other method runs.
 */
package com.zalrotix.jyshop.ui.customized.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrotix.jyshop.R;

public class SexSelectDialog {

    @BindView(R.id.manImage)
    ImageView manImage;
    @BindView(R.id.manLayout)
    LinearLayout manLayout;
    @BindView(R.id.girlImage)
    ImageView girlImage;
    @BindView(R.id.girlLayout)
    LinearLayout girlLayout;

    private Context context;
    private Dialog dialog;

    /**
     * Expected to be set through setOnSexSelectListener before the first tap, since onClick calls
     * it directly.
     */
    private OnSexSelectListener listener ;

    public SexSelectDialog(Context context) {
        this.context = context;
        setupDialog();
    }
    /*
     * 设置弹出框布局
     */
    public SexSelectDialog setupDialog() {
        // Inflated with no parent; the view gets its parent through setContentView below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sex_select, null);
        // Binds before the view is handed to the dialog, so the fields and click handlers are
        // ready when it shows. Calling setupDialog again builds a new dialog and binds again.
        ButterKnife.bind(this, view);
        dialog = new Dialog(context, R.style.alertloginDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Returns this so calls can be chained.
        return this;
    }

    /**
     *
     * @param sex  1是男 2是女
     */
    public void updateSelection(int sex) {

       // Values other than 1 and 2 leave both selected states as they were.
       if (sex == 1) {
           manLayout.setSelected(true);
           girlLayout.setSelected(false);
       } else if (sex == 2){
           manLayout.setSelected(false);
           girlLayout.setSelected(true);
       }
    }
    public void show() {
        // Calling show while the dialog is already visible does nothing.
        if (dialog!=null && !dialog.isShowing()){
            dialog.show();
        }
    }

    public void dismiss(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @OnClick({R.id.manLayout, R.id.girlLayout})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.manLayout:
                // The listener runs before the dialog closes, with 1 for manLayout and 2 for
                // girlLayout, the same codes updateSelection accepts.
                listener.onSexSelect(1);
                dismiss();
                break;
            case R.id.girlLayout:
                listener.onSexSelect(2);
               dismiss();
                break;
        }
    }

    public void setOnSexSelectListener(OnSexSelectListener listener){

        this.listener = listener;
    }

    public interface OnSexSelectListener{

        void onSexSelect(int sex);
    }
}
