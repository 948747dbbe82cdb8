/*
 * Part of the stand-in for the shop's backend (see ShopServer): customisation. The
 * custom goods by category and the "高端定制" page; a user's custom orders by status; confirming
 * (or refusing) the mailed fabric samples, which makes the order payable; and, wrapped around the
 * order and payment paths, the answers for custom orders: detail, confirm
 * receipt, logistics, and paying one (balance, WeChat, Alipay). Any other order goes on to the
 * handler the table held for that path before.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

final class CustomApi {

    /** Custom goods per page of /api/Personality/list. */
    static final int GOODS_PAGE = 4;
    /** Status a custom order gets when the user refuses the fabric samples (AgreeFabricReq). */
    static final int REFUSED = 10;

    private CustomApi() {
    }

    // ---- custom goods ------------------------------------------------------------------------

    /**
     * /api/Personality/list (CustoGoodsReq: sortId, pages from 0; no token). data = CustomGoodsRes
     * {classify: [{id, name}], productList: [{productId, name, picImg, showPrice, monthlySales,
     * isCustomized, isNew, freight, url}], titalCount}: the goods of the category sortId (none
     * given: the first one), GOODS_PAGE a page. isCustomized/isNew 0 mean yes (as the grid reads).
     */
    static Reply goods(Req req) {
        State s = req.state;
        List<Model.CustomSort> sorts = new ArrayList<>(s.customSorts);
        sorts.sort((a, b) -> a.sort - b.sort);
        int sortId = req.integer("sortId", sorts.isEmpty() ? 0 : sorts.get(0).id);
        int page = Math.max(0, req.integer("pages", 0));
        JsonArray classify = new JsonArray();
        for (Model.CustomSort c : sorts) {
            JsonObject tab = new JsonObject();
            tab.addProperty("id", c.id);
            tab.addProperty("name", c.name);
            classify.add(tab);
        }
        List<Model.CustomGoods> goods = goodsOf(s, sortId);
        JsonArray list = new JsonArray();
        for (Model.CustomGoods g : goods.subList(Math.min(goods.size(), page * GOODS_PAGE),
                Math.min(goods.size(), (page + 1) * GOODS_PAGE))) {
            JsonObject row = new JsonObject();
            row.addProperty("productId", g.productId);
            row.addProperty("name", g.name);
            row.addProperty("picImg", g.picImg);
            row.addProperty("showPrice", g.price);
            row.addProperty("monthlySales", g.monthlySales);
            row.addProperty("isCustomized", g.isCustomized);
            row.addProperty("isNew", g.isNew);
            row.addProperty("freight", g.freight);
            row.addProperty("url", "http://www.shop.example/html/product.html?id=" + g.productId);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("titalCount", goods.size());
        data.add("classify", classify);
        data.add("productList", list);
        return Reply.ok(data);
    }

    /**
     * /html/dingzhi/dingzhi.html (BrowserActivity, status 4; token): the "高端定制" page: every
     * category of custom goods with its goods, each linked to its product page.
     */
    static Reply page(Req req) throws UnsupportedEncodingException {
        String token = req.token();
        String t = token == null || token.isEmpty() ? "" : "&amp;token=" + URLEncoder.encode(token, "UTF-8");
        List<Model.CustomSort> sorts = new ArrayList<>(req.state.customSorts);
        sorts.sort((a, b) -> a.sort - b.sort);
        StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n"
                + "<title>高端定制</title>\n</head>\n<body>\n<h3>高端定制</h3>\n"
                + "<p>量体裁衣，专属定制：选择款式，设计师承接后为您寄送面料样品。</p>\n");
        for (Model.CustomSort c : sorts) {
            b.append("<h4>").append(esc(c.name)).append("</h4>\n<ul>\n");
            for (Model.CustomGoods g : goodsOf(req.state, c.id)) {
                b.append("<li><a href=\"/html/product.html?id=").append(g.productId).append(t).append("\">")
                        .append(esc(g.name)).append("</a> ￥").append(g.price).append("</li>\n");
            }
            b.append("</ul>\n");
        }
        b.append("<button onclick=\"AndroidWebView.globalBack()\">返回</button>\n</body>\n</html>\n");
        return Reply.html(b.toString());
    }

    private static List<Model.CustomGoods> goodsOf(State s, int sortId) {
        List<Model.CustomGoods> list = new ArrayList<>();
        for (Model.CustomGoods g : s.customGoods) {
            if (g.sortId == sortId) {
                list.add(g);
            }
        }
        list.sort((a, b) -> a.sort != b.sort ? a.sort - b.sort : a.id - b.id);
        return list;
    }

    // ---- custom orders -----------------------------------------------------------------------

    /**
     * /api/customization/waitCustomInfo (MyCustomReq: OrderStatus "" all or one status, orderId =
     * the last row's id, "" first page; pageSize; token). data = [MyCustomRes], newest first.
     */
    static Reply orders(Req req) {
        int after = req.integer("orderId", Integer.MAX_VALUE);
        int pageSize = req.integer("pageSize", 10);
        List<Model.CustomOrder> mine = ofStatus(req.state, req.user(), req.str("OrderStatus"));
        mine.removeIf(o -> o.id >= after);
        JsonArray data = new JsonArray();
        for (Model.CustomOrder o : mine.subList(0, Math.min(pageSize, mine.size()))) {
            data.add(row(o));
        }
        return Reply.ok(data);
    }

    /** The user's custom orders of this status ("" or null: all), newest first. */
    static List<Model.CustomOrder> ofStatus(State s, Model.User user, String status) {
        boolean all = status == null || status.trim().isEmpty();
        List<Model.CustomOrder> mine = new ArrayList<>();
        for (Model.CustomOrder o : s.customOrders) {
            if (o.userId == user.id && (all || o.orderStatus == Req.toInt(status, Integer.MIN_VALUE))) {
                mine.add(o);
            }
        }
        mine.sort((a, b) -> b.id - a.id);
        return mine;
    }

    /**
     * /api/customization/verifyCustomInfo (AgreeFabricReq: orderId, orderStatus "1" agree or "10"
     * refuse, colorImgs = [the chosen sample], token). Only an order at 0 (已承接, samples mailed).
     * Agree: the chosen sample is kept, the order becomes 1 待付款 with a pay number; data =
     * AgreeFabricRes {orderPayNumber, payAmount}. Refuse: 10 with the reason; data = {}.
     */
    static Reply verify(Req req) {
        Model.User user = req.user();
        Model.CustomOrder o = byId(req.state, user, req.integer("orderId", 0));
        if (o == null) {
            return Reply.fail("定制订单不存在");
        }
        if (o.orderStatus != 0) {
            return Reply.fail("该定制订单不需要确认面料");
        }
        String status = req.str("orderStatus");
        if (String.valueOf(REFUSED).equals(status)) {
            o.orderStatus = REFUSED;
            o.unremark = "用户拒绝使用邮寄面料";
            return Reply.ok("已拒绝使用邮寄面料", new JsonObject());
        }
        if (!"1".equals(status)) {
            return Reply.fail("请同意或拒绝使用邮寄面料");
        }
        Model.FabricSample chosen = null;
        try {
            JsonElement picked = JsonParser.parseString(req.str("colorImgs"));
            String colorId = picked.getAsJsonArray().get(0).getAsJsonObject().get("colorId").getAsString();
            for (Model.FabricSample f : o.samples) {
                if (f.colorId.equals(colorId)) {
                    chosen = f;
                }
            }
        } catch (RuntimeException e) {
            chosen = null;
        }
        if (chosen == null) {
            return Reply.fail("请选择面料样品");
        }
        o.chosen = chosen;
        o.orderStatus = 1;
        o.orderPayNumber = "CPAY" + o.orderNumber;
        JsonObject data = new JsonObject();
        data.addProperty("orderPayNumber", o.orderPayNumber);
        data.addProperty("payAmount", String.valueOf(o.payAmount));
        return Reply.ok("面料已确认", data);
    }

    // ---- the order and payment paths, for custom orders --------------------------------------

    /** /api/order/detail (EvaluateReq: orderId, token): a custom order as EvaluateRes (orderType 3). */
    static Handler detail(Handler others) {
        return req -> {
            Model.CustomOrder o = byId(req.state, req.user(), req.integer("orderId", 0));
            if (o == null) {
                return others.handle(req);
            }
            Model.Product p = product(req.state, o.productId);
            JsonObject data = new JsonObject();
            data.addProperty("orderId", o.id);
            data.addProperty("orderNumber", o.orderNumber);
            data.addProperty("orderType", 3);
            data.addProperty("orderStatus", o.orderStatus);
            data.addProperty("sellerId", p.shopId);
            data.addProperty("shopName", shopName(req.state, p.shopId));
            data.addProperty("createTime", o.createTime);
            data.addProperty("freeTime", 0);
            data.addProperty("payAmount", o.payAmount);
            data.addProperty("shipmentAmount", 0.0);
            data.addProperty("buyNumber", o.customCount);
            data.addProperty("remarks", requirements(o).has("remark") ? requirements(o).get("remark").getAsString() : null);
            data.addProperty("invoiceType", 1);
            data.add("orderShipment", Reply.GSON.toJsonTree(o.materialShipment));
            JsonObject item = new JsonObject();
            item.addProperty("orderId", o.id);
            item.addProperty("orderProductId", String.valueOf(o.id));
            item.addProperty("productNumber", String.valueOf(p.id));
            item.addProperty("name", p.name);
            item.addProperty("picImg", p.image);
            item.addProperty("colorName", o.chosen == null ? "" : o.chosen.colorName);
            item.addProperty("sizeName", "量体定制");
            item.addProperty("buyNumber", o.customCount);
            item.addProperty("productPrice", o.customCount == 0 ? 0 : o.orderAmount / o.customCount);
            item.addProperty("productAmount", o.orderAmount);
            JsonArray products = new JsonArray();
            products.add(item);
            data.add("orderProducts", products);
            return Reply.ok(data);
        };
    }

    /** /api/order/confirmReceipt (MyOrderDeleteReq: orderNumber, token): a custom 4 待收货 -> 6. */
    static Handler confirmReceipt(Handler others) {
        return req -> {
            Model.CustomOrder o = byNumber(req.state, req.user(), req.str("orderNumber"));
            if (o == null) {
                return others.handle(req);
            }
            if (o.orderStatus != 4) {
                return Reply.fail("该订单不能确认收货");
            }
            o.orderStatus = 6;
            return Reply.ok("已确认收货", null);
        };
    }

    /**
     * /api/order/logistics (LogisticsTrackingReq: orderId, token): for a custom order at 0 the
     * shipment of the fabric samples, at 4, 6, 7, 8 that of the goods; else 0 该订单暂无物流信息.
     */
    static Handler logistics(Handler others) {
        return req -> {
            Model.CustomOrder o = byId(req.state, req.user(), req.integer("orderId", 0));
            if (o == null) {
                return others.handle(req);
            }
            Model.Logistics l = o.orderStatus == 0 ? o.sampleLogistics
                    : o.orderStatus >= 4 && o.orderStatus <= 8 ? o.logistics : null;
            return l == null ? Reply.fail("该订单暂无物流信息") : Reply.ok(l);
        };
    }

    /**
     * /api/buy/payBySelfMoney (PayBySelfMoneyReq: orderPayNumber, token): pays a custom order at
     * 1 待付款 from the balance: balance < payAmount 0 余额不足; else it becomes 2 付款成功.
     */
    static Handler payBySelfMoney(Handler others) {
        return req -> {
            Model.User user = req.user();
            Model.CustomOrder o = byPayNumber(req.state, req.str("orderPayNumber"));
            if (o == null || o.userId != user.id) {
                return others.handle(req);
            }
            if (o.orderStatus != 1) {
                return Reply.fail("该订单不是待付款订单");
            }
            if (user.balance < o.payAmount) {
                return Reply.fail("余额不足");
            }
            user.balance -= o.payAmount;
            o.orderStatus = 2;
            return Reply.ok("支付成功", null);
        };
    }

    /** /api/wx/prepay (JyPayReq: outTradeNo; no token): a WeChat prepay order (WxPayRes) for an unpaid custom order. */
    static Handler wxPrepay(Handler others) {
        return req -> {
            Model.CustomOrder o = byPayNumber(req.state, req.str("outTradeNo"));
            if (o == null) {
                return others.handle(req);
            }
            if (o.orderStatus != 1) {
                return Reply.fail("订单不存在或已支付");
            }
            JsonObject data = new JsonObject();
            data.addProperty("appid", "YOUR_WECHAT_APP_ID");
            data.addProperty("partnerid", "shop-server");
            data.addProperty("prepayid", "wx" + o.orderPayNumber);
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", Integer.toHexString(o.id));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", "shop-server");
            return Reply.ok(data);
        };
    }

    /** /api/ali/createPaymentOrder (JyPayReq: outTradeNo; no token): the Alipay order string for an unpaid custom order. */
    static Handler aliCreatePaymentOrder(Handler others) {
        return req -> {
            Model.CustomOrder o = byPayNumber(req.state, req.str("outTradeNo"));
            if (o == null) {
                return others.handle(req);
            }
            if (o.orderStatus != 1) {
                return Reply.fail("订单不存在或已支付");
            }
            return Reply.ok("out_trade_no=" + o.orderPayNumber + "&total_amount="
                    + BigDecimal.valueOf(o.payAmount).setScale(2, RoundingMode.HALF_UP) + "&subject=定制订单");
        };
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** One custom order as MyCustomRes; jsonContent and colorImgs are JSON texts. */
    private static JsonObject row(Model.CustomOrder o) {
        JsonObject row = new JsonObject();
        row.addProperty("orderId", o.id);
        row.addProperty("orderNumber", o.orderNumber);
        row.addProperty("orderPayNumber", o.orderPayNumber);
        row.addProperty("orderStatus", o.orderStatus);
        row.addProperty("orderAmount", o.orderAmount);
        row.addProperty("payAmount", o.payAmount);
        JsonObject custom = new JsonObject();
        custom.addProperty("customNumber", o.customNumber);
        custom.addProperty("customCount", o.customCount);
        custom.addProperty("createTime", o.createTime);
        custom.addProperty("jsonContent", requirements(o).toString());
        List<Model.FabricSample> samples = new ArrayList<>();
        if (o.chosen != null) {
            samples.add(o.chosen);
        } else if (o.orderStatus == 0) {
            samples.addAll(o.samples);
        }
        custom.addProperty("colorImgs", samples.isEmpty() ? "" : Reply.GSON.toJson(samples));
        custom.addProperty("unremark", o.unremark);
        custom.addProperty("customShipmentId", o.logistics == null ? null : o.logistics.logisticsNumber);
        custom.add("materialShipment", Reply.GSON.toJsonTree(o.materialShipment));
        row.add("custom", custom);
        return row;
    }

    private static JsonObject requirements(Model.CustomOrder o) {
        return o.requirements == null ? new JsonObject() : o.requirements;
    }

    private static Model.CustomOrder byId(State s, Model.User user, int id) {
        for (Model.CustomOrder o : s.customOrders) {
            if (o.id == id && o.userId == user.id) {
                return o;
            }
        }
        return null;
    }

    private static Model.CustomOrder byNumber(State s, Model.User user, String number) {
        for (Model.CustomOrder o : s.customOrders) {
            if (o.orderNumber.equals(number) && o.userId == user.id) {
                return o;
            }
        }
        return null;
    }

    private static Model.CustomOrder byPayNumber(State s, String payNumber) {
        for (Model.CustomOrder o : s.customOrders) {
            if (o.orderPayNumber != null && o.orderPayNumber.equals(payNumber)) {
                return o;
            }
        }
        return null;
    }

    private static Model.Product product(State s, int id) {
        for (Model.Product p : s.products) {
            if (p.id == id) {
                return p;
            }
        }
        throw new IllegalStateException("custom order names unknown product " + id);
    }

    private static String shopName(State s, int id) {
        for (Model.Shop shop : s.shops) {
            if (shop.id == id) {
                return shop.name;
            }
        }
        return null;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }
}
