/*
 * The same pattern for RecyclerView: holds the item list, reports its size, and passes view
 * creation and binding straight to the subclass's two abstract methods.
 */
package com.zalrotix.wzluelib.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据列表，子类实现
 * {@link #createItemViewHolder} 和 {@link #bindItemViewHolder}
 *
 * @param <T> 列表项类型
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    /**
     * Starts empty, so getItemCount is 0 until setItems.
     */
    protected List<T> items = new ArrayList<T>();
    protected LayoutInflater inflater;

    /**
     * context 和 inflater 在第一次创建 ViewHolder 时从 parent 取得
     */
    public CommonRecyclerAdapter() {
    }

    public CommonRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 替换数据并刷新列表
     */
    public void setItems(List<T> items) {
        // Stores the caller's list by reference and redraws every row; a null list shows no rows.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With the no-argument constructor, the first holder creation takes context and inflater
        // from the RecyclerView, so createItemViewHolder can use inflater with either constructor.
        if (inflater == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
