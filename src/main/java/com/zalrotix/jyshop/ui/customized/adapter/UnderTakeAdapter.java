/*
 * Binds each undertaken custom order into an expandable card. The top part shows the order's
 * number, creation time and count, and a collapsible section lists requirements parsed with Gson
 * from the order's JSON content: gender, age, type, attribute rows with pictures, and a remark.
 * The expanded state lives on the CustomBean through setOpen and isOpen, so bindItemViewHolder
 * restores it after recycling, while bindListeners wires the toggle and detail clicks. Collapse
 * runs an animation and hideOnAnimationEnd hides the section only when that animation finishes,
 * and the detail click opens CustomDetailActivity with the whole item.
 */
package com.zalrotix.jyshop.ui.customized.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.ui.customized.activity.CustomDetailActivity;
import com.zalrotix.jyshop.ui.customized.bean.CustomJson;
import com.zalrotix.jyshop.ui.customized.bean.response.MyCustomRes;
import com.zalrotix.jyshop.util.AnimationFactory;
import com.zalrotix.jyshop.util.ImageLoader;
import com.zalrotix.wzluelib.base.CommonRecyclerAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 我承接的定制的适配器类
 */
public class UnderTakeAdapter extends CommonRecyclerAdapter<MyCustomRes> {

    /**
     * Expand animation assigned in bindListeners; it stays null until an item with a non-null
     * custom bean has been bound.
     */
    private ScaleAnimation expandAnimation;

    public UnderTakeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new UnderTakeViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_undertake, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof UnderTakeViewHolder) {
            final UnderTakeViewHolder viewHolder = (UnderTakeViewHolder) holder;
            // Hidden first, so an item without a custom bean never shows a section left open by
            // the previous item in a recycled holder.
            viewHolder.needDetailsLayout.setVisibility(View.GONE);
            MyCustomRes.CustomBean res = items.get(position).getCustom();
            if (res != null) {
                // 定制的Id
                viewHolder.idText.setText("定制编号:" + res.getCustomNumber());
                // 定制的时间
                viewHolder.timeText.setText(res.getCreateTime());
                // 定制的件数
                viewHolder.numberText.setText("定制数量:" + res.getCustomCount());
                // 定制的需求
                if (items.get(position).getCustom().isOpen()) {
                    // The toggle layout's selected state mirrors the stored open flag, and the
                    // click listener reads it to choose between expand and collapse.
                    viewHolder.needDetailsLayout.setVisibility(View.VISIBLE);
                    viewHolder.needArrowImage.setImageResource(R.mipmap.open);
                    viewHolder.needToggleLayout.setSelected(true);
                } else {
                    viewHolder.needDetailsLayout.setVisibility(View.GONE);
                    viewHolder.needArrowImage.setImageResource(R.mipmap.close);
                    viewHolder.needToggleLayout.setSelected(false);
                }

                Gson gson = new Gson();
                // The JSON content is converted with toString and parsed on every bind, so the
                // requirement text always reflects the current item.
                CustomJson customJson = gson.fromJson(res.getJsonContent().toString(),
                        new TypeToken<CustomJson>() {
                        }.getType());
                // Requirement text, attribute rows and remark are cleared first, so a recycled
                // holder shows none of the previous item's data when parsing yields null.
                viewHolder.requireOneText.setText("");
                viewHolder.requireDetailsLayout.removeAllViews();
                viewHolder.remarkText.setText("");
                if (customJson != null) {
                    String gender = customJson.getSex();
                    String ages = customJson.getAge();
                    String type = customJson.getType();
                    // Values are joined by string concatenation, so a missing field shows as the
                    // text null on its line.
                    viewHolder.requireOneText.setText("性别:" + gender + "\n年龄:" + ages + "\n定制类型:" + type);

                    if (customJson.getAttr() != null) {
                        addAttrViews(viewHolder, customJson.getAttr());
                    }

                    viewHolder.remarkText.setText(customJson.getRemark());
                }

                bindListeners(viewHolder, position);// 绑定监听
            } else {
                // With no custom bean, the header text is blanked and both click listeners are
                // removed, so taps on a recycled card cannot run listeners bound for another item.
                viewHolder.idText.setText("");
                viewHolder.timeText.setText("");
                viewHolder.numberText.setText("");
                viewHolder.needToggleLayout.setOnClickListener(null);
                viewHolder.detailsText.setOnClickListener(null);
            }
        }
    }

    /**
     * Attaches the toggle and detail listeners for one bound item; both capture the holder and the
     * position given at bind time.
     */
    private void bindListeners(final UnderTakeViewHolder holder, final int position) {
        // The expand animation is a field shared by all holders and is recreated on every bind. An
        // expand click reads the field at click time; each collapse click creates its own animation.
        expandAnimation = AnimationFactory.createExpandAnimation();
        // 对需求的显示与隐藏的监听
        holder.needToggleLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selected state, set during bind to match the stored flag, decides whether
                // this click expands or collapses.
                if (!holder.needToggleLayout.isSelected()) {
                    // The flag is written back to the bean, so a later bind of this position
                    // restores the same state.
                    items.get(position).getCustom().setOpen(true);
                    holder.needDetailsLayout.setVisibility(View.VISIBLE);
                    holder.needDetailsLayout.startAnimation(expandAnimation);
                    holder.needToggleLayout.setSelected(true);
                    holder.needArrowImage.setImageResource(R.mipmap.open);
                } else {
                    items.get(position).getCustom().setOpen(false);
                    Animation collapse = AnimationFactory.createCollapseAnimation();
                    holder.needDetailsLayout.startAnimation(collapse);
                    // The section stays visible while the collapse plays, and the listener
                    // registered here hides it when the animation ends.
                    hideOnAnimationEnd(holder.needDetailsLayout, collapse);
                    holder.needToggleLayout.setSelected(false);
                    holder.needArrowImage.setImageResource(R.mipmap.close);
                }
                // After either direction the attribute rows are rebuilt from the stored JSON.
                // addAttrViews clears the layout first, so rows are not duplicated.
                if (items.get(position).getCustom().getJsonContent().toString() != null) {
                    Gson gson = new Gson();
                    CustomJson customJson = gson.fromJson(items.get(position).getCustom().getJsonContent().toString(),
                            new TypeToken<CustomJson>() {
                            }.getType());
                    if (customJson != null && customJson.getAttr() != null) {
                        addAttrViews(holder, customJson.getAttr());
                    }
                }
            }
        });

        holder.detailsText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skips the launch when the list has shrunk since bind, for example a list of size
                // 3 with a captured position of 5.
                if (items.size() > position) {
                    Intent intent = new Intent(context, CustomDetailActivity.class);
                    // The item goes into the intent as a Serializable extra, and the cast throws
                    // at click time unless the MyCustomRes instance implements Serializable.
                    intent.putExtra("customBean", (Serializable) items.get(position));
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Replaces all rows in the requirement layout with one inflated row per attribute. Each row
     * holds the title with a trailing colon and the attribute's json text as details, plus a
     * picture strip shown only when the attribute has at least one picture.
     */
    private void addAttrViews(final UnderTakeViewHolder holder, List<CustomJson.AttrBean> attrs) {
        holder.requireDetailsLayout.removeAllViews();
        for (int i = 0; i < attrs.size(); i++) {
            // Inflated with no parent, so the row's root layout params from XML are dropped and
            // addView gives it the container's default params.
            View v = LayoutInflater.from(context).inflate(R.layout.item_require, null);
            TextView titletv = (TextView) v.findViewById(R.id.requireTitle);
            TextView detailsetv = (TextView) v.findViewById(R.id.requireDetails);
            LinearLayout imageLayout = (LinearLayout) v.findViewById(R.id.requireImages);
            titletv.setText(attrs.get(i).getTitle() + ":");
            detailsetv.setText(attrs.get(i).getJson());
            if (attrs.get(i).getPicImgs() != null && attrs.get(i).getPicImgs().size() > 0) {
                imageLayout.setVisibility(View.VISIBLE);
                addImageViews(imageLayout, attrs.get(i).getPicImgs());
            } else {
                imageLayout.setVisibility(View.GONE);
            }
            holder.requireDetailsLayout.addView(v);
        }
    }

    /**
     * Appends one inflated cell per picture, loading its URL at 201 by 201 and captioning it with
     * the type name. The strip belongs to a freshly inflated row, so it starts empty.
     */
    private void addImageViews(LinearLayout imageLayout, List<CustomJson.picImgs> picImgs) {
        for (int j = 0; j < picImgs.size(); j++) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_require_image, null);
            ImageView imageIv = (ImageView) v.findViewById(R.id.imageIv);
            TextView imageTv = (TextView) v.findViewById(R.id.imageTv);
            ImageLoader.loadImage(context, picImgs.get(j).getUrl(), 201, 201, imageIv);
            imageTv.setText(picImgs.get(j).getTypeName());
            imageLayout.addView(v);
        }
    }

    /**
     * 监听动画结束，隐藏View
     */
    public void hideOnAnimationEnd(final View view, Animation animation) {
        // Each collapse passes its own animation. The listener removes itself after it fires.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding happens here, at the end of the collapse, so the shrinking content stays
                // visible while the animation runs.
                view.setVisibility(View.GONE);
                animation.setAnimationListener(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Holds the card's header views, the toggle with its arrow, and the collapsible section's
     * requirement views, all looked up once in the constructor.
     */
    class UnderTakeViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout needToggleLayout, needDetailsLayout;// 需求的开关布局、需求的详情布局
        private ImageView needArrowImage;// 需求的开关箭头

        private TextView idText, timeText, numberText, detailsText;// 对应上面部分的定制的信息
        private TextView requireOneText;// 第一个需求文本
        private LinearLayout requireDetailsLayout;// 定制的具体需求对应的布局
        private TextView remarkText;// 备注

        public UnderTakeViewHolder(View itemView) {
            super(itemView);
            // 初始化上部分各控件
            needToggleLayout = (LinearLayout) itemView.findViewById(R.id.undertakeNeedLinear);
            needDetailsLayout = (LinearLayout) itemView.findViewById(R.id.undertakeNeedDetails);
            needArrowImage = (ImageView) itemView.findViewById(R.id.undertakeNeedIv);

            idText = (TextView) itemView.findViewById(R.id.undertakeId);
            timeText = (TextView) itemView.findViewById(R.id.undertakeTime);
            numberText = (TextView) itemView.findViewById(R.id.undertakeNumber);
            detailsText = (TextView) itemView.findViewById(R.id.undertakeDetails);
            // 初始化需求部分各控件
            requireOneText = (TextView) itemView.findViewById(R.id.requireOne);
            requireDetailsLayout = (LinearLayout) itemView.findViewById(R.id.requireDetails);
            remarkText = (TextView) itemView.findViewById(R.id.remark);
        }
    }
}
