/*
 * Part of the stand-in for the shop's backend (see ShopServer): after-sale. Refunds
 * (serviceType 1), returns (2) and reissues (3) of a product bought in one of the user's orders
 * (State.orders), their reasons, records and details; the picture upload they use.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class AfterSaleApi {

    /** Rows per page of the after-sale lists (the app pages with the last row's id). */
    private static final int PAGE = 10;

    private AfterSaleApi() {
    }

    // ---- lookups -------------------------------------------------------------------------------

    /** The user's order holding this order product, or null. */
    private static Model.Order orderHolding(State s, Model.User user, int orderProductId) {
        for (Model.Order o : s.orders) {
            if (o.userId == user.id && !o.deleted && productOf(o, orderProductId) != null) {
                return o;
            }
        }
        return null;
    }

    private static Model.OrderItem productOf(Model.Order o, int orderProductId) {
        for (Model.OrderItem p : o.items) {
            if (p.id == orderProductId) {
                return p;
            }
        }
        return null;
    }

    /** The user's order product named by the "orderProductId" parameter; stops when unknown. */
    private static Model.Order needOrderOfProduct(Req req, Model.User user) {
        Model.Order o = orderHolding(req.state, user, req.integer("orderProductId", -1));
        if (o == null) {
            throw Reply.failNow("订单商品不存在");
        }
        return o;
    }

    private static String shopName(State s, int shopId) {
        for (Model.Shop shop : s.shops) {
            if (shop.id == shopId) {
                return shop.name;
            }
        }
        return null;
    }

    private static Model.AfterSaleReason reason(State s, int id) {
        for (Model.AfterSaleReason r : s.afterSaleReasons) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    /** The user's applications still waiting to be handled: of this order product, or (-1) all. */
    static int openApplications(State s, Model.User user, int orderProductId) {
        int n = 0;
        for (Model.AfterSale a : s.afterSales) {
            if (a.userId == user.id && (orderProductId < 0 || a.orderProductId == orderProductId)
                    && a.serviceStatus == 0) {
                n++;
            }
        }
        return n;
    }

    /** Goods received (待评价 6, 已完成 7): returns and reissues may be asked for. */
    private static boolean received(Model.Order o) {
        return o.orderStatus == 6 || o.orderStatus == 7;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- the after-sale list and the service choice -------------------------------------------

    /**
     * /api/saleafter/orderList (AfterSaleApplyReq: orderId = the last order of the previous page,
     * "" for the first). The user's orders whose goods were received, newest first; data =
     * List&lt;AfterSaleRes&gt;.
     */
    static Reply orderList(Req req) {
        Model.User user = req.user();
        int after = req.integer("orderId", Integer.MAX_VALUE);
        List<Model.Order> mine = new ArrayList<>();
        for (Model.Order o : req.state.orders) {
            if (o.userId == user.id && !o.deleted && received(o) && o.id < after) {
                mine.add(o);
            }
        }
        mine.sort((a, b) -> b.id - a.id);
        JsonArray data = new JsonArray();
        for (Model.Order o : mine.subList(0, Math.min(PAGE, mine.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("orderId", o.id);
            row.addProperty("orderNumber", o.orderNumber);
            row.addProperty("shopName", shopName(req.state, o.shopId));
            JsonArray products = new JsonArray();
            for (Model.OrderItem p : o.items) {
                Model.Product product = req.state.productById(p.productId);
                JsonObject item = new JsonObject();
                item.addProperty("orderProductId", String.valueOf(p.id));
                item.addProperty("name", product.name);
                item.addProperty("picImg", product.image);
                item.addProperty("colorName", p.colorName);
                item.addProperty("sizeName", p.sizeName);
                item.addProperty("productAmount", p.price * p.buyNumber);
                products.add(item);
            }
            row.add("orderProducts", products);
            data.add(row);
        }
        return Reply.ok(data);
    }

    /** /api/saleafter/selectService (SelectServiceReq: orderProductId): data = SelectServiceRes. */
    static Reply selectService(Req req) {
        Model.User user = req.user();
        Model.Order o = needOrderOfProduct(req, user);
        Model.OrderItem p = productOf(o, req.integer("orderProductId", -1));
        JsonObject data = new JsonObject();
        data.addProperty("orderId", o.id);
        data.addProperty("orderProductId", String.valueOf(p.id));
        Model.Product product = req.state.productById(p.productId);
        data.addProperty("productNumber", String.valueOf(p.productId));
        data.addProperty("name", product.name);
        data.addProperty("picImg", product.image);
        data.addProperty("colorName", p.colorName);
        data.addProperty("sizeName", p.sizeName);
        data.addProperty("price", p.price);
        data.addProperty("productAmount", p.price * p.buyNumber);
        data.addProperty("buyNumber", p.buyNumber);
        return Reply.ok(data);
    }

    /** /api/saleafter/reasonList (ReturnOrRepGoodsReq: serviceType): data = [{reasonId, name}]. */
    static Reply reasonList(Req req) {
        req.user();
        int type = req.integer("serviceType", 0);
        JsonArray data = new JsonArray();
        for (Model.AfterSaleReason r : req.state.afterSaleReasons) {
            if (r.serviceType == type) {
                JsonObject row = new JsonObject();
                row.addProperty("reasonId", r.id);
                row.addProperty("name", r.name);
                data.add(row);
            }
        }
        return Reply.ok(data);
    }

    // ---- applying ----------------------------------------------------------------------------

    /**
     * /api/saleafter/apply (RefundReq: orderProductId, returnNum, serviceType): may this many of
     * the product be applied for? data = ApplyRes {"orderProduct": {orderId, productNumber}}.
     */
    static Reply apply(Req req) {
        Model.User user = req.user();
        Model.Order o = needOrderOfProduct(req, user);
        Model.OrderItem p = productOf(o, req.integer("orderProductId", -1));
        int num = req.integer("returnNum", 0);
        if (num < 1 || num > p.buyNumber) {
            return Reply.fail("申请数量不正确");
        }
        JsonObject product = new JsonObject();
        product.addProperty("orderId", o.id);
        product.addProperty("productNumber", String.valueOf(p.productId));
        JsonObject data = new JsonObject();
        data.add("orderProduct", product);
        return Reply.ok(data);
    }

    /**
     * /api/saleafter/refund (ReFundReq, JSON): a refund (serviceType 1: the order is paid and not
     * shipped) or a reissue (3: the goods were received). A product with an application still
     * waiting, or a refund of an order in another state, is refused as the app expects: status 1
     * with data "此商品不能退款" (a reissue: status 0 "此商品不能补发").
     */
    static Reply refund(Req req) {
        Model.User user = req.user();
        Model.Order o = needOrderOfProduct(req, user);
        Model.OrderItem p = productOf(o, req.integer("orderProductId", -1));
        int type = req.integer("serviceType", 0);
        if (type != 1 && type != 3) {
            return Reply.fail("售后类型不正确");
        }
        boolean allowed = openApplications(req.state, user, p.id) == 0 && (type == 1 ? o.orderStatus == 2 : received(o));
        if (!allowed) {
            return type == 1 ? Reply.ok("申请未通过", "此商品不能退款") : Reply.fail("此商品不能补发");
        }
        Model.AfterSale a = newApplication(req, user, o, p, type);
        String what = type == 1 ? "退款" : "补发";
        return Reply.ok(what + "申请已提交（" + a.returnNum + "件）", String.valueOf(a.serviceNumber));
    }

    /**
     * /api/saleafter/add (AddSaleAfterReq, JSON): a return (serviceType 2) of received goods; the
     * reissue screen sends its requests here too when no picture is attached (serviceType 3).
     */
    static Reply add(Req req) {
        Model.User user = req.user();
        Model.Order o = needOrderOfProduct(req, user);
        Model.OrderItem p = productOf(o, req.integer("orderProductId", -1));
        int type = req.integer("serviceType", 0);
        if (type != 2 && type != 3) {
            return Reply.fail("售后类型不正确");
        }
        if (!received(o)) {
            return Reply.fail("该订单暂不能申请售后");
        }
        if (openApplications(req.state, user, p.id) > 0) {
            return Reply.fail("该商品的售后申请正在处理中");
        }
        newApplication(req, user, o, p, type);
        return Reply.ok("申请已提交", null);
    }

    /** Checks the reason and the count (1 .. bought) and keeps the application. */
    private static Model.AfterSale newApplication(Req req, Model.User user, Model.Order o,
                                                  Model.OrderItem p, int type) {
        Model.AfterSaleReason r = reason(req.state, req.integer("serviceReasonId", -1));
        if (r == null || r.serviceType != type) {
            throw Reply.failNow("请选择售后原因");
        }
        int num = req.integer("returnNum", 0);
        if (num < 1 || num > p.buyNumber) {
            throw Reply.failNow("申请数量不正确");
        }
        Model.AfterSale a = new Model.AfterSale();
        a.id = req.state.newId();
        a.userId = user.id;
        a.orderId = o.id;
        a.orderProductId = p.id;
        a.serviceNumber = Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(new Date())
                + String.format("%05d", a.id));
        a.serviceType = type;
        a.reasonId = r.id;
        a.remarks = req.str("serviceRemarks");
        String imgUrls = req.str("imgUrls");
        a.imgUrls = imgUrls == null || imgUrls.isEmpty() ? null : imgUrls;
        a.returnNum = num;
        a.amount = type == 3 ? 0 : p.price * num;
        a.createDate = now();
        req.state.afterSales.add(a);
        return a;
    }

    // ---- records -----------------------------------------------------------------------------

    /**
     * /api/saleafter/recordList (AfterSaleApplyRecordReq: serviceId = the last record of the
     * previous page, "" for the first). The user's applications, newest first; data =
     * List&lt;AfterSaleRecordRes&gt; (the goods name under product, where the list reads it;
     * reissueProduct names the reissued goods).
     */
    static Reply recordList(Req req) {
        Model.User user = req.user();
        int after = req.integer("serviceId", Integer.MAX_VALUE);
        List<Model.AfterSale> mine = new ArrayList<>();
        for (Model.AfterSale a : req.state.afterSales) {
            if (a.userId == user.id && a.id < after) {
                mine.add(a);
            }
        }
        mine.sort((a, b) -> b.id - a.id);
        JsonArray data = new JsonArray();
        for (Model.AfterSale a : mine.subList(0, Math.min(PAGE, mine.size()))) {
            data.add(record(req.state, a, false));
        }
        return Reply.ok(data);
    }

    /** /api/saleafter/recordDetail (AfterSaleRecordDetailReq: serviceId): AfterSaleRecordDetailRes. */
    static Reply recordDetail(Req req) {
        Model.User user = req.user();
        int id = req.integer("serviceId", -1);
        for (Model.AfterSale a : req.state.afterSales) {
            if (a.id == id && a.userId == user.id) {
                return Reply.ok(record(req.state, a, true));
            }
        }
        return Reply.fail("售后记录不存在");
    }

    private static JsonObject record(State s, Model.AfterSale a, boolean detail) {
        Model.Order o = null;
        for (Model.Order x : s.orders) {
            if (x.id == a.orderId) {
                o = x;
            }
        }
        Model.OrderItem p = productOf(o, a.orderProductId);
        Model.Product goods = s.productById(p.productId);
        Model.AfterSaleReason r = reason(s, a.reasonId);
        JsonObject row = new JsonObject();
        row.addProperty("serviceId", a.id);
        row.addProperty("orderId", String.valueOf(o.id));
        row.addProperty("orderNumber", o.orderNumber);
        row.addProperty("orderProductId", String.valueOf(p.id));
        row.addProperty("serviceNumber", a.serviceNumber);
        row.addProperty("serviceReasonId", a.reasonId);
        row.addProperty("reasonName", r == null ? null : r.name);
        if (detail) {
            row.addProperty("amount", a.amount);
        } else {
            row.addProperty("amount", String.format("%.2f", a.amount));
        }
        row.addProperty("imgUrls", a.imgUrls);
        row.addProperty("serviceRemarks", a.remarks);
        row.addProperty("serviceType", a.serviceType);
        row.addProperty("serviceStatus", a.serviceStatus);
        row.addProperty("approveStatus", a.approveStatus);
        row.addProperty("approveRemarks", a.approveRemarks);
        row.addProperty("createDate", a.createDate);
        row.addProperty("updateDate", a.updateDate);
        row.addProperty("shopName", shopName(s, o.shopId));
        JsonObject product = new JsonObject();
        product.addProperty("orderProductId", String.valueOf(p.id));
        product.addProperty("orderId", String.valueOf(o.id));
        product.addProperty("productNumber", String.valueOf(p.productId));
        product.addProperty("name", goods.name);
        product.addProperty("picImg", goods.image);
        product.addProperty("colorName", p.colorName);
        product.addProperty("sizeName", p.sizeName);
        product.addProperty("price", p.price);
        product.addProperty("buyNumber", p.buyNumber);
        product.addProperty("returnNum", a.returnNum);
        row.add("product", product);
        if (!detail) {
            JsonObject reissue = new JsonObject();
            reissue.addProperty("name", goods.name);
            row.add("reissueProduct", reissue);
        }
        return row;
    }
}
