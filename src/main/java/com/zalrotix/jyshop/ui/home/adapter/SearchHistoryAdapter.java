/*
 * Shows search-history strings in a list through the plain BaseAdapter contract. setHistory
 * replaces the backing list and notifies observers. After that, getCount, getItem and getView all
 * read from the new list, and item ids are simply the positions.
 */
package com.zalrotix.jyshop.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrotix.jyshop.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so getCount returns 0 before setHistory is called.
     */
    private List<String> history = new ArrayList<>();

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setHistory(List<String> s) {
        // The given list is stored by reference, so later changes to it show up here once the list
        // is redrawn. It must not be null, since getCount calls size on it.
        history = s;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return history.size();
    }

    @Override
    public Object getItem(int position) {
        return history.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id changes whenever entries before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryHolder holder;
        if (convertView == null) {
            holder = new SearchHistoryHolder();
            convertView = View.inflate(context, R.layout.adapter_searchhistory, null);
            holder.text = (TextView) convertView.findViewById(R.id.searchHistoryTv);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryHolder) convertView.getTag();
        }
        // Concatenating with "" turns a null entry into the text "null" rather than passing null
        // to setText.
        holder.text.setText("" + history.get(position));
        return convertView;
    }

    private class SearchHistoryHolder {
        private TextView text;
    }
}
