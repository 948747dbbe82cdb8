/*
 * Renders each saved address as a list row and passes the row's button taps on to an
 * OrderItemCallback. createItemView inflates a row or reuses a recycled one, keeps its child views
 * in an AddressViewHolder stored as the row's tag, and fills name, phone and address from items.
 * It then calls bindListeners, which wires the set-default, edit and delete controls to the
 * callback's primary, secondary and tertiary actions for that position. The mode given to the
 * constructor decides whether the row's bottom layout is shown. setListener has to be called
 * before any of those controls is tapped, because the click handlers call the listener directly.
 */
package com.zalrotix.jyshop.ui.mine.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.bean.response.MyAddressRes;
import com.zalrotix.wzluelib.base.BaseListAdapter;

public class AddressAdapter extends BaseListAdapter<MyAddressRes> {

    /**
     * Receives the row actions. It is set through setListener and read only inside the click
     * handlers, so it can be set after construction as long as that happens before the first tap.
     */
    private OrderItemCallback listener;
    /**
     * Fixed at construction: 0 shows each row's bottom layout, and any other value hides it.
     */
    private int mode;

    public AddressAdapter(Context context,int mode) {
        super(context);
        this.mode= mode;
    }

    public void setListener(OrderItemCallback listener) {
        this.listener = listener;
    }

    @Override
    public View createItemView(final int position, View convertView, ViewGroup parent) {
        final AddressViewHolder holder;
        // A null convertView means there is no recycled row, so a row is inflated and each child
        // is looked up once. Later calls read the holder back from the tag and skip the
        // findViewById calls.
        if (null == convertView) {
            holder = new AddressViewHolder();
            convertView = View.inflate(context, R.layout.adapter_address, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.address_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.address_phone);
            holder.addressView = (TextView) convertView.findViewById(R.id.address_address);
            holder.defaultView = (ImageView) convertView.findViewById(R.id.address_setdefault);
            holder.editView = (TextView) convertView.findViewById(R.id.address_editor);
            holder.deleteView = (TextView) convertView.findViewById(R.id.address_delete);
            holder.bottomLayout =(LinearLayout) convertView.findViewById(R.id.address_bottom);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }

         // Visibility is set on both branches because a recycled row keeps whatever state an
         // earlier bind left on it.
         if (mode ==0){
             holder.bottomLayout.setVisibility(View.VISIBLE);
         }else {
             holder.bottomLayout.setVisibility(View.GONE);
         }

        //显示最新信息
        holder.nameView.setText(items.get(position).getUserName());
        holder.phoneView.setText(items.get(position).getUserPhone());

        // A default address gets a red marker in front of it. Only the marker is markup; the
        // joined address parts pass through htmlEncode, so a district such as "A&B" becomes
        // "A&amp;B" and still shows as "A&B" instead of being parsed as HTML.
        if (items.get(position).getDefalutFlag() == 1) {
            //默认样式
            String address = "<font color='red'>【默认地址】</font>"+TextUtils.htmlEncode(items.get(position).getProvinceName()+items.get(position).getCityName()+items.get(position).getDistrictName()+items.get(position).getUserAdress());
            // The fromHtml overload with flags exists only from API 24 (N). Older devices use the
            // single-argument form, which parses the same way as FROM_HTML_MODE_LEGACY.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.addressView.setText(Html.fromHtml(address, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.addressView.setText(Html.fromHtml(address));
            }
        } else {
            //非默认
            holder.addressView.setText(items.get(position).getProvinceName()+items.get(position).getCityName()+items.get(position).getDistrictName()+items.get(position).getUserAdress());
        }


        //是否是默认状态
        if (items.get(position).getDefalutFlag() == 1) {
            // The selected state mirrors the default flag and is set on both branches, so a
            // recycled row never keeps the look of an earlier default row.
            holder.defaultView.setSelected(true);
        }else {
            holder.defaultView.setSelected(false);
        }

        // Listeners are bound again on every call, so a recycled row's handlers refer to its new
        // position and not the one it last showed.
        bindListeners(holder,position);



        return convertView;
    }

    /**
     * 设置按钮事事件
     */
    private void bindListeners(AddressViewHolder holder, final int position) {

        //设置默认按钮
        holder.defaultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Tapping set-default on the row that is already the default does nothing; only a
              // row whose flag is not 1 calls onPrimaryAction.
              if (items.get(position).getDefalutFlag() !=1){
                  listener.onPrimaryAction(position);
              }

            }
        });

        //进入修改
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit is passed on with the row position only; the callback looks up the item
                // itself.
                listener.onSecondaryAction(position);
            }
        });

        //删除
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete is passed on by position; removing the item and refreshing the list
                // happen outside this adapter.
                listener.onTertiaryAction(position);
            }
        });

    }




    /**
     * Holds a row's child views so a recycled row can be rebound without searching its view tree
     * again.
     */
    private class AddressViewHolder {
        private TextView nameView;//用户姓名
        private TextView phoneView;//用户手机号
        private TextView addressView;//地址
        private ImageView defaultView;//设为默认
        private TextView editView;//编辑按钮
        private TextView deleteView;//删除按钮
        private LinearLayout bottomLayout; //底部layout


    }



}
