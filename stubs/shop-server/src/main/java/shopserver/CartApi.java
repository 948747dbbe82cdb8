/*
 * Part of the stand-in for the shop's backend (see ShopServer): the cart (its lines, a product's
 * colours and sizes) and the shop coupons claimed from it.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CartApi {

    private CartApi() {
    }

    /**
     * /api/shoppingCart/queryShoppingCarts (ShopCartListReq): the user's lines grouped by shop,
     * shops in the order their first line has. data = List of ShopCartListRes {"sellerId",
     * "shopName", "productList": [{"cartId", "productNumber", "name", "picImg", "colorName",
     * "sizeName", "buyNumber", "productPrice", "type", "customValues"}]}; [] for an empty cart.
     */
    static Reply queryShoppingCarts(Req req) {
        Model.User user = req.user();
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (Model.CartLine line : req.state.cartLines) {
            Model.Product p = req.state.productById(line.productId);
            if (line.userId != user.id || p == null) {
                continue;
            }
            JsonObject group = groups.get(p.shopId);
            if (group == null) {
                Model.Shop shop = req.state.shopById(p.shopId);
                group = new JsonObject();
                group.addProperty("sellerId", p.shopId);
                group.addProperty("shopName", shop == null ? "" : shop.name);
                group.add("productList", new JsonArray());
                groups.put(p.shopId, group);
            }
            JsonObject item = new JsonObject();
            item.addProperty("cartId", line.id);
            item.addProperty("productNumber", String.valueOf(p.id));
            item.addProperty("name", p.name);
            item.addProperty("picImg", p.image);
            item.addProperty("colorName", line.colorName);
            item.addProperty("sizeName", line.sizeName);
            item.addProperty("buyNumber", line.buyNumber);
            item.addProperty("productPrice", p.price);
            item.addProperty("type", line.type);
            item.addProperty("customValues", line.customValues == null ? "" : line.customValues);
            group.getAsJsonArray("productList").add(item);
        }
        JsonArray data = new JsonArray();
        for (JsonObject group : groups.values()) {
            data.add(group);
        }
        return Reply.ok(data);
    }

    /**
     * /api/shoppingCart/queryAttributes (AttributesReq: productNumber): the product's sizes
     * (attribute 尺码) and colours (颜色), and one entry per colour and size with its price,
     * picture and stock. data = AttributesRes {"sizeList", "colorList", "attrs"}.
     */
    static Reply queryAttributes(Req req) {
        Model.Product p = req.state.productById(req.integer("productNumber", -1));
        if (p == null) {
            return Reply.fail("商品不存在");
        }
        List<String> colors = new ArrayList<>();
        List<String> sizes = new ArrayList<>();
        for (Model.Attribute a : p.attributes) {
            if ("颜色".equals(a.name)) {
                colors.addAll(a.values);
            } else if ("尺码".equals(a.name)) {
                sizes.addAll(a.values);
            }
        }
        JsonArray attrs = new JsonArray();
        for (String color : colors) {
            for (String size : sizes) {
                JsonObject attr = new JsonObject();
                attr.addProperty("colorName", color);
                attr.addProperty("sizeName", size);
                attr.addProperty("price", p.price);
                attr.addProperty("picImg", p.image);
                attr.addProperty("stock", p.stock);
                attrs.add(attr);
            }
        }
        JsonObject data = new JsonObject();
        data.add("sizeList", Reply.GSON.toJsonTree(sizes));
        data.add("colorList", Reply.GSON.toJsonTree(colors));
        data.add("attrs", attrs);
        return Reply.ok(data);
    }

    /**
     * /api/shoppingCart/deleteBatchProduct (DeleteProductReq: cartIds "12,15"; also
     * DeleteBatchProductReq's list): removes those lines of the user's cart.
     */
    static Reply deleteBatchProduct(Req req) {
        Model.User user = req.user();
        String ids = req.str("cartIds");
        List<Integer> cartIds = new ArrayList<>();
        for (String id : (ids == null ? "" : ids.replaceAll("[\\[\\]\"]", "")).split(",")) {
            if (!id.trim().isEmpty()) {
                cartIds.add((int) Double.parseDouble(id.trim()));
            }
        }
        if (cartIds.isEmpty()) {
            return Reply.fail("请选择要删除的商品");
        }
        for (Iterator<Model.CartLine> it = req.state.cartLines.iterator(); it.hasNext(); ) {
            Model.CartLine line = it.next();
            if (line.userId == user.id && cartIds.contains(line.id)) {
                it.remove();
            }
        }
        return Reply.ok("删除成功", null);
    }

    /**
     * Adds a product to the user's cart, as the product page does (no request class in the app):
     * token, productNumber, colorName, sizeName, buyNumber (1), type (0), customValues ("").
     * The same product in the same colour and size (not customised) adds to its line.
     * data = {"cartId"}.
     */
    static Reply addShoppingCart(Req req) {
        Model.User user = req.user();
        Model.Product p = req.state.productById(req.integer("productNumber", -1));
        if (p == null) {
            return Reply.fail("商品不存在");
        }
        String color = req.need("colorName", "请选择颜色");
        String size = req.need("sizeName", "请选择尺码");
        int number = req.integer("buyNumber", 1);
        int type = req.integer("type", 0);
        String customValues = req.str("customValues") == null ? "" : req.str("customValues");
        Model.CartLine line = null;
        for (Model.CartLine l : req.state.cartLines) {
            if (l.userId == user.id && l.productId == p.id && l.type == type && color.equals(l.colorName)
                    && size.equals(l.sizeName) && customValues.isEmpty() && "".equals(l.customValues)) {
                line = l;
            }
        }
        if (line == null) {
            line = new Model.CartLine();
            line.id = req.state.newId();
            line.userId = user.id;
            line.productId = p.id;
            line.colorName = color;
            line.sizeName = size;
            line.type = type;
            line.customValues = customValues;
            req.state.cartLines.add(line);
        }
        line.buyNumber += number;
        JsonObject data = new JsonObject();
        data.addProperty("cartId", line.id);
        return Reply.ok("加入购物车成功", data);
    }

    /**
     * /api/myCoupon/couponList (SelectDiscountReq: businessId): the coupons the shop hands out.
     * data = List of SelectDiscountRes {"id", "couponName", "couponType" (1 shop, 0 platform),
     * "couponStatus" 0, "faceValue", "useCondition", "startTime", "endTime"}.
     */
    static Reply couponList(Req req) {
        int shopId = req.integer("businessId", -1);
        JsonArray data = new JsonArray();
        for (Model.Coupon c : req.state.coupons) {
            if (c.shopId == shopId) {
                JsonObject item = new JsonObject();
                item.addProperty("id", c.id);
                item.addProperty("couponName", c.title);
                item.addProperty("couponType", c.shopId == 0 ? 0 : 1);
                item.addProperty("couponStatus", 0);
                item.addProperty("faceValue", amount(c.amount));
                item.addProperty("useCondition", amount(c.minAmount));
                item.addProperty("startTime", c.startTime);
                item.addProperty("endTime", c.endTime);
                data.add(item);
            }
        }
        return Reply.ok(data);
    }

    /**
     * /api/myCoupon/getCoupons (GetCouponsReq: couponNo = the coupon's id, businessId, ...): puts
     * the coupon among the user's coupons (unused); a coupon is claimed once per user.
     */
    static Reply getCoupons(Req req) {
        Model.User user = req.user();
        int couponId = req.integer("couponNo", -1);
        Model.Coupon coupon = null;
        for (Model.Coupon c : req.state.coupons) {
            if (c.id == couponId) {
                coupon = c;
            }
        }
        if (coupon == null) {
            return Reply.fail("优惠券不存在");
        }
        for (Model.UserCoupon uc : req.state.userCoupons) {
            if (uc.userId == user.id && uc.couponId == coupon.id) {
                return Reply.fail("您已领取过该优惠券");
            }
        }
        Model.UserCoupon uc = new Model.UserCoupon();
        uc.id = req.state.newId();
        uc.userId = user.id;
        uc.couponId = coupon.id;
        uc.status = 0;
        uc.getTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        req.state.userCoupons.add(uc);
        return Reply.ok("领取成功", null);
    }



    /** An amount as the app shows it: 10.0 -> "10", 9.5 -> "9.5". */
    private static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
