/*
 * Holds the row list for a ListView and answers count, item and id from it, leaving only row view
 * creation to the subclass; the no-argument constructor works because getView takes context and
 * inflater from the list itself.
 */
package com.zalrotix.wzluelib.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表，子类只需实现 {@link #createItemView}
 *
 * @param <T> 列表项类型
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * Starts empty, so getCount is 0 before setItems.
     */
    protected List<T> items = new ArrayList<T>();
    protected LayoutInflater inflater;

    /**
     * context 和 inflater 在第一次创建列表项时从 parent 取得
     */
    public BaseListAdapter() {
    }

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 替换数据并刷新列表
     */
    public void setItems(List<T> items) {
        // Keeps the caller's list itself, not a copy, so later changes to it appear after the next
        // notifyDataSetChanged; a null list counts as empty.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        return createItemView(position, convertView, parent);
    }

    /**
     * 创建或复用第 position 项的视图
     */
    public abstract View createItemView(int position, View convertView, ViewGroup parent);
}
