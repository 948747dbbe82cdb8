/*
 * Shows a list of image paths or web addresses as full-screen pages that swipe left and right.
 * onCreateView builds the ViewPager and its adapter. setPictures then swaps in the list and jumps
 * to a page, so it needs onCreateView to have run first, because adapter and viewPager are null
 * before that. The adapter reads the shared pictures field on each call, creating one ImageView
 * per page and loading it with Glide.
 */
package com.zalrotix.image;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 全屏左右滑动查看图片，在布局中以 &lt;fragment&gt; 声明
 */
public class ImagePagerFragment extends Fragment {

    private ViewPager viewPager;
    private PicturePagerAdapter adapter;
    /**
     * Starts empty so getCount returns 0 before any setPictures call.
     */
    private ArrayList<String> pictures = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_fragment_pager, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.image_pager);
        adapter = new PicturePagerAdapter();
        viewPager.setAdapter(adapter);
        return view;
    }

    /**
     * 设置要显示的图片并跳到指定位置
     *
     * @param paths    图片本地路径或网络地址
     * @param position 起始位置
     */
    public void setPictures(ArrayList<String> paths, int position) {
        // Keeps the caller's list object itself, so later changes to that list show up in the
        // adapter.
        pictures = paths;
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(position, false);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 宿主按下返回键时调用，由预览页执行宿主给的返回动作（如弹出返回栈）
     */
    public void setBackPressedCallback(Runnable callback) {
        callback.run();
    }

    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView as the page key, so an identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(ImagePagerFragment.this).load(pictures.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Cancels any pending Glide load into this view before it leaves the pager.
            Glide.clear(view);
            container.removeView(view);
        }
    }
}
