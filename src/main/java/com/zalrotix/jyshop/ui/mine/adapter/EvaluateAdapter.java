/*
 * Collects a review for each product of an order: a star rating, an anonymity choice, a comment
 * and up to three photos. Each value is written straight back into the row's OrderProductsBean in
 * the inherited items list, so it survives row recycling and can be read from the list later.
 * createItemView caches row views in a holder, then bindRatingAndAnonymity, bindComment and
 * bindGoodsItem attach listeners and restore the saved values, and bindGoodsItem calls
 * renderImages to rebuild the photo strip. The camera tile goes through openImagePicker, which
 * needs storage permission, and tapping a photo opens the viewer for a result on the hosting
 * activity.
 */
package com.zalrotix.jyshop.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.squareup.picasso.Picasso;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.config.AppPermissions;
import com.zalrotix.jyshop.ui.mine.activity.PostPicViewerActivity;
import com.zalrotix.jyshop.ui.mine.bean.response.EvaluateRes;
import com.zalrotix.jyshop.util.ImagePicker;
import com.zalrotix.wzluelib.base.BaseListAdapter;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 内容：评价Adapter。
 */

public class EvaluateAdapter extends BaseListAdapter<EvaluateRes.OrderProductsBean> {
    /**
     * This is one list for the whole adapter. It is handed to the picker, whichever row it comes
     * from.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Upper bound for photos per product: renderImages adds the camera tile only while a row holds
     * fewer than this many, and the same value is passed to the picker.
     */
    private int maxImageCount = 3;
    /**
     * Kept apart from context because the picker is handed this activity and the photo viewer is
     * started for a result through it.
     */
    private Activity activity;

    public EvaluateAdapter(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }


    @Override
    public View createItemView(final int position, View convertView, ViewGroup parent) {
        final EvaluateViewHolder holder;
        if (convertView == null) {
            holder = new EvaluateViewHolder();
            convertView = View.inflate(context, R.layout.adapter_evaluate, null);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.imageLayout);
            holder.ratingBar = (XLHRatingBar) convertView.findViewById(R.id.goodsDescribe);
            holder.hideNameBox = (CheckBox) convertView.findViewById(R.id.isHideName);
            holder.commentEdit = (EditText) convertView.findViewById(R.id.evaluateGoodsContext);
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.evaluate_goodImage);
            convertView.setTag(holder);
        } else {
            holder = (EvaluateViewHolder) convertView.getTag();
        }

        // Listeners are re-attached on every bind for the current position, because a recycled
        // row's old listeners would otherwise write into the previous row's item.
        bindRatingAndAnonymity(holder.ratingBar, holder.hideNameBox, position, holder);
        bindComment(holder.commentEdit, position);
        bindGoodsItem(holder, position);
        return convertView;
    }

    /**
     * 加载商品的数据，如图片
     */
    private void bindGoodsItem(EvaluateViewHolder holder, int position) {
        Picasso.with(context).load(items.get(position).getPicImg()).placeholder(R.mipmap.shopping_image_goods_photo).into(holder.goodsImage);
        renderImages(holder, position);
    }

    /**
     * The listeners are set before the saved values are pushed into the widgets, so a recycled row
     * shows this product's rating and checkbox instead of the last product's. The rating listener
     * stores the bar's selected count as the commodity description.
     */
    private void bindRatingAndAnonymity(final XLHRatingBar ratingBar, final CheckBox hideNameBox, final int position, final EvaluateViewHolder holder) {
        //给每个商品ratingBar设置监听，商品对应规定的值
        ratingBar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int count) {
                items.get(position).setCommodityDescription(holder.ratingBar.getCountSelected());
            }
        });

        hideNameBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anonymity is stored inverted to the checkbox: checked (hide name) stores 0 and
                // unchecked stores 1. The restore step below checks the box when the value equals
                // 0, so the two stay in step.
                if (holder.hideNameBox.isChecked()) {
                    items.get(position).setAnonymity(0);
                } else {
                    items.get(position).setAnonymity(1);
                }
            }

        });
        ratingBar.setCountSelected(items.get(position).getCommodityDescription());
        hideNameBox.setChecked(items.get(position).getAnonymity() == 0);
    }

    /**
     * 监听点评文本框
     */
    private void bindComment(final EditText view, final int position) {
        // The current watcher is kept in the EditText's own tag and removed before setText.
        // Otherwise, setting this row's text on a recycled view would fire the previous row's
        // watcher and copy the text into that row's item.
        Object oldWatcher = view.getTag();
        if (oldWatcher instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        view.setText(items.get(position).getComment());
        // All three callbacks copy the whole field text into the item, so the stored comment
        // follows every edit.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                items.get(position).setComment(view.getText().toString());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                items.get(position).setComment(view.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                items.get(position).setComment(view.getText().toString());
            }
        };
        view.addTextChangedListener(watcher);
        view.setTag(watcher);
    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker(final int position) {
        //判断是否有读SD卡的权限
        if (EasyPermissions.hasPermissions(context, AppPermissions.STORAGE_PERMISSIONS)) {
            // Hands the adapter-wide path list, the photo limit and the row position to the
            // picker; without the storage permission, only a toast appears and nothing opens.
            ImagePicker.pickImages(activity, false, 10001, selectedImagePaths, maxImageCount, position);
        } else {
            Toast.makeText(context, "暂无访问图片权限", Toast.LENGTH_SHORT).show();
        }
    }


    private class EvaluateViewHolder {
        LinearLayout imageLayout;
        XLHRatingBar ratingBar;
        CheckBox hideNameBox;
        EditText commentEdit;
        ImageView goodsImage;
    }

    /**
     * Rebuilds the row's photo strip from scratch: old children are removed, one thumbnail with a
     * delete button is inflated per path (at most three), and a camera tile follows while fewer
     * than maxImageCount paths are held. For example, two paths give two thumbnails plus the tile,
     * while three give three thumbnails and no tile.
     */
    public void renderImages(EvaluateViewHolder holder, final int position) {

        holder.imageLayout.removeAllViews();
        int i = 0;
        for (i = 0; i < items.get(position).getImageArray().size() && i < 3; i++) {
            final int imageIndex = i;
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_evaluateimage, null);
            final ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            ImageView deleteImage = (ImageView) itemView.findViewById(R.id.delete);
            String imagePath = (String) items.get(position).getImageArray().get(imageIndex);
            // The paths are local files, so the file scheme is prefixed before Picasso loads them.
            Picasso.with(context).load("file://" + imagePath).placeholder(R.mipmap.shopping_image_goods_photo).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageIndex < items.get(position).getImageArray().size()) {
                        Intent intent = new Intent(context, PostPicViewerActivity.class);
                        // A new ArrayList copy of the row's paths is passed, so the viewer gets
                        // its own list.
                        intent.putStringArrayListExtra("pics", new ArrayList<>(items.get(position).getImageArray()));
                        // The result returns to the activity under request code 1104, for row listPos.
                        intent.putExtra("position", imageIndex);
                        intent.putExtra("listPos", position);
                        activity.startActivityForResult(intent, 1104);
                    } else {
                        Toast.makeText(context, "最多上传3张图片", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by the captured index and calling notifyDataSetChanged rebuilds the
                    // strip, so the remaining thumbnails get fresh indexes. For example, deleting
                    // index 0 of three paths moves the others to 0 and 1 and brings the camera
                    // tile back.
                    items.get(position).getImageArray().remove(imageIndex);
                    notifyDataSetChanged();
                }
            });
            holder.imageLayout.addView(itemView);
        }
        if (items.get(position).getImageArray().size() < maxImageCount) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_evaluateimage, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            ImageView deleteImage = (ImageView) itemView.findViewById(R.id.delete);
            // The camera tile hides its delete button, and a tap on it opens the picker for this
            // row.
            deleteImage.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.camera);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImagePicker(position);
                }
            });
            holder.imageLayout.addView(itemView);
        }
    }

}
