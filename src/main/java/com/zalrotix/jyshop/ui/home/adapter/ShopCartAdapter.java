/*
 * Shows a shopping cart grouped by shop as one flat RecyclerView list, where each product is an
 * item and its view type is the index of its shop group. Binding turns a flat position into a
 * group and a row inside that group, shows the shop header only on a group's first row, and wires
 * the row's controls. Quantity and selection clicks go to an ItemSelectListener, which must change
 * the data and refresh. In edit mode the details line fetches the product's sizes and colors and
 * opens a dialog whose choice returns through onSelected, and the discount link fetches the shop's
 * coupons. setData must supply the list before any rows show.
 */
package com.zalrotix.jyshop.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.bean.response.CustomValue;
import com.zalrotix.jyshop.ui.home.bean.SelectModelGridViewBean;
import com.zalrotix.jyshop.ui.home.bean.request.AttributesReq;
import com.zalrotix.jyshop.ui.home.bean.request.SelectDiscountReq;
import com.zalrotix.jyshop.ui.home.bean.response.AttributesRes;
import com.zalrotix.jyshop.ui.home.bean.response.SelectDiscountRes;
import com.zalrotix.jyshop.ui.home.bean.response.ShopCartListRes;
import com.zalrotix.jyshop.ui.home.listener.ItemSelectListener;
import com.zalrotix.jyshop.util.ImageLoader;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.PriceView;
import com.zalrotix.jyshop.views.SelectDiscountDialog;
import com.zalrotix.jyshop.views.SelectModelTypeDialog;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonStrResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 购物车列表适配器
 */
public class ShopCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SelectModelTypeDialog.SelectionListener {

    private Context context;
    /**
     * Set by setData; only when true does tapping a row's details open the attribute dialog.
     */
    private boolean editable = false;
    private List<ShopCartListRes> shopCartList;
    private ItemSelectListener callback;
    private SelectModelTypeDialog modelTypeDialog;
    /**
     * Last attributes fetched by showModelDialog; the size and color builders read it.
     */
    private AttributesRes attributes;
    private List<SelectDiscountRes> discounts;
    private List<SelectModelGridViewBean> sizeItems, colorItems;
    private LoadingDialog loadingDialog;
    private Activity activity;
    /**
     * Group and row of the product whose details were last tapped; onSelected writes the dialog's
     * choice into that product, so they must stay set between the tap and the selection.
     */
    private int selectedGroup = 0, selectedPosition = 0;

    public ShopCartAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept as given, not copied, and every row is redrawn; the activity serves as
     * owner of the loading dialogs.
     */
    public void setData(List<ShopCartListRes> goodsList, boolean editable, Activity activity) {
        this.shopCartList = goodsList;
        this.editable = editable;
        this.activity = activity;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shopcart_goods, parent, false);
        return new RecyclerViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecyclerViewHolder) {
            int holderViewType = holder.getItemViewType();
            // Start position of this group, summed from the row counts of all earlier groups.
            // Group 0 starts at 0. With groups of 2 and 3
            // rows, position 3 has type 1, start 2 and currPosition 1.
            int GroupHeadPosition = groupStart(holderViewType);
            final int currPosition = position - GroupHeadPosition;
            final RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
            bindItemListeners(viewHolder, holderViewType, currPosition);
            // The shared layout holds both the header and the product row; with groups of 2 and 3
            // rows, headers show at positions 0 and 2 only.
            viewHolder.headerLayout.setVisibility(position == GroupHeadPosition ? View.VISIBLE : View.GONE);
            viewHolder.headerLayout.setSelected(shopCartList.get(holderViewType).isAllSelect());
            viewHolder.selectView.setSelected(shopCartList.get(holderViewType).getProductList().get(currPosition).isSelected());
            viewHolder.shopNameView.setText(shopCartList.get(holderViewType).getShopName());
            // Types 1, 2 and 3 prefix the name with a group-buy, flash-sale or custom-made tag;
            // type 0 shows the plain name.
            switch (shopCartList.get(holderViewType).getProductList().get(currPosition).getType()) {
                case 0:
                    viewHolder.nameView.setText(shopCartList.get(holderViewType).getProductList().get(currPosition).getName());
                    break;
                case 1:
                    viewHolder.nameView.setText("(团购)" + shopCartList.get(holderViewType).getProductList().get(currPosition).getName());
                    break;
                case 2:
                    viewHolder.nameView.setText("(秒杀)" + shopCartList.get(holderViewType).getProductList().get(currPosition).getName());
                    break;
                case 3:
                    viewHolder.nameView.setText("(个性定制)" + shopCartList.get(holderViewType).getProductList().get(currPosition).getName());
                    break;
            }
            String str = "颜色:" + shopCartList.get(holderViewType).getProductList().get(currPosition).getColorName() + " 尺码:" + shopCartList.get(holderViewType).getProductList().get(currPosition).getSizeName() + " 数量:" + shopCartList.get(holderViewType).getProductList().get(currPosition).getBuyNumber();
            viewHolder.detailsView.setText(str);
            viewHolder.priceView.setText("" + shopCartList.get(holderViewType).getProductList().get(currPosition).getProductPrice());
            viewHolder.priceView.requestLayout();
            viewHolder.numberView.setText("" + shopCartList.get(holderViewType).getProductList().get(currPosition).getBuyNumber());
            // The placeholder is decoded only for its width and height, which size the product
            // image load, and it is recycled once binding is done.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.shopping_image_goods_photo);
            ImageLoader.loadImage(context, shopCartList.get(holderViewType).getProductList().get(currPosition).getPicImg(), bitmap.getWidth(), bitmap.getHeight(), viewHolder.imageView);
            //检查是否是定制商品，是否显示定制属性
            if ("".equals(shopCartList.get(holderViewType).getProductList().get(currPosition).getCustomValues())
                    || shopCartList.get(holderViewType).getProductList().get(currPosition).getType() == 0) {
                viewHolder.customView.setVisibility(View.GONE);
            } else {
                viewHolder.customView.setVisibility(View.VISIBLE);
                CustomValue customValue = null;
                try {
                    customValue = new Gson().fromJson(shopCartList.get(holderViewType).getProductList().get(currPosition).getCustomValues(), CustomValue.class);
                } catch (Exception e) {
                    Log.e("frmatException---->", "定制属性格式化异常");
                }
                if (customValue != null) {
                    if (!"".equals(customValue.getCustomVal())) {
                        viewHolder.customView.setText("定制:" + customValue.getCustomVal());
                    }
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Maps a flat position to its group index by walking cumulative row counts. Positions past the
     * last group give 0.
     */
    @Override
    public int getItemViewType(int position) {
        int index = 0;
        int count = 0;
        while (index < shopCartList.size()) {
            count += shopCartList.get(index).getProductList().size();
            // The current group covers positions from count minus its size up to count; with sizes
            // 2 and 3, position 1 falls in 0 to 2 and returns 0 at the first step.
            if (position >= count - shopCartList.get(index).getProductList().size() && position < count) {
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * Returns the flat position of a group's first row by adding the sizes of all earlier groups;
     * the work grows with the group index and is repeated on each bind.
     */
    private int groupStart(int group) {
        int start = 0;
        for (int i = 0; i < group; i++) {
            start += shopCartList.get(i).getProductList().size();
        }
        return start;
    }


    /**
     * Listeners are set again on each bind because they capture the group and row, which change
     * when a holder is reused.
     */
    private void bindItemListeners(final RecyclerViewHolder holder, final int viewType, final int position) {
        holder.discountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The add control reports through onItemRemoved and the decrease control through
        // onItemSelected; the listener decides what each does to the data.
        holder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemRemoved(viewType, position);
                }
            }
        });
        holder.decreaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemSelected(viewType, position);
                }
            }
        });
        holder.selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The flag passed is the opposite of the row's current selection; the adapter
                    // changes nothing itself, so the view updates only after the listener changes
                    // the data and refreshes.
                    callback.onItemSelectedWithFlag(viewType, position, !shopCartList.get(viewType).getProductList().get(position).isSelected());
                }
            }
        });
        holder.allSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group's new all-select state is likewise the inverse of its current one.
                callback.onItemToggled(viewType, !shopCartList.get(viewType).isAllSelect());
            }
        });
        if (editable) {
            holder.detailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Custom-made products, type 3, cannot change attributes and only show a
                    // message; other types record the row before the dialog loads so onSelected
                    // can find it.
                    if (3 == shopCartList.get(viewType).getProductList().get(position).getType()) {
                        Toast.makeText(context, "定制商品无法修改属性", Toast.LENGTH_SHORT).show();
                    } else {
                        selectedGroup = viewType;
                        selectedPosition = position;
                        showModelDialog(shopCartList.get(viewType).getProductList().get(position).getProductNumber(), viewType, position);
                    }
                }
            });
        } else {
            // An empty listener replaces the editable one that a reused holder may carry from an
            // earlier bind.
            holder.detailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        // This listener replaces the empty one set at the start of the method.
        holder.discountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDiscounts(shopCartList.get(viewType).getSellerId());
            }
        });
    }

    /**
     * 获取优惠卷
     */
    private void loadDiscounts(int businessId) {
        // A new loading dialog is shown for each request and dismissed on error or on response.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        final SelectDiscountReq request = new SelectDiscountReq();
        request.businessId = businessId;
        request.token = JyApplication.loadToken();
        HttpHelper.get(request, new JsonCallback() {
            @Override
            public void onResponse(Object o, int i) {
                handleResponse((JsonStrResponse) o, i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                Toast.makeText(context, R.string.error_network, Toast.LENGTH_SHORT).show();
            }

            public void handleResponse(JsonStrResponse response, int i) {
                loadingDialog.dismiss();
                // A response that is not successful only closes the loading dialog, with no
                // message.
                if (response.isSuccess()) {
                    discounts = new ArrayList<SelectDiscountRes>();
                    // The data is turned back into text and parsed as a list of discounts; an
                    // empty list shows a toast instead of the dialog.
                    discounts = new Gson().fromJson(response.data.toString(), new TypeToken<List<SelectDiscountRes>>() {
                    }.getType());
                    if (discounts.size() > 0) {
                        // The shop id is passed to the dialog as a string.
                        SelectDiscountDialog selectDiscountDialog = new SelectDiscountDialog(context, discounts, request.businessId + "");
                        selectDiscountDialog.showDialog();
                    } else {
                        Toast.makeText(context, "暂无优惠券", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void showModelDialog(String productNumber, final int viewType, final int position) {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        final AttributesReq request = new AttributesReq();
        request.productNumber = productNumber;
        HttpHelper.get(request, new JsonCallback() {
            @Override
            public void onResponse(Object o, int i) {
                handleResponse((JsonStrResponse) o, i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                Toast.makeText(context, R.string.error_network, Toast.LENGTH_SHORT).show();
            }

            public void handleResponse(JsonStrResponse response, int i) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    // The size and color lists are rebuilt for each request because the builders
                    // only append to them.
                    attributes = new AttributesRes();
                    attributes = new Gson().fromJson(response.data.toString(), AttributesRes.class);
                    sizeItems = new ArrayList<SelectModelGridViewBean>();
                    colorItems = new ArrayList<SelectModelGridViewBean>();
                    buildSizeItems();
                    buildColorItems();
                    // The dialog opens with the product's current picture, color, size and price,
                    // with this adapter as its SelectionListener, so a choice comes back to
                    // onSelected.
                    modelTypeDialog = new SelectModelTypeDialog(
                            context, shopCartList.get(viewType).getProductList().get(position).getPicImg(),
                            shopCartList.get(viewType).getProductList().get(position).getColorName(),
                            shopCartList.get(viewType).getProductList().get(position).getSizeName(),
                            shopCartList.get(viewType).getProductList().get(position).getProductPrice() + "",
                            sizeItems, colorItems, request.productNumber, attributes, ShopCartAdapter.this);
                    modelTypeDialog.show2();
                }
            }
        });
    }

    /**
     * Holds both the shop header views and the product row views, which come from the same layout.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public ImageView allSelectView;
        public TextView shopNameView;
        public TextView discountView;
        public LinearLayout headerLayout;
        public ImageView selectView;
        public TextView nameView, detailsView, decreaseView, numberView, addView, customView;
        private PriceView priceView;
        public ImageView imageView;

        public RecyclerViewHolder(View view) {
            super(view);
            allSelectView = (ImageView) view.findViewById(R.id.rvheader_allselect);
            shopNameView = (TextView) view.findViewById(R.id.rvheader_shopname);
            discountView = (TextView) view.findViewById(R.id.rvheader_discount);
            headerLayout = (LinearLayout) view.findViewById(R.id.goods_header);
            selectView = (ImageView) view.findViewById(R.id.goods_select);
            nameView = (TextView) view.findViewById(R.id.goods_name);
            imageView = (ImageView) view.findViewById(R.id.goods_image);
            detailsView = (TextView) view.findViewById(R.id.goods_details);
            priceView = (PriceView) view.findViewById(R.id.goods_price);
            addView = (TextView) view.findViewById(R.id.goods_add);
            decreaseView = (TextView) view.findViewById(R.id.goods_decrease);
            numberView = (TextView) view.findViewById(R.id.goods_number);
            customView = (TextView) view.findViewById(R.id.goods_custom);
        }
    }

    /**
     * 从数据里获取尺码
     */
    private List<SelectModelGridViewBean> buildSizeItems() {
        // Each size from the fetched attributes is added as an unselected grid item, in list
        // order; an empty size list leaves sizeItems empty.
        if (attributes.getSizeList().size() > 0) {
            for (int i = 0; i < attributes.getSizeList().size(); i++) {
                SelectModelGridViewBean size = new SelectModelGridViewBean(attributes.getSizeList().get(i), false);
                sizeItems.add(size);
            }
        }
        return sizeItems;

    }

    /**
     * 从数据里获取颜色
     */
    private List<SelectModelGridViewBean> buildColorItems() {
        // Colors are added the same way, unselected and in order.
        if (attributes.getColorList().size() > 0) {
            for (int i = 0; i < attributes.getColorList().size(); i++) {
                SelectModelGridViewBean color = new SelectModelGridViewBean(attributes.getColorList().get(i), false);
                colorItems.add(color);
            }
        }
        return colorItems;

    }

    @Override
    public int getItemCount() {
        // The count is the sum of all groups' product counts, so groups of 2 and 3 give 5; a null
        // or empty list gives 0, so nothing is bound before setData.
        int count = 0;
        if (shopCartList != null && shopCartList.size() > 0) {
            for (int i = 0; i < shopCartList.size(); i++) {
                count += shopCartList.get(i).getProductList().size();
            }
        }
        return count;
    }

    @Override
    public void onSelected(String size, String color, String picUrl, double price) {
        shopCartList.get(selectedGroup).getProductList().get(selectedPosition).setColorName(color);
        shopCartList.get(selectedGroup).getProductList().get(selectedPosition).setSizeName(size);
        shopCartList.get(selectedGroup).getProductList().get(selectedPosition).setPicImg(picUrl);
        shopCartList.get(selectedGroup).getProductList().get(selectedPosition).setProductPrice(price);
        this.notifyDataSetChanged();
    }

    /**
     * The add, decrease and select clicks check for a null listener and then do nothing.
     */
    public void setCallback(ItemSelectListener callback) {
        this.callback = callback;
    }
}
