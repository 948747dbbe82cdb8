/*
 * Shows favorited goods in a RecyclerView as one flat list built from date groups, each group
 * holding a list of product follows. refreshItems swaps in the group list and the edit flag and
 * redraws everything. getItemCount sums the group sizes, and getItemViewType maps a flat position
 * to its group index. onBindViewHolder turns that group back into an index within the group before
 * filling the row. Taps on a row's select image or body go to the listener as a (group, child)
 * pair.
 */
package com.zalrotix.jyshop.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.mine.bean.response.FavoriteGoodsRes;
import com.zalrotix.jyshop.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FavoriteGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * After refreshItems this holds the caller's list itself; the adapter never copies it.
     */
    private List<FavoriteGoodsRes> favoriteGoods = new ArrayList<>();
    /**
     * When true every row shows its select image; each item's own isSelect flag still decides
     * whether that image is drawn as selected.
     */
    private boolean showSelect = false;
    private OnCollectionListener collectionListener;
    public FavoriteGoodsAdapter(Context context){
        this.context = context;
    }

    /**
     * Must be called before any row is tapped, since the click handlers call the listener with no
     * null check.
     */
    public void SetOnCollectionListener(OnCollectionListener deleteListener){
        collectionListener = deleteListener;
    }

    public void refreshItems(List<FavoriteGoodsRes> productFollowListVOS,boolean isEdit) {
        favoriteGoods = productFollowListVOS;
        showSelect = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_favoritegoods, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder){
            // The view type is the group index set by getItemViewType, so RecyclerView also keeps
            // a separate recycle pool per group.
            int itemType = holder.getItemViewType();
            // position of the item inside its group
            int position2 =0;
            if(0==itemType){
                // Group 0 starts at flat position 0, so the flat position already is the index
                // within the group.
                position2 = position -0;
            }else {
                // The offset is the total size of the earlier groups. With sizes 3,2,4, flat
                // position 6 is in group 2, and 6 - 5 gives index 1.
                int nums = 0;
                for (int i = 0; i < itemType; i++) {
                    nums += favoriteGoods.get(i).getProductFollows().size();
                }
                position2 = position -nums;
            }
            MyHolder viewHolder = (MyHolder)holder;
            // Listeners are set again on every bind because recycled holders would otherwise still
            // report the group and index of their previous item.
            bindClickListeners(viewHolder,itemType,position2);
            if (null!=favoriteGoods){
                // Only a group's first item shows the date, which is index 0 within the group.
                viewHolder.dateTime.setVisibility(position2==0?View.VISIBLE:View.GONE);
                viewHolder.dateTime.setText(favoriteGoods.get(itemType).getFolllowDate());
                if (showSelect){
                    viewHolder.selectImage.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.selectImage.setVisibility(View.GONE);
                }
                if (favoriteGoods.get(itemType).getProductFollows().get(position2).isSelect()){
                    viewHolder.selectImage.setSelected(true);
                }else {
                    viewHolder.selectImage.setSelected(false);
                }
                viewHolder.goodsTitle.setText(favoriteGoods.get(itemType).getProductFollows().get(position2).getProductName());
                viewHolder.goodsPrice.setText("￥"+favoriteGoods.get(itemType).getProductFollows().get(position2).getShowPrice());
                viewHolder.monthSalesCount.setText("月销量"+favoriteGoods.get(itemType).getProductFollows().get(position2).getMonthlySales()+"笔");
                ImageLoader.loadImage(context,favoriteGoods.get(itemType).getProductFollows().get(position2).getPicImg(),291,291, R.mipmap.default_squ,viewHolder.goodsImage);
                // The divider is hidden under the last item of each group, so with a group of 3
                // only indices 0 and 1 show it.
                if (favoriteGoods.get(itemType).getProductFollows().size()-1==position2){
                    viewHolder.goodsLine.setVisibility(View.GONE);
                }else {
                    viewHolder.goodsLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void bindClickListeners(MyHolder viewHolder, final int groupPostion, final int childPostion) {
        viewHolder.selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions are captured at bind time; they stay correct only while the data
                // matches the last notifyDataSetChanged.
                collectionListener.onSelectClick(groupPostion,childPostion);
            }
        });
        viewHolder.goodsLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectionListener.onItemClick(groupPostion,childPostion);
            }
        });
    }

    /**
     * Walks the groups, keeping a running total of sizes, until the position falls in [start,
     * end). Sizes 3,2,4 and position 4 give group 1. A position past every group returns 0.
     */
    @Override
    public int getItemViewType(int position) {
        int groupType =0;
        int childType =0;
        // groupNum is the start of the current group and childType its end (exclusive), both
        // running totals of group sizes.
        int groupNum = 0;
        for (int group = 0; group < favoriteGoods.size(); group++) {//组的下标
            childType += favoriteGoods.get(group).getProductFollows().size();//每个组的size
            if (position >=groupNum && position <childType) {//如果在该范围内
                groupType = group;
                break;
            }
            groupNum = childType;
        }
        return groupType;
    }

    @Override
    public int getItemCount() {
        int nums =0;
        // A null or empty list gives a count of 0.
        if (null!=favoriteGoods && favoriteGoods.size()>0){
            for (int i=0;i<favoriteGoods.size();i++){
               nums+=favoriteGoods.get(i).getProductFollows().size();
            }
        }
        return nums;
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields in the constructor, and
     * each annotated id must exist in adapter_favoritegoods.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dateTime)
        TextView dateTime;
        @BindView(R.id.selectImage)
        ImageView selectImage;
        @BindView(R.id.goodsLinear)
        LinearLayout goodsLinear;
        @BindView(R.id.goodsImage)
        ImageView goodsImage;
        @BindView(R.id.goodsTitle)
        TextView goodsTitle;
        @BindView(R.id.goodsPrice)
        TextView goodsPrice;
        @BindView(R.id.monthSalesCount)
        TextView monthSalesCount;
        @BindView(R.id.shopCartImage)
        ImageView shopCartImage;
        @BindView(R.id.goodsLine)
        View goodsLine;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
