/*
 * Shows a list of picture paths full screen in an ImagePagerFragment and lets the user cancel or
 * delete the picture on screen. The list and the starting page come from the "pics" and "position"
 * intent extras. A pager listener keeps position in step with the page shown, so a delete removes
 * the picture the user is looking at. Cancel closes without setting a result, while delete returns
 * the shortened list as the activity result.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalrotix.image.ImagePagerFragment;
import com.zalrotix.jyshop.R;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.util.DisplayUtil;

import java.util.ArrayList;

/**
 * 晒单图片查看
 */

public class PostPicViewerActivity extends BaseActivity implements View.OnClickListener
{
    private ImagePagerFragment pagerFragment;
    private ArrayList<String> pics;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, because Android rejects
        // window features added after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_post_image_viewer);

        //得到数据
        pics = getIntent().getStringArrayListExtra("pics");
        // position defaults to the first picture when the caller passes no index.
        position = getIntent().getIntExtra("position", 0);
        // With no pictures the screen closes at once and initView never runs.
        if (DisplayUtil.isEmpty(pics))
        {
            finish();
        } else
        {
            initView();
        }
    }

    private void initView()
    {
        pagerFragment = (ImagePagerFragment) getSupportFragmentManager().findFragmentById(R.id.photoPagerFragment);
        // setPictures receives the starting index, so the pager opens on the picture the caller
        // chose.
        pagerFragment.setPictures(pics, position);
        pagerFragment.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // The activity name is needed here because the callback parameter of the same name
                // hides the field. For example, swiping from page 0 to page 2 sets position to 2.
                PostPicViewerActivity.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Only the cancel and delete views get this listener, which initView sets.
        switch (v.getId())
        {
            case R.id.cancel:
                finish();
                break;
            case R.id.delete:
                deleteCurrentPicture();
                break;
        }
    }

    //删除图片
    private void deleteCurrentPicture()
    {
        // Removes the picture on the current page and returns the shortened list with RESULT_OK.
        // The caller receives the list, not the removed index, and the listPos it gave.
        pics.remove(position);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("pics", pics);
        intent.putExtra("listPos", getIntent().getIntExtra("listPos", 0));
        // For example, with pics [a, b, c] and position 1, the result carries [a, c].
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
