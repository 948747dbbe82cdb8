/*
 * Builds cart payloads as JSON strings, parses them with Gson into ShopCartListRes groups, and
 * starts ComfirmOrderActivity with the extras the cart passes, waiting until the address and one
 * row per group have loaded. Picker tests capture each for-result intent, build the picker
 * activity from it, act on it, and route its result back through answer; submit and pay then drive
 * the pay-ways dialog. The private buildCreateConfirmReq is called by reflection to check the
 * request the screen would send. started drains the application's started-activity queue, so each
 * call consumes every start before it, and PayChannelsTest reuses these helpers.
 */
package com.zalrotix.jyshop.ui.pay;

import com.zalrotix.jyshop.ShopCase;

import static com.zalrotix.jyshop.Shop.click;
import static com.zalrotix.jyshop.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.Shop;
import com.zalrotix.jyshop.ui.home.bean.response.ShopCartListRes;
import com.zalrotix.jyshop.ui.mine.activity.DisCountActivity;
import com.zalrotix.jyshop.ui.mine.activity.InvoicesManageActivity;
import com.zalrotix.jyshop.ui.mine.activity.MyAddressActivity;
import com.zalrotix.jyshop.ui.mine.activity.SettingInvoiceInfoActivity;
import com.zalrotix.jyshop.ui.mine.bean.response.InvoicesRes;
import com.zalrotix.jyshop.ui.pay.activity.ComfirmOrderActivity;
import com.zalrotix.jyshop.ui.pay.activity.ComfirmOrderMultipleGoodsActivity;
import com.zalrotix.jyshop.ui.pay.activity.PaySuccessActivity;
import com.zalrotix.jyshop.ui.pay.bean.request.CreateConfirmReq;
import com.zalrotix.jyshop.views.PriceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.List;

/**
 * The confirm-order screen opened from the cart (extras as ShopCartFragment's 付款 puts them), its
 * pickers, submitting and paying with the balance, against stubs/shop-server (users 13811000001..07
 * and their cart lines, addresses, coupons and invoice headers in data.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ConfirmOrderTest extends ShopCase {

    /** A ticked cart line as the cart holds it: cartId, product id, name, price as seeded. */
    static String line(int cartId, int product, String color, String size, int number) {
        // Index 0 is filler, so product ids 1 to 3 index names and prices directly; any other id
        // throws.
        String[] names = {"", "纯棉长袖衬衫", "修身羊毛西装", "碎花连衣裙"};
        double[] prices = {0, 199.0, 1299.0, 259.0};
        // For example line(111, 1, "白色", "L", 2) yields cartId 111, productNumber "1", 纯棉长袖衬衫 at
        // 199.0, buyNumber 2 and selected true.
        return "{\"cartId\":" + cartId + ",\"productNumber\":\"" + product + "\",\"name\":\"" + names[product]
                + "\",\"picImg\":\"http://www.shop.example/images/p" + product + ".png\",\"colorName\":\"" + color
                + "\",\"sizeName\":\"" + size + "\",\"buyNumber\":" + number + ",\"productPrice\":" + prices[product]
                + ",\"type\":0,\"customValues\":\"\",\"selected\":true}";
    }

    /** A shop's group of the cart with all its lines ticked. */
    static String shop(int sellerId, String... lines) {
        return "{\"sellerId\":" + sellerId + ",\"isAllSelect\":true,\"productList\":[" + String.join(",", lines) + "]}";
    }

    /** Logs in and opens the confirm screen as ShopCartFragment does; waits for the checkout. */
    static ComfirmOrderActivity fromCart(String phone, String... shops) {
        Shop.login(phone, "123456");
        // The anonymous TypeToken subclass keeps the generic list type, so Gson builds
        // ShopCartListRes elements rather than maps.
        List<ShopCartListRes> payList = new Gson().fromJson("[" + String.join(",", shops) + "]",
                new TypeToken<List<ShopCartListRes>>() {
                }.getType());
        double total = 0;
        for (ShopCartListRes group : payList) {
            for (ShopCartListRes.ProductListBean p : group.getProductList()) {
                // Sums every line whether ticked or not; for the first test 199.0×2 + 1299.0 +
                // 259.0 = 1956.0, shipping excluded.
                total += p.getProductPrice() * p.getBuyNumber();
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComfirmOrderActivity.class);
        intent.putExtra("style", 0);
        intent.putExtra("className", "ShopCartFragment");
        // Formatted with two decimals, so 1956.0 is sent as "1956.00".
        intent.putExtra("totalPrice_double", new DecimalFormat("#0.00").format(total));
        // The cast selects putExtra's Serializable overload.
        intent.putExtra("payList", (Serializable) payList);
        ComfirmOrderActivity a = Robolectric.buildActivity(ComfirmOrderActivity.class, intent).setup().get();
        // Both the server-loaded address and one laid-out row per shop group must appear before
        // the screen counts as ready.
        Shop.waitUntil(() -> text(a, R.id.confirm_tv_address).length() > 0 && rows(a) == payList.size());
        return a;
    }

    static int rows(ComfirmOrderActivity a) {
        // getChildCount counts only laid-out rows; the class's tall h2000dp qualifier leaves room
        // for all of them.
        return ((ListView) a.findViewById(R.id.confirm_lv)).getChildCount();
    }

    static View row(ComfirmOrderActivity a, int i) {
        return ((ListView) a.findViewById(R.id.confirm_lv)).getChildAt(i);
    }

    static String rowText(ComfirmOrderActivity a, int i, int id) {
        return text(row(a, i), id);
    }

    static String total(ComfirmOrderActivity a) {
        return ((PriceView) a.findViewById(R.id.shopcart_bottom_money)).getValue();
    }

    /** Presses 提交订单 and waits for the pay-ways dialog. */
    static Dialog submit(ComfirmOrderActivity a) {
        click(a.findViewById(R.id.goToSettleAccotun));
        // Waiting for a dialog that contains payways_sure skips any loading dialog shown while the
        // order is created.
        Shop.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.payways_sure) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Picks a way (R.id.payways_*) in the pay-ways dialog and confirms. */
    static void pay(Dialog dialog, int way) {
        dialog.findViewById(way).performClick();
        click(dialog.findViewById(R.id.payways_sure));
    }

    /** The latest started activity of that class (started activities are kept app-wide). */
    static Intent started(Class<?> cls) {
        Intent found = null;
        // Walks the whole queue, keeping the last intent of that class, or null if none was
        // started; later calls see only newer starts.
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            found = cls.getName().equals(i.getComponent().getClassName()) ? i : found;
        }
        return found;
    }

    /** Hands a picker's result back to the screen that started it for a result. */
    static void answer(Activity caller, Intent started, Activity picker) {
        // The picker's own result code and intent, as it set them, are delivered to the caller
        // under the intent it started.
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Shop.waitUntil(() -> true);
    }

    @Test
    public void cartOrderShowsOneRowPerShopWithItsShippingAndTheTotal() throws Exception {
        ComfirmOrderActivity a = fromCart("13811000001",
                shop(1, line(111, 1, "白色", "L", 2), line(112, 2, "黑色", "50", 1)),
                shop(2, line(113, 3, "粉色", "M", 1)));

        assertEquals("确认订单", text(a, R.id.title));
        assertEquals("送至:浙江省杭州市西湖区文三路1号", text(a, R.id.confirm_tv_address));
        assertEquals("张三", text(a, R.id.receiveName));
        assertEquals("共4件,合计", text(a, R.id.totalPrice));
        // Shop 1 is 199.0×2 + 1299.0 = 1697.00, with a 10.0 fee; shop 2 is 259.0 with 8.0, so the
        // bottom total is 1697 + 259 + 10 + 8 = 1974.00.
        assertEquals("￥1697.00", rowText(a, 0, R.id.goodsAllPrice));
        assertEquals("￥10.0", rowText(a, 0, R.id.sendPrice));
        // The first shop has two lines, so its row shows the multi-goods layout that opens the
        // goods list.
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.multipleGoodsLayout).getVisibility());
        assertEquals("碎花连衣裙", rowText(a, 1, R.id.goodsTitle));
        assertEquals("颜色:粉色 尺码:M 数量:1", rowText(a, 1, R.id.goodsStands));
        assertEquals("￥8.0", rowText(a, 1, R.id.sendPrice));
        assertEquals("1974.00", total(a));
        // Each shop's order is sent with its own fee, not the 18.0 of both.
        Method build = ComfirmOrderActivity.class.getDeclaredMethod("buildCreateConfirmReq");
        // setAccessible lets the reflective call reach the method whatever its access modifier.
        build.setAccessible(true);
        List<CreateConfirmReq.orderList> orders = ((CreateConfirmReq) build.invoke(a)).orderList;
        assertEquals("10.0", orders.get(0).shipmentAmount);
        assertEquals("8.0", orders.get(1).shipmentAmount);
    }

    @Test
    public void allGoodsOfOneShopAreListed() {
        ComfirmOrderActivity a = fromCart("13811000001",
                shop(1, line(111, 1, "白色", "L", 2), line(112, 2, "黑色", "50", 1)));

        // The goods list is started plainly, not for a result, so it is read with
        // getNextStartedActivity.
        click(row(a, 0).findViewById(R.id.multipleGoodsLayout));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ComfirmOrderMultipleGoodsActivity.class.getName(), started.getComponent().getClassName());
        Activity goods = Robolectric.buildActivity(ComfirmOrderMultipleGoodsActivity.class, started).setup().get();
        ListView list = goods.findViewById(R.id.multiplegoods_lv);
        Shop.waitUntil(() -> list.getChildCount() == 2);
        assertEquals("商品清单", text(goods, R.id.title));
        assertEquals("修身羊毛西装", ((TextView) list.getChildAt(1).findViewById(R.id.goodsTitle)).getText().toString());
        // This list labels the size as 尺寸 with no colon, unlike the confirm row's 尺码:.
        assertEquals("颜色:黑色 尺寸50", ((TextView) list.getChildAt(1).findViewById(R.id.goodsStands)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.goodsCustom).getVisibility());
    }

    @Test
    public void aPickedAddressIsShownAndOrderedTo() throws Exception {
        ComfirmOrderActivity a = fromCart("13811000002", shop(2, line(121, 3, "黄色", "S", 1)));
        assertEquals("送至:上海市浦东新区世纪大道100号", text(a, R.id.confirm_tv_address));

        click(a.findViewById(R.id.locationLayout));
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        // The address list is asked for with a type extra of 1; getIntExtra's default of 0 makes a
        // missing extra fail.
        assertEquals(1, started.getIntExtra("type", 0));
        MyAddressActivity picker = Robolectric.buildActivity(MyAddressActivity.class, started).setup().get();
        ListView list = picker.findViewById(R.id.address_listview);
        Shop.waitUntil(() -> list.getAdapter().getCount() == 2);
        // Picks the second saved address, at position 1.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        answer(a, started, picker);

        assertEquals("送至:江苏省南京市鼓楼区中山路2号", text(a, R.id.confirm_tv_address));
        assertEquals("韩梅梅", text(a, R.id.receiveName));
        Method build = ComfirmOrderActivity.class.getDeclaredMethod("buildCreateConfirmReq");
        build.setAccessible(true);
        // The picked address's id, 122, is what the order request carries.
        assertEquals("122", ((CreateConfirmReq) build.invoke(a)).addressId);
        submit(a);
    }

    @Test
    public void aCouponOfTheShopLowersTheTotalAndTheServerChargesTheSame() {
        ComfirmOrderActivity a = fromCart("13811000003",
                shop(1, line(131, 1, "蓝色", "M", 1)), shop(2, line(132, 3, "粉色", "L", 1)));
        // 199 + 259 + shipping 10 + 8 = 476.00 before any coupon.
        assertEquals("476.00", total(a));

        click(row(a, 0).findViewById(R.id.deliveryModeLayout));
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("1", started.getStringExtra("businessId"));
        // The coupon picker receives only shop 1's seller id and goods total, 199.0, not the whole
        // order.
        assertEquals("199.0", started.getStringExtra("total"));
        Activity picker = Robolectric.buildActivity(DisCountActivity.class, started).setup().get();
        ListView usable = picker.findViewById(R.id.mydiscount_listview);
        // The adapter is null until the coupons load, so it is checked before its count.
        Shop.waitUntil(() -> usable.getAdapter() != null && usable.getAdapter().getCount() == 1);
        View coupon = usable.getAdapter().getView(0, null, usable);
        assertEquals("满100减10", ((TextView) coupon.findViewById(R.id.couponTitle)).getText().toString());
        usable.performItemClick(coupon, 0, 0);
        answer(a, started, picker);

        assertEquals("满100减10(10.0元)", rowText(a, 0, R.id.deliveryModeText));
        // The 10.0 coupon comes off shop 1 only: 476.00 − 10 = 466.00.
        assertEquals("466.00", total(a));
        // Two orders (one per shop, each with its fee): the balance of exactly 466.00 pays them.
        pay(submit(a), R.id.payways_balance);
        // A successful balance payment finishes the confirm screen.
        Shop.waitUntil(a::isFinishing);
        // Type 1 is the order kind, for which the success screen shows the parcel message.
        assertEquals(1, started(PaySuccessActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void theCouponPickerIsAskedForTheShopsSelectedGoodsOnly() {
        ComfirmOrderActivity a = fromCart("13811000001", shop(1, line(111, 1, "白色", "L", 2),
                line(112, 2, "黑色", "50", 1).replace("\"selected\":true", "\"selected\":false")));

        click(row(a, 0).findViewById(R.id.deliveryModeLayout));
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        // Only the ticked line counts toward the coupon query: 199.0×2 = 398.0, with productIds
        // "1".
        assertEquals("398.0", started.getStringExtra("total"));
        assertEquals("1", started.getStringExtra("productIds"));
    }

    @Test
    public void anInvoiceIsPickedWithASavedHeaderAndChecked() {
        ComfirmOrderActivity a = fromCart("13811000004", shop(2, line(141, 3, "粉色", "S", 1)));
        click(row(a, 0).findViewById(R.id.invoicesLayout));
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        SettingInvoiceInfoActivity form = Robolectric.buildActivity(SettingInvoiceInfoActivity.class, started).setup().get();

        // Committing before choosing an invoice type is refused.
        click(form.findViewById(R.id.commit));
        assertEquals("请选择发票类型", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.electronicInvoiceText));
        click(form.findViewById(R.id.invoiceTitleLayout));
        Intent headers = shadowOf(form).getNextStartedActivityForResult().intent;
        InvoicesManageActivity manager = Robolectric.buildActivity(InvoicesManageActivity.class, headers).setup().get();
        // The button reads 确定 once the header manager is in picking mode with its headers loaded.
        Shop.waitUntil(() -> "确定".equals(text(manager, R.id.invoice_bottom)));
        click(manager.findViewById(R.id.invoice_bottom));
        answer(form, headers, manager);
        // Confirming in the manager fills the form with the user's first saved header.
        assertEquals("成都雅致服饰有限公司", text(form, R.id.name));

        ((EditText) form.findViewById(R.id.receivePhone)).setText("123");
        click(form.findViewById(R.id.commit));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.receivePhone)).setText("13811000004");
        click(form.findViewById(R.id.commit));
        assertTrue(form.isFinishing());
        answer(a, started, form);

        // The shop's row summarises the chosen invoice by kind and header.
        assertEquals("电子 (明细－公司)", rowText(a, 0, R.id.storeConponText));
        submit(a);
    }

    @Test
    public void aPersonalHeaderPickedAfterACompanyOneDropsTheTaxNumber() {
        // The form is built standalone with position 0, so no confirm screen is involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingInvoiceInfoActivity.class);
        intent.putExtra("position", 0);
        SettingInvoiceInfoActivity form = Robolectric.buildActivity(SettingInvoiceInfoActivity.class, intent).setup().get();
        click(form.findViewById(R.id.electronicInvoiceText));
        // A company header with a tax number is picked first, then a personal one that must
        // replace all of its fields.
        for (String header : new String[]{
                "{\"invoiceType\":1,\"invoiceTitle\":\"成都雅致服饰有限公司\",\"taxpayerNumber\":\"91510100MA61XXXX4K\"}",
                "{\"invoiceType\":0,\"invoiceTitle\":\"赵强\",\"taxpayerNumber\":\"\"}"}) {
            click(form.findViewById(R.id.invoiceTitleLayout));
            Intent headers = shadowOf(form).getNextStartedActivityForResult().intent;
            // The header is fed straight back as a result instead of going through
            // InvoicesManageActivity.
            shadowOf(form).receiveResult(headers, Activity.RESULT_OK,
                    new Intent().putExtra("invoice", new Gson().fromJson(header, InvoicesRes.class)));
        }
        ((EditText) form.findViewById(R.id.receivePhone)).setText("13811000004");
        click(form.findViewById(R.id.commit));

        assertTrue(form.isFinishing());
        ShopCartListRes.Invoice invoice =
                (ShopCartListRes.Invoice) shadowOf(form).getResultIntent().getSerializableExtra("invoice");
        // A personal header becomes 个人, with the name taken from the title and an empty tax
        // number.
        assertEquals("个人", invoice.getInvoiceHeader());
        assertEquals("赵强", invoice.getName());
        assertEquals("", invoice.getTaxpayerNumber());
    }

    @Test
    public void submittingMakesTheOrderAndTakesTheLinesOutOfTheCart() {
        ComfirmOrderActivity a = fromCart("13811000005", shop(2, line(151, 3, "黄色", "M", 1)));
        Dialog dialog = submit(a);
        assertEquals("确定支付", ((TextView) dialog.findViewById(R.id.payways_sure)).getText().toString());
        // Cancelling the dialog leaves the order already created, so its cart line is gone and a
        // second submit is refused.
        click(dialog.findViewById(R.id.payways_canlce));

        click(a.findViewById(R.id.goToSettleAccotun));
        Shop.waitUntil(() -> "购物车中没有该商品，请刷新后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutAnAddressTheOrderIsNotSubmitted() {
        ComfirmOrderActivity a = fromCart("13811000006", shop(1, line(161, 1, "白色", "XL", 1)));
        // This user has no saved address, so the placeholder text stands in the address line.
        assertEquals("请添加收货地址", text(a, R.id.confirm_tv_address));

        click(a.findViewById(R.id.goToSettleAccotun));
        // The missing address is caught locally, so the toast is there without waiting on the
        // server.
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBalancePaysWhenItIsEnoughAndGoesDown() {
        ComfirmOrderActivity first = fromCart("13811000007", shop(1, line(171, 1, "白色", "M", 1)));
        // 199 + shipping 10 = 209.00.
        assertEquals("209.00", total(first));
        pay(submit(first), R.id.payways_balance);
        Shop.waitUntil(first::isFinishing);
        assertEquals(1, started(PaySuccessActivity.class).getIntExtra("type", 0));

        // 300 - 209 leaves 91: the next order, 267, is refused.
        ComfirmOrderActivity second = fromCart("13811000007", shop(2, line(172, 3, "粉色", "M", 1)));
        // 259 + shipping 8 = 267.00.
        assertEquals("267.00", total(second));
        pay(submit(second), R.id.payways_balance);
        Shop.waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        // The queue was drained by the earlier started call, so null means no success screen since
        // the first payment.
        assertNull(started(PaySuccessActivity.class));
    }
}
