package com.zalrotix.jyshop;

import static com.zalrotix.jyshop.Shop.click;
import static com.zalrotix.jyshop.Shop.picture;
import static com.zalrotix.jyshop.Shop.start;
import static com.zalrotix.jyshop.Shop.text;
import static com.zalrotix.jyshop.Shop.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalrotix.image.MultiImageSelectorActivity;
import com.zalrotix.jyshop.config.AppPermissions;
import com.zalrotix.jyshop.ui.mine.activity.ChooseServiceTypeActivity;
import com.zalrotix.jyshop.ui.mine.activity.MyOrderDetailActivity;
import com.zalrotix.jyshop.ui.mine.activity.OrderAppendEvaluateActivity;
import com.zalrotix.jyshop.ui.mine.activity.ReplenishmentDetailActivity;
import com.zalrotix.jyshop.ui.mine.activity.RequestAfterSaleActivity;
import com.zalrotix.jyshop.ui.mine.activity.ReturnOrRepGoodsActivity;
import com.zalrotix.jyshop.ui.pay.activity.CustomEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * After-sale, through the screens against stubs/shop-server. Users 13815000001..08 and their orders
 * are seeded for it.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest extends ShopCase {

    private static final String PASSWORD = "123456";

    /** The order detail screen as the order list opens it, once its products are shown. */
    private static MyOrderDetailActivity orderDetail(int orderId) {
        MyOrderDetailActivity detail = start(MyOrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
        ListView products = detail.findViewById(R.id.myorder_detail__lv);
        Shop.waitUntil(() -> products.getChildCount() > 0);
        return detail;
    }

    /** The service choice screen as a product's "申请售后" opens it, once the product is shown. */
    private static ChooseServiceTypeActivity chooseService(String orderProductId, String orderNumber) {
        ChooseServiceTypeActivity choose = start(ChooseServiceTypeActivity.class,
                new Intent().putExtra("productId", orderProductId).putExtra("ordernumber", orderNumber));
        Shop.waitUntil(() -> text(choose, R.id.serviceGoodsName).length() > 0);
        return choose;
    }

    /** Opens the reason list of the request screen and picks row {@code index}. */
    private static void pickReason(ReturnOrRepGoodsActivity screen, int index) {
        click(screen.findViewById(R.id.requestReason));
        Shop.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.return_sure) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = dialog.findViewById(R.id.return_linearLayout);
        click(rows.getChildAt(index).findViewById(R.id.returnGoodsChoose));
        click(dialog.findViewById(R.id.return_sure));
        assertFalse(dialog.isShowing());
    }

    private static void submitAndWaitForToast(ReturnOrRepGoodsActivity screen) {
        ShadowToast.reset();
        click(screen.findViewById(R.id.requestPost));
        Shop.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** The records tab of the logged-in user, once its rows are shown. */
    private static ListView records(RequestAfterSaleActivity screen) {
        ListView list = screen.findViewById(R.id.fragment_aftersalerecord_lv);
        Shop.waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /** The after-sale screen as the Mine tab opens it, switched to its tab 申请记录. */
    private static RequestAfterSaleActivity recordsTab() {
        RequestAfterSaleActivity screen = start(RequestAfterSaleActivity.class, new Intent());
        ((TabLayout) screen.findViewById(R.id.tab)).getTabAt(1).select();
        return screen;
    }

    /** Opens the detail of a row of the records tab. */
    private static ReplenishmentDetailActivity recordDetail(RequestAfterSaleActivity screen, View row) {
        click(row.findViewById(R.id.aftersalerecord_tv_seedetails));
        ReplenishmentDetailActivity detail = start(ReplenishmentDetailActivity.class,
                shadowOf(screen).getNextStartedActivity());
        Shop.waitUntil(() -> text(detail, R.id.applyTime).length() > 0);
        return detail;
    }

    /** Received goods are listed (tab 售后申请); one opens the service choice. */
    @Test
    public void afterSaleListShowsReceivedGoodsAndOpensTheServiceChoice() {
        Shop.login("13815000001", PASSWORD);
        RequestAfterSaleActivity screen = start(RequestAfterSaleActivity.class, new Intent());
        ExpandableListView list = screen.findViewById(R.id.afterSale_ExpandableListView);
        Shop.waitUntil(() -> list.getChildCount() > 0);
        // two received orders (the paid, unshipped one is not listed), newest first: group, child, ...
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("花语女装店", text(list.getChildAt(0), R.id.aftersale_store_name));
        View child = list.getChildAt(1);
        assertEquals("碎花连衣裙", text(child, R.id.aftersale_tv_goodsName));
        assertEquals("颜色:粉色 尺寸:M", text(child, R.id.aftersale_tv_goodsStyle));

        click(child.findViewById(R.id.aftersale_botton));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("852", next.getStringExtra("productId"));
        ChooseServiceTypeActivity choose = start(ChooseServiceTypeActivity.class, next);
        Shop.waitUntil(() -> "碎花连衣裙".equals(text(choose, R.id.serviceGoodsName)));
        assertEquals("颜色:粉色 尺寸:M", text(choose, R.id.serviceGoodsDetails));
    }

    /** A return with a reason, a remark and a picture, sent again after a refusal. */
    @Test
    public void returnWithReasonAndPicture() throws Exception {
        Shop.login("13815000002", PASSWORD);
        ChooseServiceTypeActivity choose = chooseService("854", "JY2024031500754");
        click(choose.findViewById(R.id.serviceReturnGoods));
        ReturnOrRepGoodsActivity screen = start(ReturnOrRepGoodsActivity.class, shadowOf(choose).getNextStartedActivity());
        assertEquals("申请退货", text(screen, R.id.title));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissions.IMAGE_PERMISSIONS);
        LinearLayout images = screen.findViewById(R.id.requestGoodsImages);
        click(images.getChildAt(0).findViewById(R.id.imageView));
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture("proof.png"));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertEquals(2, images.getChildCount()); // the picture and the camera tile

        type(screen, R.id.requestNumberEt, "3");
        type(screen, R.id.requestExplainEt, "尺码偏小");
        pickReason(screen, 1);
        assertEquals("尺码不合适", text(screen, R.id.requestReasonChoose));
        submitAndWaitForToast(screen);
        assertEquals("退货数量不能大于购买数量", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.requestNumberEt, "1");
        submitAndWaitForToast(screen);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        RequestAfterSaleActivity records = recordsTab();
        View row = records(records).getChildAt(0);
        assertEquals("纯棉长袖衬衫", text(row, R.id.aftersale_tv_goodsName));
        ReplenishmentDetailActivity detail = recordDetail(records, row);
        assertEquals("退货详情", text(detail, R.id.title));
        assertEquals("待处理", text(detail, R.id.applyState));
        assertEquals("退款原因:尺码不合适", text(detail, R.id.applyReason));
        assertEquals("问题描述:尺码偏小", text(detail, R.id.applydesc));
        assertEquals("¥199.0", text(detail, R.id.returnMoney));
        // the second submit sends the picture once, as uploaded
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.goodsProblemImageLayout)).getChildCount());
    }

    /** A reissue of two of three pieces. */
    @Test
    public void reissue() {
        Shop.login("13815000003", PASSWORD);
        ChooseServiceTypeActivity choose = chooseService("855", "JY2024031500755");
        click(choose.findViewById(R.id.serviceRepGoods));
        ReturnOrRepGoodsActivity screen = start(ReturnOrRepGoodsActivity.class, shadowOf(choose).getNextStartedActivity());
        assertEquals("申请补发", text(screen, R.id.title));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_number).getVisibility());

        type(screen, R.id.requestNumberEt, "2");
        pickReason(screen, 0);
        submitAndWaitForToast(screen);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());

        RequestAfterSaleActivity records = recordsTab();
        View row = records(records).getChildAt(0);
        assertEquals("补货商品:碎花连衣裙", text(row, R.id.aftersale_tv_amountMoney));
        ReplenishmentDetailActivity detail = recordDetail(records, row);
        assertEquals("补货详情", text(detail, R.id.title));
        assertEquals("售后类型:补货", text(detail, R.id.afterSaleType));
        assertEquals("待处理", text(detail, R.id.applyState));
        assertEquals("数量:3 颜色:黄色 尺寸:S", text(detail, R.id.goodsModel));
    }

    /** Refund one of two pieces from the order detail (status 2). */
    @Test
    public void refundFromTheOrderDetail() {
        Shop.login("13815000004", PASSWORD);
        MyOrderDetailActivity detail = orderDetail(756);
        assertEquals("付款成功", text(detail, R.id.myorder_detail__tv_status));
        View row = ((ListView) detail.findViewById(R.id.myorder_detail__lv)).getChildAt(0);
        assertEquals("申请退款", text(row, R.id.right));
        click(row.findViewById(R.id.right));

        ShadowActivity.IntentForResult count = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(2, count.intent.getIntExtra("maxnum", 0));
        CustomEditActivity edit = start(CustomEditActivity.class, count.intent);
        type(edit, R.id.edit_num, "1");
        click(edit.findViewById(R.id.commit));
        assertTrue(edit.isFinishing());
        shadowOf(detail).receiveResult(count.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        ReturnOrRepGoodsActivity screen = start(ReturnOrRepGoodsActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("申请退款", text(screen, R.id.title));
        assertEquals(View.GONE, screen.findViewById(R.id.linear_number).getVisibility());
        pickReason(screen, 0);
        submitAndWaitForToast(screen);
        // the count chosen (1 of 2) is what is applied for
        assertEquals("退款申请已提交（1件）", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** A product with a refund still waiting is refused; the screen stays open. */
    @Test
    public void aRefusedRefundStaysOnTheScreen() {
        Shop.login("13815000006", PASSWORD);
        MyOrderDetailActivity detail = orderDetail(759);
        click(((ListView) detail.findViewById(R.id.myorder_detail__lv)).getChildAt(0).findViewById(R.id.right));
        ReturnOrRepGoodsActivity screen = start(ReturnOrRepGoodsActivity.class, shadowOf(detail).getNextStartedActivity());
        pickReason(screen, 2);
        submitAndWaitForToast(screen);
        assertEquals("此商品不能退款", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /** In status 7, "申请售后" opens the service choice, "追加评价" the follow-up review. */
    @Test
    public void productActionsOfAFinishedOrder() {
        Shop.login("13815000007", PASSWORD);
        MyOrderDetailActivity detail = orderDetail(760);
        View row = ((ListView) detail.findViewById(R.id.myorder_detail__lv)).getChildAt(0);
        assertEquals("申请售后", text(row, R.id.left));
        assertEquals("追加评价", text(row, R.id.right));

        click(row.findViewById(R.id.left));
        Intent choose = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChooseServiceTypeActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("862", choose.getStringExtra("productId"));
        assertEquals("JY2024031500760", choose.getStringExtra("ordernumber"));
        click(row.findViewById(R.id.right));
        Intent review = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderAppendEvaluateActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(760, review.getIntExtra("OrderId", -1));

        assertEquals("申请售后", text(detail, R.id.myorder_detail_tv_right));
        click(detail.findViewById(R.id.myorder_detail_tv_right));
        Intent afterSale = shadowOf(detail).getNextStartedActivity();
        assertEquals(RequestAfterSaleActivity.class.getName(), afterSale.getComponent().getClassName());
    }

    /** The records (tab 申请记录) and one record's detail. */
    @Test
    public void recordsAndOneRecordsDetail() {
        Shop.login("13815000005", PASSWORD);
        RequestAfterSaleActivity screen = recordsTab();
        ListView list = records(screen);
        assertEquals(3, list.getAdapter().getCount());
        View refund = list.getChildAt(0);
        assertEquals("花语女装店", text(refund, R.id.aftersale_store_name));
        assertEquals("碎花连衣裙", text(refund, R.id.aftersale_tv_goodsName));
        assertEquals("数量:1 颜色:粉色 尺寸:S", text(refund, R.id.aftersale_tv_goodsStyle));
        assertEquals("申请已处理", text(refund, R.id.aftersalerecord_tv_resultlogo));
        assertEquals("申请待处理", text(list.getChildAt(1), R.id.aftersalerecord_tv_resultlogo));

        ReplenishmentDetailActivity detail = recordDetail(screen, refund);
        assertEquals("退款详情", text(detail, R.id.title));
        assertEquals("退款成功", text(detail, R.id.applyState));
        assertEquals("售后类型:退款", text(detail, R.id.afterSaleType));
        assertEquals("退款原因:不想要了", text(detail, R.id.applyReason));
        assertEquals("问题描述:买重了", text(detail, R.id.applydesc));
        assertEquals("¥259.0", text(detail, R.id.returnMoney));
        assertEquals("补货/退款单:2024031600953", text(detail, R.id.replenishmentOrderNumber));
        assertEquals("2024-03-17 09:00:00", text(detail, R.id.refundTime));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.goodsProblemImageLayout)).getChildCount());
    }

    /** The count must be given and lie within what was bought. */
    @Test
    public void theCountMustBeGivenAndWithinTheBoughtNumber() {
        Shop.login("13815000008", PASSWORD);
        CustomEditActivity edit = start(CustomEditActivity.class, new Intent().putExtra("maxnum", 2));
        click(edit.findViewById(R.id.commit));
        assertEquals("退货/退款数量不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_num, "3");
        click(edit.findViewById(R.id.commit));
        assertEquals("您最多可以退2件", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        ChooseServiceTypeActivity choose = chooseService("864", "JY2024031500762");
        click(choose.findViewById(R.id.serviceReturnGoods));
        ReturnOrRepGoodsActivity screen = start(ReturnOrRepGoodsActivity.class, shadowOf(choose).getNextStartedActivity());
        click(screen.findViewById(R.id.requestPost));
        assertEquals("请填写退货数量", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.requestNumberEt, "2");
        click(screen.findViewById(R.id.requestPost));
        assertEquals("退货数量不能大于购买数量", ShadowToast.getTextOfLatestToast());
        // none: the server refuses it
        type(screen, R.id.requestNumberEt, "0");
        pickReason(screen, 0);
        submitAndWaitForToast(screen);
        assertEquals("申请数量不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /** A reason is required, for a refund and for a return. */
    @Test
    public void aReasonIsRequired() {
        Shop.login("13815000008", PASSWORD);
        MyOrderDetailActivity detail = orderDetail(761);
        click(((ListView) detail.findViewById(R.id.myorder_detail__lv)).getChildAt(0).findViewById(R.id.right));
        ReturnOrRepGoodsActivity refund = start(ReturnOrRepGoodsActivity.class, shadowOf(detail).getNextStartedActivity());
        click(refund.findViewById(R.id.requestPost));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog is closed again

        ChooseServiceTypeActivity choose = chooseService("864", "JY2024031500762");
        click(choose.findViewById(R.id.serviceReturnGoods));
        ReturnOrRepGoodsActivity ret = start(ReturnOrRepGoodsActivity.class, shadowOf(choose).getNextStartedActivity());
        type(ret, R.id.requestNumberEt, "1");
        click(ret.findViewById(R.id.requestPost));
        assertEquals("请选择售后原因", ShadowToast.getTextOfLatestToast());
    }
}
