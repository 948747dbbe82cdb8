/*
 * Shows a bottom sheet where the user picks a color and a size for a product, updates the shown
 * price and image to match the chosen pair, and returns the result through SelectionListener. The
 * constructor stores the data, builds the Dialog with views bound by ButterKnife, then fills the
 * views and marks the initial color and size as selected in both grids. Each grid tap updates
 * selectedColor or selectedSize, selects only the tapped item, and looks up the matching row in
 * attributes. The commit button reports the current pair, picture URL and price, then closes the
 * sheet.
 */
package com.zalrotix.jyshop.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.home.bean.SelectModelGridViewBean;
import com.zalrotix.jyshop.ui.home.bean.response.AttributesRes;
import com.zalrotix.jyshop.views.adapter.SelectModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectModelTypeDialog {

    private Context context;
    private Dialog dialog;

    @BindView(R.id.colorGridView)
    GridView colorGridView;
    @BindView(R.id.sizeGridView)
    GridView sizeGridView;
    @BindView(R.id.goodsNumber)
    TextView goodsNumber;
    @BindView(R.id.goodsPrice)
    TextView goodsPrice;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Replaced by the constructor's arguments; the selected flags of the items are changed in
     * place, so the caller's item objects see those changes too.
     */
    private List<SelectModelGridViewBean> sizeList = new ArrayList<>();
    private List<SelectModelGridViewBean> colorList = new ArrayList<>();
    private SelectModelAdapter sizeAdapter;
    private SelectModelAdapter colorAdapter;
    private String goodsCode;
    private AttributesRes attributes = new AttributesRes();
    private SelectionListener listener;
    /**
     * Parsed from the price string at construction, then overwritten by the price of a matching
     * attribute row.
     */
    private double price;

    /**
     * Stays null until updateSelection finds a matching row, so a commit without any grid tap
     * reports a null image URL.
     */
    private String picUrl;
    private String selectedSize;
    private String selectedColor;
    private String initialColor, initialSize, priceText, imageUrl;

    public interface SelectionListener {
        void onSelected(String size, String color, String imageUrl, double price);
    }

    public SelectModelTypeDialog(Context context, String imageUrl, String color, String size, String price, List<SelectModelGridViewBean> sizeList, List<SelectModelGridViewBean> colorList, String goodsCode, AttributesRes attributes, SelectionListener listener) {
        this.context = context;
        this.sizeList = sizeList;
        this.colorList = colorList;
        this.goodsCode = goodsCode;
        this.attributes = attributes;
        this.listener = listener;
        this.initialColor = color;
        this.initialSize = size;
        this.priceText = price;
        this.imageUrl = imageUrl;
        this.selectedColor = color;
        this.selectedSize = size;
        // The price string must parse as a double; otherwise Double.valueOf throws
        // NumberFormatException and no dialog is built.
        this.price = Double.valueOf(price);
        buildDialog();
        setupViews();
    }

    public SelectModelTypeDialog buildDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_model_type, null);
        // Fills the @BindView fields and wires commit to onClick through the generated binding;
        // those fields are null before this line.
        ButterKnife.bind(this, view);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        view.setMinimumWidth(display.getWidth());
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        return this;
    }

    private void setupViews() {
        goodsNumber.setText("商品编号:" + goodsCode);
        sizeAdapter = new SelectModelAdapter(context);
        colorAdapter = new SelectModelAdapter(context);
        colorGridView.setAdapter(colorAdapter);
        sizeGridView.setAdapter(sizeAdapter);
        Picasso.with(context)
                .load(imageUrl)
                .placeholder(R.mipmap.default_squ)
                .into(image);
        goodsPrice.setText("￥" + priceText);

        // Size items are matched by getColorName against initialSize; initialSize and initialColor
        // must be non-null or equals throws, and if several items are equal all of them get marked
        // as selected.
        for (int i = 0; i < sizeList.size(); i++) {
            if (initialSize.equals(sizeList.get(i).getColorName())) {
                sizeList.get(i).setSelected(true);
            }
        }
        for (int i = 0; i < colorList.size(); i++) {
            if (initialColor.equals(colorList.get(i).getColorName())) {
                colorList.get(i).setSelected(true);
            }
        }
        sizeAdapter.setItems(sizeList);
        colorAdapter.setItems(colorList);

        // Each tap marks only the tapped index as selected, clears the flag on the rest, and then
        // hands the list back to the adapter.
        colorGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                selectedColor = colorList.get(i).getColorName();
                for (int n = 0; n < colorList.size(); n++) {
                    if (i == n) {
                        colorList.get(n).setSelected(true);
                    } else {
                        colorList.get(n).setSelected(false);
                    }
                }
                colorAdapter.setItems(colorList);
                updateSelection(selectedColor, selectedSize);
            }
        });
        sizeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                selectedSize = sizeList.get(i).getColorName();
                for (int n = 0; n < sizeList.size(); n++) {
                    if (i == n) {
                        sizeList.get(n).setSelected(true);
                    } else {
                        sizeList.get(n).setSelected(false);
                    }
                }
                sizeAdapter.setItems(sizeList);
                updateSelection(selectedColor, selectedSize);
            }
        });
    }

    /**
     * Scans every attribute row for one whose color and size both equal the selection. For color
     * "A" and size "M", the row with colorName "A" and sizeName "M" sets the price text, loads its
     * picture and stores picUrl and price. If several rows match, the last one wins; if none
     * match, the previous price and image stay.
     */
    private void updateSelection(String selectedColor, String selectedSize) {
        if (selectedColor == null || selectedSize == null) {
            return;
        }
        for (int i = 0; i < attributes.getAttrs().size(); i++) {
            if (attributes.getAttrs().get(i).getColorName().equals(selectedColor)
                    && attributes.getAttrs().get(i).getSizeName().equals(selectedSize)) {
                goodsPrice.setText("¥" + attributes.getAttrs().get(i).getPrice());
                Picasso.with(context)
                        .load(attributes.getAttrs().get(i).getPicImg())
                        .placeholder(R.mipmap.default_squ)
                        .into(image);
                picUrl = attributes.getAttrs().get(i).getPicImg();
                price = attributes.getAttrs().get(i).getPrice();
            }
        }
    }

    /**
     * Shows the dialog only when it is not already visible; this is the only public way to open
     * the dialog.
     */
    public void show2() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                if (selectedColor == null || selectedSize == null) {
                    Toast.makeText(context, "请选择颜色和尺寸", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedSize == null) {
                    Toast.makeText(context, "请选择尺寸", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedColor == null) {
                    Toast.makeText(context, "请选择颜色", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dismisses only after the listener returns, so an exception thrown in the
                // callback leaves the sheet open.
                listener.onSelected(selectedSize, selectedColor, picUrl, price);
                dismiss();
                break;
        }
    }
}
