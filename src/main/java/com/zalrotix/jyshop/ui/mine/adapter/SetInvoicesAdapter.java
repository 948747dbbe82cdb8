/*
 * RecyclerView adapter for the set-invoice rows. Each row inflates activity_set_invoces_item, and
 * its five views are bound by id into MyViewHolder through ButterKnife. Items are typed as Object.
 */
package com.zalrotix.jyshop.ui.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrotix.jyshop.R;
import com.zalrotix.wzluelib.base.CommonRecyclerAdapter;

/**
 * 设置发票适配器
 */

public class SetInvoicesAdapter extends CommonRecyclerAdapter<Object> {



    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // The parent supplies layout params, and the row is not attached here because the
        // RecyclerView adds it itself.
        return new MyViewHolder(inflater.inflate(R.layout.activity_set_invoces_item,parent,false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder is cast to MyViewHolder, and nothing is written into its views here, so rows
        // keep the text from the layout.
        MyViewHolder holder = (MyViewHolder) viewHolder;




    }

    /**
     * Same fields and ids as the manager's holder, except for edit and delete.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.inviceTitle)
        TextView inviceTitle;
        @BindView(R.id.defaultInvoice)
        TextView defaultInvoice;
        @BindView(R.id.companyOrPersonName)
        TextView companyOrPersonName;
        @BindView(R.id.taxpayerIdentificationNumber)
        TextView taxpayerIdentificationNumber;
        @BindView(R.id.setDefaultImageView)
        ImageView setDefaultImageView;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
