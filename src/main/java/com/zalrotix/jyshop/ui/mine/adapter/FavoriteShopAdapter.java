/*
 * Shows followed shops in a RecyclerView as a flat list made from date groups, each holding its
 * shop entries. getItemCount adds up the group sizes, and getItemViewType returns the group a flat
 * position falls in. onBindViewHolder subtracts the earlier groups' sizes to find the shop inside
 * that group. refreshItems replaces the groups and the edit flag and redraws all rows. Clicks on
 * the select image or the row body are passed to the listener with the group and child indices.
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
import com.zalrotix.jyshop.ui.mine.bean.response.FavoriteShopRes;
import com.zalrotix.jyshop.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FavoriteShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    /**
     * refreshItems keeps the caller's list as-is; each group's getUserFocusShopVOS list gives that
     * group's rows.
     */
    private List<FavoriteShopRes> favoriteShops = new ArrayList<>();
    /**
     * Turns on the select image in every row while editing; whether it shows as selected comes
     * from the shop's isSelect.
     */
    private boolean showSelect = false;
    private OnCollectionListener collectionListener;
    public FavoriteShopAdapter(Context context){
        this.context = context;
    }

    /**
     * Set this before rows can be tapped, because both click handlers call it directly.
     */
    public void SetOnCollectionListener(OnCollectionListener deleteListener){
        collectionListener = deleteListener;
    }

    public void refreshItems(List<FavoriteShopRes> userFocusShopVOS,boolean isEdit) {
        favoriteShops = userFocusShopVOS;
        showSelect = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_favoriteshop, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder){
            // This is the group index from getItemViewType; using it as view type also gives each
            // group its own holder pool in RecyclerView.
            int itemType = holder.getItemViewType();
            // position of the item inside its group
            int position2 =0;
            if(0==itemType){
                // The first group begins at flat position 0, so no offset is needed.
                position2 = position -0;
            }else {
                // Subtracts the summed sizes of all earlier groups. With
                // sizes 2,3, flat position 3 is group 1, index 1.
                int nums = 0;
                for (int g = 0; g < itemType; g++) {
                    nums += favoriteShops.get(g).getUserFocusShopVOS().size();
                }
                position2 = position -nums;
            }
            MyHolder viewHolder = (MyHolder)holder;
            // Listeners are registered again on each bind so a reused holder reports this item's
            // group and index, not an older one's.
            bindClickListeners(viewHolder,itemType,position2);
            if (null!=favoriteShops){
                viewHolder.dateTime.setText(favoriteShops.get(itemType).getFocusDate());
                if (showSelect){
                    viewHolder.selectImage.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.selectImage.setVisibility(View.GONE);
                }
                if (favoriteShops.get(itemType).getUserFocusShopVOS().get(position2).isSelect()){
                    viewHolder.selectImage.setSelected(true);
                }else {
                    viewHolder.selectImage.setSelected(false);
                }
                viewHolder.shopName.setText(favoriteShops.get(itemType).getUserFocusShopVOS().get(position2).getShopName());
                // Shows the shop's focus count with a fixed suffix.
                viewHolder.shopWatch.setText(favoriteShops.get(itemType).getUserFocusShopVOS().get(position2).getFocusNum()+"人已关注");
                ImageLoader.loadImage(context,favoriteShops.get(itemType).getUserFocusShopVOS().get(position2).getLogoUrl(),150,150, R.mipmap.default_squ,viewHolder.shopImage);
                // Hides the divider under a group's last shop: for a group of 2, index 1 has none
                // and index 0 keeps it.
                if (favoriteShops.get(itemType).getUserFocusShopVOS().size()-1==position2){
                    viewHolder.shopLine.setVisibility(View.GONE);
                }else {
                    viewHolder.shopLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void bindClickListeners(MyHolder viewHolder, final int groupPostion, final int childPostion) {
        viewHolder.selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // groupPostion and childPostion are final copies fixed at bind time, valid until
                // the data changes and rows are rebound.
                collectionListener.onSelectClick(groupPostion,childPostion);
            }
        });
        viewHolder.shopLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectionListener.onItemClick(groupPostion,childPostion);
            }
        });
    }

    /**
     * Finds the group whose [start, end) range holds the position, using a running sum of group
     * sizes. Sizes 2,3 and position 2 give group 1.
     */
    @Override
    public int getItemViewType(int position) {
        int groupType =0;
        int childType =0;
        // groupNum and childType are the start and exclusive end of the group being checked.
        int groupNum = 0;
        for (int group = 0; group < favoriteShops.size(); group++) {//组的下标
            childType += favoriteShops.get(group).getUserFocusShopVOS().size();//每个组的size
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
        // A null list counts as 0 rows, the same as an empty one.
        if (null!=favoriteShops && favoriteShops.size()>0){
            for (int i=0;i<favoriteShops.size();i++){
               nums+=favoriteShops.get(i).getUserFocusShopVOS().size();
            }
        }
        return nums;
    }

    /**
     * One shop row; the constructor binds the annotated fields through ButterKnife, so each id
     * must be present in adapter_favoriteshop.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dateTime)
        TextView dateTime;
        @BindView(R.id.selectImage)
        ImageView selectImage;
        @BindView(R.id.shopLinear)
        LinearLayout shopLinear;
        @BindView(R.id.shopImage)
        ImageView shopImage;
        @BindView(R.id.shopName)
        TextView shopName;
        @BindView(R.id.shopWatch)
        TextView shopWatch;
        @BindView(R.id.shopLine)
        View shopLine;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
