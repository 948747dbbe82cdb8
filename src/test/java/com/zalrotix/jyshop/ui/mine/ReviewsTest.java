/*
 * Tests the review screens: OrderEvaluateActivity for a first review, OrderAppendEvaluateActivity
 * for a follow-up, the PostPicViewerActivity preview, the MultiImageSelectorActivity picker and
 * the full-screen ImageViewerActivity. Robolectric does not run screens started for a result, so
 * the helpers play both sides. tapCamera takes the request a screen started, picked or
 * deleteInPreview builds that answer, or runs the other screen, and hands it back through
 * receiveResult, and waitForServer then lets the screen update. Stars are given by touch events at
 * a star's centre. Each product's pictures sit in an imageLayout strip whose last child is the
 * camera tile, until three pictures are picked.
 */
package com.zalrotix.jyshop.ui.mine;

import com.zalrotix.jyshop.ShopCase;

import static com.zalrotix.jyshop.Shop.click;
import static com.zalrotix.jyshop.Shop.picture;
import static com.zalrotix.jyshop.Shop.text;
import static com.zalrotix.jyshop.Shop.waitForServer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.zalrotix.image.ImagePagerFragment;
import com.zalrotix.image.ImageViewerActivity;
import com.zalrotix.image.MultiImageSelectorActivity;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.Shop;
import com.zalrotix.jyshop.config.AppPermissions;
import com.zalrotix.jyshop.ui.mine.activity.MyOrderActivity;
import com.zalrotix.jyshop.ui.mine.activity.MyOrderDetailActivity;
import com.zalrotix.jyshop.ui.mine.activity.OrderAppendEvaluateActivity;
import com.zalrotix.jyshop.ui.mine.activity.OrderEvaluateActivity;
import com.zalrotix.jyshop.ui.mine.activity.PostPicViewerActivity;
import com.zalrotix.jyshop.ui.mine.adapter.EvaluateAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reviews and pictures: rating an order with pictures, the follow-up review, the
 * preview that deletes a picked picture, the picture picker and the full-screen viewer, through
 * the app's screens against stubs/shop-server. Users 13814000001 and 13814000003..06 and their
 * orders 1401 and 1403..1406 are seeded in data.json.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest extends ShopCase {

    /** Touches star n of the bar, as a finger does. */
    private static void rate(View bar, int stars) {
        // The bar is taken as five equal stars, and the touch goes to the centre of star n: with a
        // width of 500 and 4 stars, x = 500 × 3.5 / 5 = 350, inside the fourth star's span of
        // 300–400.
        float x = bar.getWidth() * (stars - 0.5f) / 5;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        // The read-back shows that the bar counted the touch, rather than the touch missing it.
        assertEquals(stars, ((XLHRatingBar) bar).getCountSelected());
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // The intent must target the expected screen, so a tap that leads elsewhere fails here
        // instead of building the wrong activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        waitForServer();
        return started;
    }

    /** The evaluate screen of an order, as the order list starts it; waits for its products. */
    private static OrderEvaluateActivity evaluate(int orderId, int products) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderEvaluateActivity.class);
        OrderEvaluateActivity screen = start(OrderEvaluateActivity.class, intent.putExtra("OrderId", orderId));
        // getChildCount counts only rows on screen, so this wait needs every product row to fit on
        // the screen.
        Shop.waitUntil(() -> rows(screen).getChildCount() == products);
        return screen;
    }

    private static ListView rows(OrderEvaluateActivity screen) {
        return screen.findViewById(R.id.evaluate_lv);
    }

    /** The thumbnails (and camera tile) of product row n. */
    private static LinearLayout images(OrderEvaluateActivity screen, int row) {
        return rows(screen).getChildAt(row).findViewById(R.id.imageLayout);
    }

    /** Taps the camera tile (the last) of an image strip; returns the request it starts. */
    private static ShadowActivity.IntentForResult tapCamera(Activity screen, LinearLayout strip) {
        // The camera tile is the strip's last child, and its inner imageView takes the tap that
        // starts the picker for a result.
        click(strip.getChildAt(strip.getChildCount() - 1).findViewById(R.id.imageView));
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** Hands the screen the pictures the picker returns for its request. */
    private static void picked(Activity screen, ShadowActivity.IntentForResult picker, String... paths) {
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        // "listPos" is echoed back so the screen knows which product row the pictures are for; a
        // request without it falls back to 0.
        Intent result = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(paths)))
                .putExtra("listPos", picker.intent.getIntExtra("listPos", 0));
        // The answer is matched to the picker request, as the system would deliver it.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, result);
        waitForServer();
    }

    private static ViewPager pager(FragmentActivity screen) {
        // The pager sits inside the ImagePagerFragment held in photoPagerFragment, for both the
        // preview and the viewer.
        return ((ImagePagerFragment) screen.getSupportFragmentManager().findFragmentById(R.id.photoPagerFragment)).getViewPager();
    }

    /**
     * Opens the preview the screen asked for, at the given page, deletes that picture and hands
     * the preview's answer back to the screen.
     */
    private static void deleteInPreview(Activity screen, int page) {
        ShadowActivity.IntentForResult viewer = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PostPicViewerActivity.class.getName(), viewer.intent.getComponent().getClassName());
        // The preview is built from the intent the screen sent, so it gets the same pictures and
        // start page.
        ActivityController<PostPicViewerActivity> pics = Robolectric.buildActivity(PostPicViewerActivity.class, viewer.intent).setup();
        // The start page equals the position of the tapped thumbnail.
        assertEquals(page, pager(pics.get()).getCurrentItem());
        click(pics.get().findViewById(R.id.delete));
        assertTrue(pics.get().isFinishing());
        // The finished preview is taken through its last lifecycle steps before its result is
        // read, as the system does.
        pics.pause().stop().destroy(); // as the system does with a finished screen
        // The preview's own result code and data go back to the screen that asked.
        shadowOf(screen).receiveResult(viewer.intent, shadowOf(pics.get()).getResultCode(), shadowOf(pics.get()).getResultIntent());
        waitForServer();
    }

    private static void submit(Activity screen) {
        click(screen.findViewById(R.id.right_text));
    }

    /** The order list of MyOrderActivity at a tab, once the server has answered. */
    private static ListView orderList(MyOrderActivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.myOrderTabLayout)).getTabAt(tab).select();
        // The tag is the one FragmentPagerAdapter gives a page, and the fragment exists only once
        // its tab is selected.
        String tag = "android:switcher:" + R.id.myOrderViewpager + ":" + tab;
        Shop.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        waitForServer();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.myorderListView);
    }

    /** Two products rated from the order list, the first with a picture. */
    @Test
    @Config(qualifiers = "h1000dp") // both product rows on screen
    public void rateAnOrderOfTwoProductsWithAPicture() throws Exception {
        Shop.login("13814000001", "123456");
        // Without this grant, tapping the camera tile only shows a toast, as the last test checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissions.IMAGE_PERMISSIONS);
        // Position 3 opens the to-review tab, and the same intent reopens it after the review.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("position", 3);
        MyOrderActivity orders = start(MyOrderActivity.class, tab);
        ListView list = orderList(orders, 3);
        View order = list.getAdapter().getView(0, null, list);
        assertEquals("待评价", text(order, R.id.orderState));
        assertEquals("评价晒单", text(order, R.id.myorder_left));
        click(order.findViewById(R.id.myorder_left));
        OrderEvaluateActivity screen = start(OrderEvaluateActivity.class, shadowOf(orders).getNextStartedActivity());
        Shop.waitUntil(() -> rows(screen).getChildCount() == 2);
        EvaluateAdapter items = (EvaluateAdapter) rows(screen).getAdapter();
        // a row view reused for another product writes only the product it now shows
        View reused = items.getView(0, null, rows(screen));
        // The view first shown for product 0 is rebound to product 1, so text typed into it must
        // reach item 1 and leave item 0's comment null.
        items.getView(1, reused, rows(screen)); // the row now shows product 1
        ((EditText) reused.findViewById(R.id.evaluateGoodsContext)).setText("好");
        assertNull(items.getItem(0).getComment());
        assertEquals("好", items.getItem(1).getComment());

        // One picture for row 0 gives a strip of two: the thumbnail and the camera tile.
        picked(screen, tapCamera(screen, images(screen, 0)), picture("shirt.png"));
        Shop.waitUntil(() -> images(screen, 0).getChildCount() == 2); // the picture and the camera tile
        for (int i = 0; i < 2; i++) {
            View row = rows(screen).getChildAt(i);
            // Row 0 gets 5 stars and row 1 gets 4, each with its own comment.
            rate(row.findViewById(R.id.goodsDescribe), 5 - i);
            ((EditText) row.findViewById(R.id.evaluateGoodsContext)).setText("做工不错" + i);
        }
        rate(screen.findViewById(R.id.goodsDescribel_logistics), 5);
        rate(screen.findViewById(R.id.goodsDescribel_attitude), 4);
        // Tapping the toggle on row 1 changes only that product's flag from 1 to 0, while row 0
        // stays at 1.
        click(rows(screen).getChildAt(1).findViewById(R.id.isHideName));
        assertEquals(1, items.getItem(0).getAnonymity()); // 匿名 untouched: not anonymous
        assertEquals(0, items.getItem(1).getAnonymity());
        submit(screen);
        Shop.waitUntil(screen::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        // The to-review tab is reopened, and the order now shows as reviewed.
        ListView after = orderList(start(MyOrderActivity.class, tab), 3);
        assertEquals("已评价", text(after.getAdapter().getView(0, null, after), R.id.orderState));
    }

    /** A follow-up with a picture, after one of two was deleted in the preview. */
    @Test
    public void addAFollowUpReviewFromTheOrderDetail() throws Exception {
        Shop.login("13814000003", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissions.IMAGE_PERMISSIONS);
        // The detail takes its id in "orderId", while the review screens use "OrderId".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class).putExtra("orderId", 1403);
        MyOrderDetailActivity detail = start(MyOrderDetailActivity.class, intent);
        ListView products = detail.findViewById(R.id.myorder_detail__lv);
        View product = products.getAdapter().getView(0, null, products);
        // A product already reviewed offers a follow-up on its right button.
        assertEquals("追加评价", text(product, R.id.right));
        click(product.findViewById(R.id.right));
        OrderAppendEvaluateActivity screen = start(OrderAppendEvaluateActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("碎花连衣裙", text(screen, R.id.text_name));

        LinearLayout strip = screen.findViewById(R.id.imageLayout);
        // Two pictures make a strip of three; the thumbnail at index 1 (the second picture) opens
        // the preview at page 1.
        picked(screen, tapCamera(screen, strip), picture("front.png"), picture("back.png"));
        assertEquals(3, strip.getChildCount());
        click(strip.getChildAt(1).findViewById(R.id.imageView));
        deleteInPreview(screen, 1);
        assertEquals(2, strip.getChildCount()); // front.png and the camera tile

        ((EditText) screen.findViewById(R.id.evaluateGoodsContext)).setText("洗过一次没有缩水");
        submit(screen);
        Shop.waitUntil(screen::isFinishing);
        assertEquals("追加评价成功", ShadowToast.getTextOfLatestToast());

        MyOrderDetailActivity again = start(MyOrderDetailActivity.class, intent);
        // After the follow-up, the order's detail offers delete on its left button.
        assertEquals("删除订单", text(again, R.id.myorder_detail_tv_left));
    }

    /** A picture handed back while the order is not loaded (here its load failed) shows in the strip. */
    @Test
    public void aPictureReturnedBeforeTheOrderLoadedIsShown() throws Exception {
        Shop.login("13814000003", "123456");
        // No order 999 is seeded, so the screen's load fails and the order is never known.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderAppendEvaluateActivity.class).putExtra("OrderId", 999);
        OrderAppendEvaluateActivity screen = start(OrderAppendEvaluateActivity.class, intent);
        Intent result = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture("front.png"))));
        // onActivityResult is protected on Activity, so it is called by reflection to hand the
        // picture straight to the screen.
        ReflectionHelpers.callInstanceMethod(screen, "onActivityResult", ClassParameter.from(int.class, 10001),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, result));
        // The strip shows the picture and the camera tile even though the order never loaded.
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.imageLayout)).getChildCount());
    }

    /** The preview of a product's second picture deletes that one; the row keeps the first. */
    @Test
    public void previewAndDeleteAPickedPicture() throws Exception {
        Shop.login("13814000005", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissions.IMAGE_PERMISSIONS);
        OrderEvaluateActivity screen = evaluate(1405, 1);
        String front = picture("front.png");
        // front and back give a strip of three, with back at index 1.
        picked(screen, tapCamera(screen, images(screen, 0)), front, picture("back.png"));
        Shop.waitUntil(() -> images(screen, 0).getChildCount() == 3);

        click(images(screen, 0).getChildAt(1).findViewById(R.id.imageView));
        deleteInPreview(screen, 1);
        Shop.waitUntil(() -> images(screen, 0).getChildCount() == 2);
        // Deleting page 1 removes back from the product's picture list, which then holds front
        // alone.
        assertEquals(Arrays.asList(front), ((EvaluateAdapter) rows(screen).getAdapter()).getItem(0).getImageArray());
    }

    /**
     * The picker lists the pictures the media store holds; at most 3 are picked for a
     * product, which then shows no camera tile; a thumbnail still opens its preview.
     */
    @Test
    public void pickPicturesFromTheMediaStore() throws Exception {
        // The fake provider is registered under the media store's authority, so the picker's query
        // finds the rows inserted below.
        Robolectric.buildContentProvider(FakeMediaProvider.class).create(MediaStore.AUTHORITY);
        for (int i = 1; i <= 4; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + i + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri uri = RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver()
                    .query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                // Each inserted row gets a DATA path, and an image file is written there so that
                // the picker's entries point at real files.
                row.moveToFirst();
                File file = new File(row.getString(0));
                file.getParentFile().mkdirs();
                picture(file);
            }
        }
        Shop.login("13814000004", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissions.IMAGE_PERMISSIONS);
        OrderEvaluateActivity screen = evaluate(1404, 1);
        ShadowActivity.IntentForResult request = tapCamera(screen, images(screen, 0));
        MultiImageSelectorActivity picker = start(MultiImageSelectorActivity.class, request.intent);
        GridView grid = picker.findViewById(R.id.image_gridview);
        // The grid shows the camera tile at position 0 and then the four pictures.
        Shop.waitUntil(() -> grid.getAdapter().getCount() == 5); // the camera tile and 4 pictures
        View commit = picker.findViewById(R.id.commit);
        // Commit stays disabled while nothing is picked.
        assertFalse(commit.isEnabled());
        for (int i = 1; i <= 4; i++) {
            // Positions 1 to 4 skip the camera tile; the fourth pick is over the limit of 3, so it
            // is refused with a toast and the label stays at 3/3.
            grid.performItemClick(null, i, i);
        }
        assertEquals("最多只能选择3张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(3/3)", text(picker, R.id.commit));
        click(commit);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<String> paths = result.getStringArrayListExtra("select_result");
        assertEquals(3, paths.size());
        // The returned paths are the files written above, so the first one exists on disk.
        assertTrue(new File(paths.get(0)).isFile());

        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), result);
        waitForServer();
        // With three pictures, the maximum, the strip has no camera tile and holds three children.
        Shop.waitUntil(() -> images(screen, 0).getChildCount() == 3); // no camera tile
        // The first thumbnail still starts the preview, even without a camera tile.
        click(images(screen, 0).getChildAt(0).findViewById(R.id.imageView));
        assertEquals(PostPicViewerActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Pictures full screen, page by page, and the shown one saved. */
    @Test
    public void viewPicturesFullScreenAndSaveOne() throws Exception {
        String second = picture("second.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class)
                .putStringArrayListExtra("pics", new ArrayList<>(Arrays.asList(picture("first.png"), second)));
        ImageViewerActivity viewer = start(ImageViewerActivity.class, intent);
        assertEquals("1 / 2", text(viewer, R.id.index));
        // Setting the page without a smooth scroll fires the same page change a finished swipe
        // does, and the index text follows it.
        pager(viewer).setCurrentItem(1, false); // as a swipe to the next page ends
        assertEquals("2 / 2", text(viewer, R.id.index));
        click(viewer.findViewById(R.id.save));
        // Saving finishes later than the click, so the test waits for any toast to appear.
        Shop.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The picture is saved under data/image in the app's external files directory, and the
        // toast names that directory with a trailing slash.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "data/image");
        assertEquals("保存成功, 目录:" + dir.getPath() + "/", ShadowToast.getTextOfLatestToast());
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // Exactly one file is saved, and its bytes match the second picture, the one shown.
        assertArrayEquals(Files.readAllBytes(new File(second).toPath()), Files.readAllBytes(saved[0].toPath()));

        // With an empty picture list, the viewer finishes as soon as it is created.
        ImageViewerActivity empty = start(ImageViewerActivity.class, new Intent(intent).putStringArrayListExtra("pics", new ArrayList<>()));
        assertTrue(empty.isFinishing());
    }

    /**
     * The review needs the shop's two ratings and each product's; picking needs the storage
     * permission; the server refuses an order that is reviewed already, and the screen stays.
     */
    @Test
    public void ratingsAreRequiredAndAReviewedOrderIsRefused() {
        Shop.login("13814000006", "123456");
        OrderEvaluateActivity screen = evaluate(1406, 1);
        // No permission has been granted in this test, so tapping the camera tile only shows the
        // permission toast.
        tapCamera(screen, images(screen, 0));
        assertEquals("暂无访问图片权限", ShadowToast.getTextOfLatestToast());

        // Submitting checks the ratings in order: logistics, then attitude, then each product's
        // description, named by product.
        submit(screen);
        assertEquals("请对物流服务评价星级", ShadowToast.getTextOfLatestToast());
        rate(screen.findViewById(R.id.goodsDescribel_logistics), 4);
        submit(screen);
        assertEquals("请对服务态度评价星级", ShadowToast.getTextOfLatestToast());
        rate(screen.findViewById(R.id.goodsDescribel_attitude), 4);
        submit(screen);
        assertEquals("请对碎花连衣裙描述评价星级", ShadowToast.getTextOfLatestToast());

        // Once all three ratings are given, the review is sent, and the server refuses it because
        // the order is already reviewed.
        rate(rows(screen).getChildAt(0).findViewById(R.id.goodsDescribe), 3);
        submit(screen);
        Shop.waitUntil(() -> "该订单不能评价".equals(ShadowToast.getTextOfLatestToast()));
        // Waiting for the server after the toast makes sure no answer is still pending when the
        // screen is checked to be open.
        waitForServer();
        assertFalse(screen.isFinishing());
    }
}
