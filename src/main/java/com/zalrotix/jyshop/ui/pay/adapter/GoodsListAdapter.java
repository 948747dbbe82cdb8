/*
 * Supplies RecyclerView rows for a goods list. createItemViewHolder inflates
 * activity_goods_list_item, and MyViewHolder fills its five annotated view fields through
 * ButterKnife in its own constructor.
 */
package com.zalrotix.jyshop.ui.pay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrotix.jyshop.R;
import com.zalrotix.wzluelib.base.CommonRecyclerAdapter;

public class GoodsListAdapter extends CommonRecyclerAdapter<Object> {
    public GoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false lets the parent's layout params apply while leaving the
        // attaching to RecyclerView.
        return new MyViewHolder(inflater.inflate(R.layout.activity_goods_list_item, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goodImage)
        ImageView goodImage;
        @BindView(R.id.goodsTitle)
        TextView goodsTitle;
        @BindView(R.id.goodsStands)
        TextView goodsStands;
        @BindView(R.id.goodsPrice)
        TextView goodsPrice;
        @BindView(R.id.singleGoodsLayout)
        LinearLayout singleGoodsLayout;

        public MyViewHolder(View view) {
            super(view);
            // The fields are null until this bind runs; the view passed in is the root the ids are
            // looked up under.
            ButterKnife.bind(this, view);

        }
    }
}
