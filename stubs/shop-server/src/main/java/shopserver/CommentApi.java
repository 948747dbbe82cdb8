/*
 * Part of the stand-in for the shop's backend (see ShopServer): reviews: a received
 * order's review (the shop's stars, and per product its stars, text and pictures), a follow-up
 * review of a reviewed product, and each reviewed product's commentId in the order detail.
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class CommentApi {

    private CommentApi() {
    }

    /**
     * /comment/save (CommitEvaluateReq as a JSON body, token in the query: orderId, businessId,
     * logisticsService, merchantService, productCommentContents [{orderProductId, productNumber,
     * commodityDescription, content, isAnonymity, picture}]). Reviews an order of the user that
     * waits for its review (6 待评价): one Comment per product named; the order becomes 7 已评价.
     */
    static Reply save(Req req) {
        Model.User user = req.user();
        Model.Order o = order(req.state, user, req.integer("orderId", 0));
        if (o.orderStatus != 6) {
            return Reply.fail("该订单不能评价");
        }
        int logistics = req.integer("logisticsService", 0);
        int merchant = req.integer("merchantService", 0);
        if (logistics < 1 || logistics > 5) {
            return Reply.fail("请对物流服务评价星级");
        }
        if (merchant < 1 || merchant > 5) {
            return Reply.fail("请对服务态度评价星级");
        }
        JsonElement contents = req.params.get("productCommentContents");
        if (contents == null || !contents.isJsonArray() || contents.getAsJsonArray().size() == 0) {
            return Reply.fail("请评价订单中的商品");
        }
        List<Model.Comment> made = new ArrayList<>();
        for (JsonElement e : contents.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            Model.OrderItem item = item(o, number(c, "orderProductId"));
            if (item == null) {
                return Reply.fail("订单商品不存在");
            }
            Model.Comment comment = new Model.Comment();
            comment.userId = user.id;
            comment.orderId = o.id;
            comment.orderProductId = item.id;
            comment.productId = item.productId;
            comment.logisticsService = logistics;
            comment.merchantService = merchant;
            comment.commodityDescription = number(c, "commodityDescription");
            if (comment.commodityDescription < 1 || comment.commodityDescription > 5) {
                return Reply.fail("请对" + productName(req.state, item.productId) + "描述评价星级");
            }
            comment.content = text(c, "content");
            comment.isAnonymity = number(c, "isAnonymity");
            comment.picture = text(c, "picture");
            comment.createTime = now();
            made.add(comment);
        }
        for (Model.Comment comment : made) {
            comment.id = req.state.newId();
            req.state.comments.add(comment);
        }
        o.orderStatus = 7;
        return Reply.ok("评价成功", null);
    }

    /**
     * /api/comment/additional (AdditionalReq, post2: commentId, additionalContent,
     * additionalPicImg comma-joined URLs, token). Adds the follow-up to the user's comment, once;
     * its order becomes 8 已追评.
     */
    static Reply additional(Req req) {
        Model.User user = req.user();
        int id = req.integer("commentId", 0);
        Model.Comment comment = null;
        for (Model.Comment c : req.state.comments) {
            if (c.id == id && c.userId == user.id) {
                comment = c;
            }
        }
        if (comment == null) {
            return Reply.fail("评价不存在");
        }
        if (comment.additionalTime != null) {
            return Reply.fail("该商品已追加评价");
        }
        String content = req.str("additionalContent");
        String pictures = req.str("additionalPicImg");
        if ((content == null || content.trim().isEmpty()) && (pictures == null || pictures.isEmpty())) {
            return Reply.fail("请输入追加评价内容");
        }
        comment.additionalContent = content;
        comment.additionalPicImg = pictures;
        comment.additionalTime = now();
        Model.Order o = order(req.state, user, comment.orderId);
        if (o.orderStatus == 7) {
            o.orderStatus = 8;
        }
        return Reply.ok("追加评价成功", null);
    }

    /**
     * /api/order/detail: the answer of the handler before (orders), where each
     * product the user has reviewed also carries its "commentId" (EvaluateRes.OrderProductsBean,
     * which the follow-up review sends back).
     */
    static Handler withComments(Handler detail) {
        return req -> {
            Reply reply = detail.handle(req);
            JsonElement data = reply.body.isJsonObject() ? reply.body.getAsJsonObject().get("data") : null;
            Model.User user = req.userOrNull();
            if (user == null || data == null || !data.isJsonObject()
                    || !data.getAsJsonObject().has("orderProducts")) {
                return reply;
            }
            int orderId = data.getAsJsonObject().get("orderId").getAsInt();
            for (JsonElement p : data.getAsJsonObject().getAsJsonArray("orderProducts")) {
                int orderProductId = number(p.getAsJsonObject(), "orderProductId");
                for (Model.Comment c : req.state.comments) {
                    if (c.userId == user.id && c.orderId == orderId && c.orderProductId == orderProductId) {
                        p.getAsJsonObject().addProperty("commentId", String.valueOf(c.id));
                    }
                }
            }
            return reply;
        };
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static Model.Order order(State s, Model.User user, int id) {
        for (Model.Order o : s.orders) {
            if (o.id == id && o.userId == user.id && !o.deleted) {
                return o;
            }
        }
        throw Reply.failNow("订单不存在");
    }

    private static Model.OrderItem item(Model.Order o, int id) {
        for (Model.OrderItem item : o.items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    private static String productName(State s, int id) {
        for (Model.Product p : s.products) {
            if (p.id == id) {
                return p.name;
            }
        }
        return "";
    }

    /** A field of a JSON object as text, or null. */
    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A field of a JSON object (a number or its text) as an int; 0 when absent or not a number. */
    private static int number(JsonObject o, String name) {
        String v = text(o, name);
        try {
            return v == null || v.trim().isEmpty() ? 0 : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
