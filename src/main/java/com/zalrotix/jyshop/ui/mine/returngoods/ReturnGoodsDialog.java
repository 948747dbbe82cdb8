/*
 * Bottom-sheet dialog that lists goods as rows with a single-choice marker, and reports the chosen
 * row's index to a listener when confirm is pressed. The constructor stores the list and the
 * screen's display, then calls build. build inflates the layout, stretches it to screen width,
 * fills the rows and anchors the window at the bottom. Selection lives in selectedIndex: each tap
 * on a row's marker sets it and rebuilds every row, writing the checked flag back into the list
 * items. show displays the dialog that the constructor built.
 */
package com.zalrotix.jyshop.ui.mine.returngoods;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.bean.response.ReturnOrRepGoodsRes;

import java.util.List;

public class ReturnGoodsDialog implements View.OnClickListener {

    private Dialog dialog;
    private OnReasonSelectedListener reasonListener;
    public TextView titleView;
    public ImageView cancelButton;
    public TextView sureButton;
    public Context context;
    private String title;
    private List<ReturnOrRepGoodsRes> goodsList;
    private Display display;
    private LinearLayout goodsContainer;
    /**
     * -1 means no row is chosen; while it stays -1, confirm does nothing.
     */
    private int selectedIndex=-1;

    public ReturnGoodsDialog(Context context, String title, List<ReturnOrRepGoodsRes> loyItem) {
        this.context = context;
        this.title=title;
        // The list is kept by reference, and refreshGoodsList writes each item's checked flag back
        // into these same objects.
        this.goodsList=loyItem;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        build();
    }
    public void setReason(OnReasonSelectedListener reasonListener){
        this.reasonListener=reasonListener;
    }

    /**
     * The constructor already calls this; calling it again replaces the dialog field with a fresh
     * Dialog.
     */
    public ReturnGoodsDialog build() {
        // 获取Dialog布局
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_returngoods, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        titleView = (TextView) view.findViewById(R.id.return_title);
        cancelButton = (ImageView) view.findViewById(R.id.return_cancle);
        goodsContainer = (LinearLayout) view.findViewById(R.id.return_linearLayout);
        sureButton = (TextView) view.findViewById(R.id.return_sure);

        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        titleView.setText(title);

        // The rows are filled before the dialog exists, so the content view already holds every
        // item when it is set.
        refreshGoodsList();

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero x and y offsets keeps the sheet flush against the bottom
        // edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        return this;
    }

    private void refreshGoodsList() {
        goodsContainer.removeAllViews();
        // For example, with 3 items and a tap on row 1's marker, selectedIndex becomes 1 and every
        // row is rebuilt. Row 1 is then selected and checked, rows 0 and 2 are unchecked, and only
        // row 2 hides its divider. An empty list builds no rows.
        for(int i=0; i<goodsList.size();i++){
            // A final copy of the loop index, so each marker's listener records its own row.
            final int index=i;
            View item=LayoutInflater.from(context).inflate(R.layout.item_returngoods,null);
            TextView goodsTextView=(TextView)item.findViewById(R.id.returnGoodsTv);
            ImageView goodsImageView=(ImageView)item.findViewById(R.id.returnGoodsChoose);
            View lineView=(View)item.findViewById(R.id.returnGoodsLine);
            goodsTextView.setText(goodsList.get(i).getName());
            // 最后一项不显示分割线
            if(i==goodsList.size()-1){
                lineView.setVisibility(View.GONE);
            }
            if(i==selectedIndex){
                goodsImageView.setSelected(true);
                goodsList.get(i).setChecked(true);
            }else{
                goodsList.get(i).setChecked(false);
                goodsImageView.setSelected(false);
            }
            goodsImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex=index;
                    // The whole list is rebuilt instead of just toggling two markers, so the
                    // markers and the items' checked flags always match selectedIndex.
                    refreshGoodsList();
                }
            });
            goodsContainer.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.return_cancle:
            dialog.dismiss();
            break;
        case R.id.return_sure:
            // Confirm does not dismiss the dialog. setReason must have been called before a
            // selection is confirmed, and the listener decides whether to call dismiss.
            if(selectedIndex!=-1)
                reasonListener.onItemSelected(selectedIndex);
            break;
        default:
            break;
        }
    }
    public void dismiss() {
        // When the dialog is not showing, this does nothing.
        if( dialog!=null&& dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * The position passed to the listener is an index into the list given to the constructor.
     */
    public interface OnReasonSelectedListener{
        public void onItemSelected(int position);
    }
}
