/*
 * Part of the stand-in for the shop's backend (see ShopServer): a user's orders: the
 * list by status, one order's detail, cancel, delete, confirm receipt, the shipment's steps, and
 * paying unpaid orders from the balance.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class OrderApi {

    /** An unpaid order may be paid within this many seconds of its creation (freeTime). */
    static final int PAY_WINDOW = 24 * 60 * 60;

    private OrderApi() {
    }

    /**
     * /api/order/list (MyOrderReq: orderId, pageSize, orderStatus, token). The user's orders,
     * newest first, pageSize of them after the order orderId (empty: the first page). orderStatus
     * names a tab and answers the statuses that tab shows (MyOrderListAdapter keeps the same):
     * "" all, "1" 待付款, "4" 待收货 (2 and 4), "6" 已完成 (6, 7, 8), "11" 已取消.
     * data = List&lt;MyOrderRes&gt;.
     */
    static Reply list(Req req) {
        int after = req.integer("orderId", Integer.MAX_VALUE);
        int pageSize = req.integer("pageSize", 10);
        List<Model.Order> mine = ofTab(req.state, req.user(), req.str("orderStatus"));
        mine.removeIf(o -> o.id >= after);
        JsonArray data = new JsonArray();
        for (Model.Order o : mine.subList(0, Math.min(pageSize, mine.size()))) {
            JsonObject row = summary(req.state, o);
            row.addProperty("orderPayNumber", o.orderPayNumber);
            row.addProperty("sallerUrl", "http://www.shop.example/html/shop.html?id=" + o.shopId);
            JsonArray products = new JsonArray();
            for (Model.OrderItem item : o.items) {
                Model.Product p = req.state.productById(item.productId);
                JsonObject row2 = new JsonObject();
                row2.addProperty("name", p.name);
                row2.addProperty("picImg", p.image);
                row2.addProperty("colorName", item.colorName);
                row2.addProperty("sizeName", item.sizeName);
                row2.addProperty("price", item.price);
                products.add(row2);
            }
            row.add("orderProducts", products);
            data.add(row);
        }
        return Reply.ok(data);
    }

    /**
     * /api/order/detail (EvaluateReq: orderId, token): one order of the user. data = EvaluateRes.
     * freeTime = seconds left to pay (PAY_WINDOW from createTime, at least 0). Each product's
     * anonymity is 1 (not anonymous): the review screen sends it unless 匿名 is ticked.
     */
    static Reply detail(Req req) {
        Model.User user = req.user();
        Model.Order o = byId(req.state, user, req.integer("orderId", 0));
        JsonObject data = summary(req.state, o);
        data.addProperty("sellerId", o.shopId);
        data.addProperty("createTime", o.createTime);
        data.addProperty("freeTime", freeTime(o));
        data.addProperty("remarks", o.remarks);
        data.addProperty("invoiceType", o.invoiceType);
        data.addProperty("invoiceTitle", o.invoiceTitle);
        data.addProperty("taxpayerNumber", o.taxpayerNumber);
        data.add("orderShipment", Reply.GSON.toJsonTree(o.shipment));
        JsonArray products = new JsonArray();
        for (Model.OrderItem item : o.items) {
            Model.Product p = req.state.productById(item.productId);
            JsonObject row = new JsonObject();
            row.addProperty("orderId", o.id);
            row.addProperty("orderProductId", String.valueOf(item.id));
            row.addProperty("productNumber", String.valueOf(item.productId));
            row.addProperty("name", p.name);
            row.addProperty("picImg", p.image);
            row.addProperty("colorName", item.colorName);
            row.addProperty("sizeName", item.sizeName);
            row.addProperty("buyNumber", item.buyNumber);
            row.addProperty("productPrice", item.price);
            row.addProperty("productAmount", item.price * item.buyNumber);
            row.addProperty("anonymity", 1);
            products.add(row);
        }
        data.add("orderProducts", products);
        return Reply.ok(data);
    }

    /** /api/order/cancelOrder (MyOrderDeleteReq: orderNumber, token): 待付款 (1) -> 已取消 (11). */
    static Reply cancel(Req req) {
        Model.Order o = byNumber(req);
        if (o.orderStatus != 1) {
            return Reply.fail("该订单不能取消");
        }
        o.orderStatus = 11;
        return Reply.ok("订单已取消", null);
    }

    /**
     * /api/order/deleteOrder (MyOrderDeleteReq: orderNumber, token): removes a finished or
     * cancelled order from the user's list; an order still under way (1 待付款, 2 支付完成,
     * 4 待收货) is refused.
     */
    static Reply delete(Req req) {
        Model.Order o = byNumber(req);
        if (o.orderStatus == 1 || o.orderStatus == 2 || o.orderStatus == 4) {
            return Reply.fail("该订单不能删除");
        }
        o.deleted = true;
        return Reply.ok("订单已删除", null);
    }

    /** /api/order/confirmReceipt (MyOrderDeleteReq: orderNumber, token): 待收货 (4) -> 待评价 (6). */
    static Reply confirmReceipt(Req req) {
        Model.Order o = byNumber(req);
        if (o.orderStatus != 4) {
            return Reply.fail(o.orderStatus == 2 ? "该订单尚未发货" : "该订单不能确认收货");
        }
        o.orderStatus = 6;
        return Reply.ok("已确认收货", null);
    }

    /**
     * /api/order/logistics (LogisticsTrackingReq: orderId, shipSendAddressId, token): the
     * shipment of one order of the user. data = LogisticsTrackingRes {name, logisticsNumber,
     * traces: [{acceptStation, acceptTime}]}, the newest step first.
     */
    static Reply logistics(Req req) {
        Model.User user = req.user();
        Model.Order o = byId(req.state, user, req.integer("orderId", 0));
        if (o.logistics == null || o.orderStatus == 1 || o.orderStatus == 2 || o.orderStatus == 11) {
            return Reply.fail("该订单暂无物流信息");
        }
        return Reply.ok(o.logistics);
    }

    /**
     * /api/buy/payBySelfMoney (PayBySelfMoneyReq: orderPayNumber, orderNumber, token): pays from
     * the user's balance the order orderNumber, or when that is empty every unpaid order of the
     * payment orderPayNumber. Each becomes 支付完成 (2), or 待收货 (4) when its shipment is
     * already arranged (Order.logistics); the payment goes into the balance history (消费).
     */
    static Reply payBySelfMoney(Req req) {
        Model.User user = req.user();
        String orderNumber = req.str("orderNumber");
        String payNumber = req.str("orderPayNumber");
        List<Model.Order> toPay = new ArrayList<>();
        for (Model.Order o : req.state.orders) {
            if (o.userId == user.id && !o.deleted
                    && (orderNumber != null && !orderNumber.isEmpty() ? orderNumber.equals(o.orderNumber)
                    : payNumber != null && payNumber.equals(o.orderPayNumber))) {
                toPay.add(o);
            }
        }
        if (toPay.isEmpty()) {
            return Reply.fail("订单不存在");
        }
        double total = 0;
        for (Model.Order o : toPay) {
            if (o.orderStatus != 1) {
                return Reply.fail("该订单不是待付款订单");
            }
            total += o.payAmount;
        }
        if (user.balance < total) {
            return Reply.fail("余额不足");
        }
        user.balance -= total;
        for (Model.Order o : toPay) {
            o.orderStatus = o.logistics != null ? 4 : 2;
        }
        MoneyApi.record(req.state, user, 3, "已支付", total);
        return Reply.ok("支付成功", null);
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** The user's orders the tab of this orderStatus shows (see list), newest first. */
    static List<Model.Order> ofTab(State s, Model.User user, String status) {
        List<Integer> statuses = status == null || status.trim().isEmpty() ? null
                : "4".equals(status.trim()) ? Arrays.asList(2, 4)
                : "6".equals(status.trim()) ? Arrays.asList(6, 7, 8)
                : Arrays.asList(Req.toInt(status, 0));
        List<Model.Order> mine = new ArrayList<>();
        for (Model.Order o : s.orders) {
            if (o.userId == user.id && !o.deleted && (statuses == null || statuses.contains(o.orderStatus))) {
                mine.add(o);
            }
        }
        mine.sort((a, b) -> b.id - a.id);
        return mine;
    }

    /** The fields the list row and the detail share. */
    private static JsonObject summary(State s, Model.Order o) {
        JsonObject row = new JsonObject();
        row.addProperty("orderId", o.id);
        row.addProperty("orderNumber", o.orderNumber);
        row.addProperty("orderType", o.orderType);
        row.addProperty("orderStatus", o.orderStatus);
        row.addProperty("shopName", shopName(s, o.shopId));
        int count = 0;
        for (Model.OrderItem item : o.items) {
            count += item.buyNumber;
        }
        row.addProperty("buyNumber", count);
        row.addProperty("payAmount", o.payAmount);
        row.addProperty("shipmentAmount", o.shipmentAmount);
        return row;
    }

    private static Model.Order byId(State s, Model.User user, int id) {
        for (Model.Order o : s.orders) {
            if (o.id == id && o.userId == user.id && !o.deleted) {
                return o;
            }
        }
        throw Reply.failNow("订单不存在");
    }

    /** The token's order named by the "orderNumber" parameter. */
    private static Model.Order byNumber(Req req) {
        Model.User user = req.user();
        String number = req.need("orderNumber", "订单不存在");
        for (Model.Order o : req.state.orders) {
            if (number.equals(o.orderNumber) && o.userId == user.id && !o.deleted) {
                return o;
            }
        }
        throw Reply.failNow("订单不存在");
    }


    private static String shopName(State s, int id) {
        for (Model.Shop shop : s.shops) {
            if (shop.id == id) {
                return shop.name;
            }
        }
        return null;
    }

    private static int freeTime(Model.Order o) {
        if (o.orderStatus != 1 || o.createTime == null) {
            return 0;
        }
        try {
            long created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.createTime).getTime();
            long left = created / 1000 + PAY_WINDOW - System.currentTimeMillis() / 1000;
            return (int) Math.max(0, left);
        } catch (ParseException e) {
            return 0;
        }
    }
}
