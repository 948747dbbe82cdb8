/*
 * Robolectric tests that drive the cart tab of HomeActivity. Each test logs in with a phone number
 * that picks which cart the server returns, then opens the tab through openCart. It then taps rows
 * and bottom-bar controls through the small helpers and checks row text, selection state, the
 * PriceView total, dialogs, toasts and started intents. openCart sets the fields home and list,
 * and every helper reads them, so openCart must run before any helper; calling it again replaces
 * both. Server answers arrive asynchronously, so the tests wait through Shop.waitUntil and
 * Shop.waitServed rather than asserting straight after a tap.
 */
package com.zalrotix.jyshop.ui.home;

import com.zalrotix.jyshop.ShopCase;

import static com.zalrotix.jyshop.Shop.click;
import static com.zalrotix.jyshop.Shop.text;
import static com.zalrotix.jyshop.Shop.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.Shop;
import com.zalrotix.jyshop.ui.home.activity.HomeActivity;
import com.zalrotix.jyshop.ui.home.bean.response.ShopCartListRes;
import com.zalrotix.jyshop.ui.home.fragment.ShopCartFragment;
import com.zalrotix.jyshop.ui.pay.activity.ComfirmOrderActivity;
import com.zalrotix.jyshop.views.PriceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The cart tab through HomeActivity against stubs/shop-server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ShopCartTest extends ShopCase {

    /**
     * The activity under test; openCart and the empty-cart test replace it, and the helpers always
     * read the latest one.
     */
    private HomeActivity home;
    /**
     * The cart's RecyclerView inside the cart fragment, looked up again on each openCart.
     */
    private RecyclerView list;

    /** Logs in, opens Home and presses the cart tab; waits for the cart loads it starts. */
    private void openCart(String phone) throws InterruptedException {
        // Every test account shares this password; only the phone number varies, and it selects
        // the cart fixture.
        Shop.login(phone, "123456");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits on a condition that is already true, giving the activity's startup work a turn
        // before the tab is pressed.
        Shop.waitUntil(() -> true);
        // The cart fragment's views exist only after this tab is pressed, so the recycler view
        // cannot be looked up before it.
        home.findViewById(R.id.businessLinear).performClick();
        Shop.waitUntil(() -> home.findViewById(R.id.shopcart_recycleview) != null);
        list = home.findViewById(R.id.shopcart_recycleview);
        // onCreateView and onResume both load the cart: let both answers arrive.
        Thread.sleep(500);
        Shop.waitUntil(() -> true);
    }

    /**
     * Positions are cart lines, not shops: each row carries its own shop header. The holder is
     * null for a position that is not laid out, and .itemView then throws a NullPointerException,
     * so asserting on a row needs it on screen.
     */
    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position, int id) {
        return text(row(position), id);
    }

    private void clickRow(int position, int id) {
        click(row(position).findViewById(id));
    }

    private void clickScreen(int id) {
        click(home.findViewById(id));
    }

    /**
     * The bottom total as the PriceView formats it, with two decimals, such as "0.00" when nothing
     * is ticked.
     */
    private String total() {
        return ((PriceView) home.findViewById(R.id.shopcart_bottom_money)).getValue();
    }

    /** Waits for the dialog that holds this view (the loading dialog comes first). */
    private static Dialog waitForDialog(int viewId) {
        // The loading dialog appears first, so the wait holds out for a showing dialog that
        // contains the wanted view.
        Shop.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void cartShowsTheLinesGroupedByShop() throws Exception {
        openCart("13810000001");
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.goods_header).getVisibility());
        assertEquals("雅致官方旗舰店", rowText(0, R.id.rvheader_shopname));
        assertEquals("纯棉长袖衬衫", rowText(0, R.id.goods_name));
        assertEquals("颜色:白色 尺码:M 数量:2", rowText(0, R.id.goods_details));
        assertEquals("2", rowText(0, R.id.goods_number));
        assertEquals(View.GONE, row(1).findViewById(R.id.goods_header).getVisibility());
        assertEquals("修身羊毛西装", rowText(1, R.id.goods_name));
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.goods_header).getVisibility());
        assertEquals("花语女装店", rowText(2, R.id.rvheader_shopname));
        assertEquals("¥259.0", rowText(2, R.id.goods_price));
        assertEquals("0.00", total());
        assertEquals(View.VISIBLE, home.findViewById(R.id.shopcart_bottom).getVisibility());
    }

    @Test
    public void quantityButtonsChangeTheLineAndTheTotal() throws Exception {
        openCart("13810000001");
        clickRow(0, R.id.goods_add);
        assertEquals("3", rowText(0, R.id.goods_number));
        assertTrue(row(0).findViewById(R.id.goods_select).isSelected());
        assertEquals("597.00", total());
        clickRow(0, R.id.goods_decrease);
        clickRow(0, R.id.goods_decrease);
        clickRow(0, R.id.goods_decrease);
        assertEquals("1", rowText(0, R.id.goods_number));
        assertEquals("199.00", total());
    }

    @Test
    public void aPlusTappedWhileTheCartReloadsActsOnTheShownLines() throws Exception {
        openCart("13810000001");
        int loads = Shop.served("/api/shoppingCart/queryShoppingCarts");
        ShopCartFragment cart = (ShopCartFragment) home.getSupportFragmentManager().findFragmentByTag("3");
        // The fragment is found by the tag "3" that HomeActivity gives the cart tab.
        cart.onBGARefreshLayoutBeginRefreshing(null);
        // the reload has not answered yet: the shown line takes the tap
        row(0).findViewById(R.id.goods_add).performClick();
        assertEquals("597.00", total());
        // Given the request count taken before the refresh, so it waits for the reload's request.
        Shop.waitServed("/api/shoppingCart/queryShoppingCarts", loads);
        assertEquals("2", rowText(0, R.id.goods_number));
        assertEquals("0.00", total());
    }

    @Test
    public void selectingLinesShopsAndAllTotalsTheSelection() throws Exception {
        openCart("13810000001");
        clickRow(2, R.id.goods_select);
        assertEquals("259.00", total());
        assertTrue(row(2).findViewById(R.id.rvheader_allselect).isSelected());
        // One whole shop ticked is not enough for the bottom select-all box.
        assertFalse(home.findViewById(R.id.shopcart_bottom_selectIv).isSelected());
        clickRow(0, R.id.rvheader_allselect);
        assertEquals("1956.00", total());
        assertTrue(row(1).findViewById(R.id.goods_select).isSelected());
        assertTrue(home.findViewById(R.id.shopcart_bottom_selectIv).isSelected());
        clickRow(1, R.id.goods_select);
        assertEquals("657.00", total());
        assertFalse(row(0).findViewById(R.id.rvheader_allselect).isSelected());
        assertFalse(home.findViewById(R.id.shopcart_bottom_selectIv).isSelected());
        clickScreen(R.id.shopcart_bottom_selectIv);
        assertEquals("1956.00", total());
        clickScreen(R.id.shopcart_bottom_selectIv);
        assertEquals("0.00", total());
        assertFalse(row(0).findViewById(R.id.goods_select).isSelected());

        // another tab and back: the cart is reloaded unticked, and the total with it
        clickScreen(R.id.shopcart_bottom_selectIv);
        assertEquals("1956.00", total());
        int loads = Shop.served("/api/shoppingCart/queryShoppingCarts");
        clickScreen(R.id.homeLinear);
        clickScreen(R.id.businessLinear);
        Shop.waitServed("/api/shoppingCart/queryShoppingCarts", loads);
        assertFalse(row(0).findViewById(R.id.goods_select).isSelected());
        assertEquals("0.00", total());
    }

    @Test
    public void sizeAndColourAreChangedInEditMode() throws Exception {
        openCart("13810000001");
        clickRow(0, R.id.goods_details);
        assertNull(ShadowDialog.getLatestDialog());
        clickScreen(R.id.shopcart_editor);
        assertEquals("完成", ((TextView) home.findViewById(R.id.shopcart_editor)).getText().toString());
        clickRow(0, R.id.goods_details);
        Dialog dialog = waitForDialog(R.id.colorGridView);
        assertEquals("商品编号:1", ((TextView) dialog.findViewById(R.id.goodsNumber)).getText().toString());
        GridView colors = dialog.findViewById(R.id.colorGridView);
        GridView sizes = dialog.findViewById(R.id.sizeGridView);
        assertEquals(2, colors.getAdapter().getCount());
        assertEquals(3, sizes.getAdapter().getCount());
        colors.performItemClick(colors.getChildAt(1), 1, 1);
        sizes.performItemClick(sizes.getChildAt(2), 2, 2);
        click(dialog.findViewById(R.id.commit));
        assertFalse(dialog.isShowing());
        assertEquals("颜色:蓝色 尺码:XL 数量:2", rowText(0, R.id.goods_details));
    }

    @Test
    public void claimingAShopCouponTakesItOnce() throws Exception {
        openCart("13810000003");
        clickRow(0, R.id.rvheader_discount);
        Dialog dialog = waitForDialog(R.id.discount_dialog_list);
        ListView coupons = dialog.findViewById(R.id.discount_dialog_list);
        assertEquals(1, coupons.getAdapter().getCount());
        View coupon = coupons.getChildAt(0);
        assertEquals("满100减10", ((TextView) coupon.findViewById(R.id.couponTitle)).getText().toString());
        assertEquals("10", ((TextView) coupon.findViewById(R.id.price)).getText().toString());
        assertEquals("满100元可用", ((TextView) coupon.findViewById(R.id.couponIntroduce)).getText().toString());
        click(dialog.findViewById(R.id.discount_dialog_commit));
        assertEquals("请选择优惠券", ShadowToast.getTextOfLatestToast());
        click(coupon.findViewById(R.id.discount_tv_check));
        click(dialog.findViewById(R.id.discount_dialog_commit));
        waitForToast("领取成功");
        assertFalse(dialog.isShowing());

        clickRow(0, R.id.rvheader_discount);
        Dialog again = waitForDialog(R.id.discount_dialog_list);
        click(((ListView) again.findViewById(R.id.discount_dialog_list)).getChildAt(0)
                .findViewById(R.id.discount_tv_check));
        click(again.findViewById(R.id.discount_dialog_commit));
        waitForToast("您已领取过该优惠券");
        assertTrue(again.isShowing());
    }

    @Test
    public void deletingSelectedLinesRemovesThemFromTheCart() throws Exception {
        openCart("13810000002");
        clickScreen(R.id.shopcart_editor);
        clickScreen(R.id.shopcart_bottom_delete);
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        clickRow(0, R.id.goods_select);
        clickRow(2, R.id.goods_select);
        clickScreen(R.id.shopcart_bottom_delete);
        Shop.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("修身羊毛西装", rowText(0, R.id.goods_name));

        openCart("13810000002");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("颜色:藏青 尺码:48 数量:1", rowText(0, R.id.goods_details));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void checkOutHandsTheSelectedShopsToTheOrderScreen() throws Exception {
        openCart("13810000001");
        clickScreen(R.id.shopcart_bottom_pay);
        assertEquals("您还没有选择商品哦", ShadowToast.getTextOfLatestToast());
        clickRow(0, R.id.goods_select);
        clickRow(2, R.id.goods_select);
        clickScreen(R.id.shopcart_bottom_pay);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ComfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("style", -1));
        assertEquals("ShopCartFragment", intent.getStringExtra("className"));
        assertEquals("657.00", intent.getStringExtra("totalPrice_double"));
        List<ShopCartListRes> payList = (List<ShopCartListRes>) intent.getSerializableExtra("payList");
        assertEquals(2, payList.size());
        assertTrue(payList.get(0).getProductList().get(0).isSelected());
        assertFalse(payList.get(0).getProductList().get(1).isSelected());
        assertEquals(2, payList.get(1).getSellerId());
        // The order screen is built from the captured intent to check that it reads the hand-off.
        ComfirmOrderActivity order = Robolectric.buildActivity(ComfirmOrderActivity.class, intent).setup().get();
        assertEquals("共3件,合计", ((TextView) order.findViewById(R.id.totalPrice)).getText().toString());
    }

    @Test
    public void customisedGoodsKeepTheirAttributesAndAreCheckedOutApart() throws Exception {
        openCart("13810000006");
        assertEquals("(个性定制)修身羊毛西装", rowText(1, R.id.goods_name));
        assertEquals("定制:袖口刺绣姓名", rowText(1, R.id.goods_custom));
        clickScreen(R.id.shopcart_bottom_selectIv);
        clickScreen(R.id.shopcart_bottom_pay);
        assertEquals("不同类型的商品（普通、团购、秒杀、定制）请分开结算", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        clickScreen(R.id.shopcart_editor);
        clickRow(1, R.id.goods_details);
        assertEquals("定制商品无法修改属性", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyCartOrNoSessionShowsTheEmptyView() throws Exception {
        openCart("13810000004");
        assertEquals(View.VISIBLE, home.findViewById(R.id.shopcart_null).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.shopcart_bottom).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.shopcart_editor).getVisibility());

        // A token the server does not accept must also end on the empty view rather than a list.
        JyApplication.setToken("no-such-token");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Shop.waitUntil(() -> true);
        clickScreen(R.id.businessLinear);
        Shop.waitUntil(() -> home.findViewById(R.id.shopcart_null) != null
                && home.findViewById(R.id.shopcart_null).getVisibility() == View.VISIBLE);
    }
}
