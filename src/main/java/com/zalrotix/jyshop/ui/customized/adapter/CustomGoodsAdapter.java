/*
 * Binds product entries into two-column grid cards that show the product picture, name, a row of
 * generated tag views, price and monthly sales, and that open a browser screen when tapped. The
 * list and context come from the CommonRecyclerAdapter base. createItemViewHolder inflates each
 * card and bindItemViewHolder fills it, calling bindTags (which uses addTagView for most tags) and
 * then bindClick.
 */
package com.zalrotix.jyshop.ui.customized.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.customized.bean.response.CustomGoodsRes;
import com.zalrotix.jyshop.ui.webview.BrowserActivity;
import com.zalrotix.jyshop.util.ImageLoader;
import com.zalrotix.wzluelib.base.CommonRecyclerAdapter;
import com.zalrotix.wzluelib.util.DisplayUtil;

/**
 * 可定制商品的适配器类
 */
public class CustomGoodsAdapter extends CommonRecyclerAdapter<CustomGoodsRes.ProductListBean> {

    public CustomGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout params apply while
        // RecyclerView adds the view itself.
        return new CustomGoodsViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_customgoods, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder,
                                   final int position) {
        // Only holders of this adapter's own type are filled; any other holder is left as it is.
        if (holder instanceof CustomGoodsViewHolder) {
            CustomGoodsViewHolder viewHolder = (CustomGoodsViewHolder) holder;
            // 偶数位对应的layout，左间距为0
            if (position % 2 == 0) {
                // Padding values are raw pixels, so position 4 gets a 20 px right gap and position
                // 3 a 20 px left gap, which separates the two columns in the middle.
                viewHolder.contentLayout.setPadding(0, 0, 20, 0);
            } else {// 奇数位对应的layout，右间距为0
                viewHolder.contentLayout.setPadding(20, 0, 0, 0);
            }
            // 商品图片
            ImageLoader.loadImage(context, items.get(position).getPicImg(), DisplayUtil.getScreenWidth(context) / 2,
                    684, R.mipmap.default_hro, viewHolder.image);
            // 商品名
            viewHolder.nameText.setText("" + items.get(position).getName());
            // 商品标签
            bindTags(viewHolder, position);
            // 商品价格
            viewHolder.priceText.setText("￥" + items.get(position).getShowPrice());
            // 商品销量
            viewHolder.saleAmountText.setText("月销量" + items.get(position).getMonthlySales());
            // The listener is replaced on every bind, so a recycled card opens the URL of its
            // current position.
            bindClick(viewHolder, position);// 绑定监听
        }
    }

    /**
     * 设置商品标签
     */
    private void bindTags(CustomGoodsViewHolder viewHolder, int position) {
        // 移除原来的所有标签
        viewHolder.tagLayout.removeAllViews();
        // One LayoutParams instance is shared by every tag added in this bind, and each tag sets
        // the same right margin on it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The custom tag appears only when the customized flag equals 0. It is built inline with
        // the color_searchback background, while addTagView uses remain_account.
        if (items.get(position).getIsCustomized() == 0) {
            TextView customTag = new TextView(context);
            customTag.setText("定制");
            customTag.setTextSize(DisplayUtil.scaleSize(context, 30.0F));
            lp.setMargins(0, 0, DisplayUtil.scaleSize(context, 18.0F), 0);
            customTag.setLayoutParams(lp);
            customTag.setPadding(6, 3, 6, 3);
            customTag.setGravity(Gravity.CENTER);
            customTag.setTextColor(context.getResources().getColor(
                    R.color.white));
            customTag.setBackgroundColor(context.getResources().getColor(
                    R.color.color_searchback));
            viewHolder.tagLayout.addView(customTag);
        }
        // 添加商品是否上新的标签
        if (items.get(position).getIsNew() == 0) {
            // Exactly one of the two new-status tags is always added, so each card ends up with
            // two or three tags.
            addTagView(viewHolder.tagLayout, lp, "上新");
        } else {
            addTagView(viewHolder.tagLayout, lp, "非上新");
        }
        // 添加免邮的标签
        if (items.get(position).getFreight() == 0.00) {
            // Free shipping is chosen by exact equality of the freight with zero, so any other
            // value, such as 0.01, gives the not-free tag.
            addTagView(viewHolder.tagLayout, lp, "包邮");
        } else {
            addTagView(viewHolder.tagLayout, lp, "不包邮");
        }
    }

    /**
     * add the tag of the goods
     */
    public void addTagView(LinearLayout linearLayout, LinearLayout.LayoutParams lp, String tagName) {
        // Builds one tag label with a fixed text size, padding, centred gravity, white text and
        // the remain_account background, then appends it after any tags already in the layout.
        TextView tagText = new TextView(context);
        tagText.setText(tagName);
        tagText.setTextSize(DisplayUtil.scaleSize(context, 30.0F));
        lp.setMargins(0, 0, DisplayUtil.scaleSize(context, 18.0F), 0);
        tagText.setLayoutParams(lp);
        tagText.setPadding(6, 3, 6, 3);
        tagText.setGravity(Gravity.CENTER);
        tagText.setTextColor(context.getResources().getColor(
                R.color.white));
        tagText.setBackgroundColor(context.getResources().getColor(
                R.color.remain_account));
        linearLayout.addView(tagText);
    }

    /**
     * 绑定监听
     */
    private void bindClick(CustomGoodsViewHolder viewHolder, final int position) {
        viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, BrowserActivity.class);
                // The URL is read from the list at click time, using the position captured at
                // bind, and passed to BrowserActivity as the "url" extra.
                intent.putExtra("url", items.get(position).getUrl());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 可定制商品的ViewHolder类
     */
    class CustomGoodsViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;// 商品的图片
        private LinearLayout contentLayout;// 内容显示的布局
        private LinearLayout tagLayout;// 标签的布局
        private TextView nameText, priceText, saleAmountText;// 商品的名称、价格、销量

        /**
         * Resolves each child view once, so binding does not search the hierarchy again for every
         * item.
         */
        public CustomGoodsViewHolder(View itemView) {
            super(itemView);
            // 初始化各控件
            image = (ImageView) itemView.findViewById(R.id.customGoodsImage);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.customGoodsLinear);
            tagLayout = (LinearLayout) itemView.findViewById(R.id.customGoodsTag);
            nameText = (TextView) itemView.findViewById(R.id.customGoodsName);
            priceText = (TextView) itemView.findViewById(R.id.customGoodsPrice);
            saleAmountText = (TextView) itemView.findViewById(R.id.customGoodsSaleAmount);
        }

    }

}
