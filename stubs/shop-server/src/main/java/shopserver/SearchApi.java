/*
 * Part of the stand-in for the shop's backend (see ShopServer): search over the shops and
 * products, and the plain H5 pages the app's web view (BrowserActivity) opens: the
 * search results (or the goods of a category, a brand, an activity, the new ones), a product
 * and a shop. Their controls call the app's bridge AndroidWebView.* (ui/webview/JsBridge) as it
 * expects, and the cart's add-to-cart path.
 * BrowserActivity appends "token" to the address it opens; the pages carry it on to their links.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

final class SearchApi {

    /** The path the product page's "加入购物车" posts to (the cart's add-to-cart path). */
    static final String ADD_TO_CART = "/api/shoppingCart/addShoppingCart";

    private SearchApi() {
    }

    // ---- search ------------------------------------------------------------------------------

    private static boolean matches(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    private static List<Model.Shop> shopsMatching(State s, String keyword) {
        List<Model.Shop> list = new ArrayList<>();
        for (Model.Shop shop : s.shops) {
            if (matches(shop.name, keyword)) {
                list.add(shop);
            }
        }
        return list;
    }

    private static List<Model.Product> productsMatching(State s, String keyword) {
        List<Model.Product> list = new ArrayList<>();
        for (Model.Product p : s.products) {
            if (matches(p.name, keyword)) {
                list.add(p);
            }
        }
        return list;
    }

    /**
     * /api/productInfo/shopOrProduct (SearchReq: keyword): looks the keyword up in the names of
     * the shops and products; data = SearchRes {"url": the results page}. Blank keyword: 0
     * 请输入搜索内容; nothing found: 0 没有找到相关的商品或店铺.
     */
    static Reply shopOrProduct(Req req) throws UnsupportedEncodingException {
        String keyword = req.need("keyword", "请输入搜索内容");
        if (shopsMatching(req.state, keyword).isEmpty() && productsMatching(req.state, keyword).isEmpty()) {
            return Reply.fail("没有找到相关的商品或店铺");
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", "http://www.shop.example/html/search.html?keyword=" + URLEncoder.encode(keyword, "UTF-8"));
        return Reply.ok(data);
    }

    /**
     * Puts into goods the products of the category categoryId, the brand brandId or the activity
     * activityId, or with new=1 the new ones; returns the name they are listed under, or null
     * when the request names none of these.
     */
    private static String listed(Req req, List<Model.Product> goods) {
        State s = req.state;
        int category = req.integer("categoryId", -1);
        int brand = req.integer("brandId", -1);
        int activity = req.integer("activityId", -1);
        boolean fresh = "1".equals(req.str("new"));
        String name = fresh ? "新品" : null;
        int activityProduct = -1;
        for (Model.Category c : s.categories) {
            name = c.id == category ? c.name : name;
        }
        for (Model.Brand x : s.brands) {
            name = x.id == brand ? x.name : name;
        }
        for (Model.PromoActivity a : s.activities) {
            if (a.id == activity) {
                name = a.name;
                activityProduct = a.productId;
            }
        }
        for (Model.Product p : s.products) {
            if (p.categoryId == category || p.brandId == brand || p.id == activityProduct || fresh && p.isNew) {
                goods.add(p);
            }
        }
        return name;
    }

    // ---- pages -------------------------------------------------------------------------------

    /**
     * /html/search.html?keyword=: the shops and products whose names hold the keyword. With
     * categoryId=, brandId=, activityId= or new=1 instead (HomeApi's links): the goods of that
     * category, brand or activity, or the new goods, under its name.
     */
    static Reply searchPage(Req req) throws UnsupportedEncodingException {
        String keyword = req.str("keyword") == null ? "" : req.str("keyword").trim();
        String t = tokenParam(req);
        List<Model.Product> goods = new ArrayList<>();
        String listName = listed(req, goods);
        StringBuilder b = new StringBuilder();
        if (listName != null) {
            b.append("<h3>").append(esc(listName)).append("</h3>\n<ul id=\"products\">\n");
        } else {
            b.append("<h3>“").append(esc(keyword)).append("”的搜索结果</h3>\n<h4>店铺</h4>\n<ul id=\"shops\">\n");
            for (Model.Shop shop : keyword.isEmpty() ? new ArrayList<Model.Shop>() : shopsMatching(req.state, keyword)) {
                b.append("<li><a href=\"/html/shop.html?id=").append(shop.id).append(t).append("\">")
                        .append(esc(shop.name)).append("</a></li>\n");
            }
            b.append("</ul>\n<h4>商品</h4>\n<ul id=\"products\">\n");
            goods = keyword.isEmpty() ? goods : productsMatching(req.state, keyword);
        }
        for (Model.Product p : goods) {
            b.append("<li><a href=\"/html/product.html?id=").append(p.id).append(t).append("\">")
                    .append(esc(p.name)).append("</a> ￥").append(p.price).append("</li>\n");
        }
        b.append("</ul>\n<button onclick=\"AndroidWebView.globalBack()\">返回</button>\n");
        return page("搜索", b.toString(), "");
    }

    /**
     * /html/product.html?id=: a product with its choices, the delivery address the app hands in
     * (getMobiParams), and the controls: choose address, add to cart, cart, buy now, share,
     * contact the seller, back.
     */
    static Reply productPage(Req req) throws UnsupportedEncodingException {
        Model.Product p = null;
        int id = req.integer("id", -1);
        for (Model.Product x : req.state.products) {
            if (x.id == id) {
                p = x;
            }
        }
        if (p == null) {
            return page("商品", "<p>商品不存在</p>", "");
        }
        Model.Shop shop = req.state.shopById(p.shopId);
        StringBuilder b = new StringBuilder();
        b.append("<h3>").append(esc(p.name)).append("</h3>\n<p>￥").append(p.price).append(" <s>￥")
                .append(p.marketPrice).append("</s> 库存").append(p.stock).append("</p>\n<p>")
                .append(esc(p.description)).append("</p>\n");
        if (shop != null) {
            b.append("<p><a href=\"/html/shop.html?id=").append(shop.id).append(tokenParam(req)).append("\">")
                    .append(esc(shop.name)).append("</a></p>\n");
        }
        for (Model.Attribute a : p.attributes) {
            b.append("<p>").append(esc(a.name)).append(" <select id=\"attr").append(a.id).append("\">");
            for (String v : a.values) {
                b.append("<option>").append(esc(v)).append("</option>");
            }
            b.append("</select></p>\n");
        }
        b.append("<p>数量 <input id=\"count\" type=\"number\" min=\"1\" value=\"1\"></p>\n")
                .append("<p id=\"address\">请选择收货地址</p>\n")
                .append("<button onclick=\"AndroidWebView.goToSelectUserAddress()\">选择收货地址</button>\n")
                .append("<button onclick=\"addToCart()\">加入购物车</button>\n")
                .append("<button onclick=\"AndroidWebView.appShoppingCartsPush()\">购物车</button>\n")
                .append("<button onclick=\"buyNow()\">立即购买</button>\n")
                .append("<button onclick=\"AndroidWebView.share(shareUrl)\">分享</button>\n");
        if (shop != null && shop.qq != null) {
            b.append("<button onclick=\"AndroidWebView.contactTencentPush('").append(esc(shop.qq))
                    .append("')\">联系卖家</button>\n");
        }
        b.append("<button onclick=\"AndroidWebView.globalBack()\">返回</button>\n");

        JsonObject product = new JsonObject();
        product.addProperty("id", p.id);
        product.addProperty("name", p.name);
        product.addProperty("image", p.image);
        product.addProperty("price", p.price);
        product.addProperty("shopId", p.shopId);
        JsonArray attrs = new JsonArray();
        for (Model.Attribute a : p.attributes) {
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("name", a.name);
            attrs.add(o);
        }
        product.add("attributes", attrs);
        String script = "var product = " + product.toString().replace("</", "<\\/") + ";\n"
                + "var shareUrl = 'http://www.shop.example/html/product.html?id=" + p.id + "';\n"
                + "function token() { var m = /[?&]token=([^&]*)/.exec(location.search); return m ? decodeURIComponent(m[1]) : ''; }\n"
                + "function choice(name) { for (var i = 0; i < product.attributes.length; i++) {"
                + " var a = product.attributes[i]; if (a.name == name) { return document.getElementById('attr' + a.id).value; } } return ''; }\n"
                + "function count() { return Math.max(1, parseInt(document.getElementById('count').value) || 1); }\n"
                // BrowserActivity calls this with {token, name, telphone, address, addressId}.
                + "var params = {};\n"
                + "function getMobiParams(json) { params = JSON.parse(json); document.getElementById('address').innerText ="
                + " params.address ? params.name + ' ' + params.telphone + ' ' + params.address : '请选择收货地址'; }\n"
                + "function addToCart() { var x = new XMLHttpRequest(); x.open('POST', '" + ADD_TO_CART + "');"
                + " x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');"
                + " x.onload = function () { alert(JSON.parse(x.responseText).message); };"
                + " x.send('token=' + encodeURIComponent(token()) + '&productNumber=' + product.id + '&buyNumber=' + count()"
                + " + '&colorName=' + encodeURIComponent(choice('颜色')) + '&sizeName=' + encodeURIComponent(choice('尺码'))); }\n"
                // The order data ComfirmOrderActivity reads from "webData" (ComfirmByWeb).
                + "function buyNow() { var n = count(); var line = {productNumber: '' + product.id, name: product.name,"
                + " picImg: product.image, colorName: choice('颜色'), sizeName: choice('尺码'), buyNumber: n,"
                + " price: product.price, productPrice: product.price};\n"
                + " AndroidWebView.purchaseNowPush(JSON.stringify({payAmount: product.price * n, orderType: 0,"
                + " orderList: [{sellerId: '' + product.shopId, buyNumber: n, payAmount: product.price * n,"
                + " shipmentAmount: 0, orderProducts: [line]}]})); }\n";
        return page(p.name, b.toString(), script);
    }

    /** /html/shop.html?id=: a shop, its products, contact by QQ, share, back. */
    static Reply shopPage(Req req) throws UnsupportedEncodingException {
        Model.Shop shop = req.state.shopById(req.integer("id", -1));
        if (shop == null) {
            return page("店铺", "<p>店铺不存在</p>", "");
        }
        StringBuilder b = new StringBuilder();
        b.append("<h3>").append(esc(shop.name)).append("</h3>\n<p>").append(esc(shop.description))
                .append("</p>\n<ul id=\"products\">\n");
        for (Model.Product p : req.state.products) {
            if (p.shopId == shop.id) {
                b.append("<li><a href=\"/html/product.html?id=").append(p.id).append(tokenParam(req)).append("\">")
                        .append(esc(p.name)).append("</a> ￥").append(p.price).append("</li>\n");
            }
        }
        b.append("</ul>\n");
        if (shop.qq != null) {
            b.append("<button onclick=\"AndroidWebView.contactTencentPush('").append(esc(shop.qq))
                    .append("')\">联系客服</button>\n");
        }
        b.append("<button onclick=\"AndroidWebView.share('http://www.shop.example/html/shop.html?id=")
                .append(shop.id).append("')\">分享</button>\n")
                .append("<button onclick=\"AndroidWebView.globalBack()\">返回</button>\n");
        return page(shop.name, b.toString(), "");
    }


    /** "&token=..." for the page's own links (BrowserActivity loads links as they are). */
    private static String tokenParam(Req req) throws UnsupportedEncodingException {
        String token = req.token();
        return token == null || token.isEmpty() ? "" : "&amp;token=" + URLEncoder.encode(token, "UTF-8");
    }

    private static Reply page(String title, String body, String script) {
        return Reply.html("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n<title>" + esc(title)
                + "</title>\n</head>\n<body>\n" + body + "<script>\n" + script + "</script>\n</body>\n</html>\n");
    }

    private static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&#39;");
    }
}
