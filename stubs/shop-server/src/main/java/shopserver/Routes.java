/*
 * Part of the stand-in for the shop's backend (see ShopServer): the table of paths, the one
 * place where a path gets its handler. Every host alike.
 */
package shopserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the map from request path to Handler in a LinkedHashMap, so paths keep the order they
 * were first put in. Putting a path again keeps its place but replaces its handler. The
 * order-detail path is wrapped twice, first by CommentApi.withComments and then by
 * CustomApi.detail. Each wrapper is built around whatever r.get returns at that moment, so moving
 * a wrapping line above the handler it wraps would hand it null or an earlier handler.
 */
final class Routes {

    private Routes() {
    }

    static Map<String, Handler> table() {
        Map<String, Handler> r = new LinkedHashMap<>();
        // Accounts and sessions
        r.put("/api/login", AccountApi::login);
        r.put("/api/keepActive", AccountApi::keepActive);
        // Messages
        r.put("/api/message/countNoReader", MessageApi::countNoReader);
        // Accounts (register, SMS codes, password reset, logout, bindings, profile, uploads)
        r.put("/api/thirdLogin", AccountApi::thirdLogin);
        r.put("/api/sms/sendVerifyCode", AccountApi::sendVerifyCode);
        r.put("/api/register", AccountApi::register);
        r.put("/api/agreement/appRegistAgreement", AccountApi::registAgreement);
        r.put("/api/forgetPassword", AccountApi::forgetPassword);
        r.put("/api/forgetUpdatePassword", AccountApi::forgetUpdatePassword);
        r.put("/api/logout", AccountApi::logout);
        r.put("/api/user/info", AccountApi::userInfo);
        r.put("/api/user/updateInfo", AccountApi::updateInfo);
        r.put("/api/user/bindPhone", AccountApi::bindPhone);
        r.put("/api/user/bindThirdAccount", AccountApi::bindThirdAccount);
        r.put("/api/uploads/files", AccountApi::uploadFiles);
        r.put("/api/user/portal", AccountApi::portal);
        // WeChat's sign-in server (api.weixin.qq.com), stand-in
        r.put("/sns/oauth2/access_token", WeixinApi::accessToken);
        r.put("/sns/userinfo", WeixinApi::userInfo);
        // Cart
        r.put("/api/shoppingCart/queryShoppingCarts", CartApi::queryShoppingCarts);
        r.put("/api/shoppingCart/queryAttributes", CartApi::queryAttributes);
        r.put("/api/shoppingCart/deleteBatchProduct", CartApi::deleteBatchProduct);
        r.put("/api/shoppingCart/addShoppingCart", CartApi::addShoppingCart);
        r.put("/api/myCoupon/couponList", CartApi::couponList);
        r.put("/api/myCoupon/getCoupons", CartApi::getCoupons);
        // After-sale
        r.put("/api/saleafter/orderList", AfterSaleApi::orderList);
        r.put("/api/saleafter/selectService", AfterSaleApi::selectService);
        r.put("/api/saleafter/reasonList", AfterSaleApi::reasonList);
        r.put("/api/saleafter/apply", AfterSaleApi::apply);
        r.put("/api/saleafter/refund", AfterSaleApi::refund);
        r.put("/api/saleafter/add", AfterSaleApi::add);
        r.put("/api/saleafter/recordList", AfterSaleApi::recordList);
        r.put("/api/saleafter/recordDetail", AfterSaleApi::recordDetail);
        // The splash and the five tabs
        r.put("/api/ad/adListAll", HomeApi::adListAll);
        r.put("/api/groupPurchasingActivity/groupPurchasingActivityList", HomeApi::groupPurchasingActivityList);
        r.put("/api/spikeActivity/spikeActivityList", HomeApi::spikeActivityList);
        r.put("/api/category/categoryList", HomeApi::categoryList);
        r.put("/api/category/categoryListByParentId", HomeApi::categoryListByParentId);
        r.put("/api/brand/brandSort", HomeApi::brandSort);
        r.put("/api/brand/brand", HomeApi::brand);
        r.put("/api/version/newest", HomeApi::newestVersion);
        // Orders
        r.put("/api/order/list", OrderApi::list);
        r.put("/api/order/detail", OrderApi::detail);
        r.put("/api/order/cancelOrder", OrderApi::cancel);
        r.put("/api/order/deleteOrder", OrderApi::delete);
        r.put("/api/order/confirmReceipt", OrderApi::confirmReceipt);
        r.put("/api/order/logistics", OrderApi::logistics);
        r.put("/api/buy/payBySelfMoney", OrderApi::payBySelfMoney);
        // Search, messages, web pages, articles
        r.put("/api/productInfo/shopOrProduct", SearchApi::shopOrProduct);
        r.put("/html/search.html", SearchApi::searchPage);
        r.put("/html/product.html", SearchApi::productPage);
        r.put("/html/shop.html", SearchApi::shopPage);
        r.put("/api/message/index", MessageCentreApi::index);
        r.put("/api/message/list", MessageCentreApi::list);
        r.put("/api/advisory/list", AdvisoryApi::list);
        r.put("/api/advisory/detail", AdvisoryApi::detail);
        // Balance and bank cards
        r.put("/api/user/getMoneyInfo", MoneyApi::moneyInfo);
        r.put("/api/user/subMoney", MoneyApi::subMoney);
        r.put("/api/user/myBank", MoneyApi::myBank);
        r.put("/api/user/addBank", MoneyApi::addBank);
        r.put("/api/user/deleteBank", MoneyApi::deleteBank);
        r.put("/api/buy/addOrder", MoneyApi::addOrder);
        // Confirm the order and pay (from the balance: payBySelfMoney;
        // Recharge orders: addOrder; both pay numbers go to these two channels)
        r.put("/api/buy/checkout", BuyApi::checkout);
        r.put("/api/buy/confirm", BuyApi::confirm);
        r.put("/api/wx/prepay", BuyApi::wxPrepay);
        r.put("/api/ali/createPaymentOrder", BuyApi::aliCreatePaymentOrder);
        r.put("/api/myCoupon/myCouponList", BuyApi::couponList);
        // Reviews; the order detail then names reviewed products' commentId
        r.put("/comment/save", CommentApi::save);
        r.put("/api/comment/additional", CommentApi::additional);
        r.put("/api/order/detail", CommentApi.withComments(r.get("/api/order/detail")));
        // Delivery addresses and invoice headers
        r.put("/api/address/list", AddressApi::list);
        r.put("/api/address/add", AddressApi::add);
        r.put("/api/address/update", AddressApi::update);
        r.put("/api/address/setDefault", AddressApi::setDefault);
        r.put("/api/address/delete", AddressApi::delete);
        r.put("/api/ticketManger/ticketList", InvoiceApi::list);
        r.put("/api/ticketManger/addTicket", InvoiceApi::add);
        r.put("/api/ticketManger/updateTicket", InvoiceApi::update);
        r.put("/api/ticketManger/setDefaultTicket", InvoiceApi::setDefault);
        r.put("/api/ticketManger/deleteTicket", InvoiceApi::delete);
        // Favourites, points, the app's installer (my coupons: myCouponList)
        r.put("/api/productFollow/list", MineApi::productFollowList);
        r.put("/api/productFollow/delete", MineApi::productFollowDelete);
        r.put("/api/focusShop/list", MineApi::focusShopList);
        r.put("/api/focusShop/delete", MineApi::focusShopDelete);
        r.put("/api/user/getScoreInfo", MineApi::scoreInfo);
        r.put("/download/jyshop-1.apk", MineApi::apk);
        // Customisation; custom orders on the order and payment paths (wrapping the
        // handlers registered above: any other order goes on to them)
        r.put("/api/Personality/list", CustomApi::goods);
        r.put("/html/dingzhi/dingzhi.html", CustomApi::page);
        r.put("/api/customization/waitCustomInfo", CustomApi::orders);
        r.put("/api/customization/verifyCustomInfo", CustomApi::verify);
        r.put("/api/order/detail", CustomApi.detail(r.get("/api/order/detail")));
        r.put("/api/order/confirmReceipt", CustomApi.confirmReceipt(r.get("/api/order/confirmReceipt")));
        r.put("/api/order/logistics", CustomApi.logistics(r.get("/api/order/logistics")));
        r.put("/api/buy/payBySelfMoney", CustomApi.payBySelfMoney(r.get("/api/buy/payBySelfMoney")));
        r.put("/api/wx/prepay", CustomApi.wxPrepay(r.get("/api/wx/prepay")));
        r.put("/api/ali/createPaymentOrder", CustomApi.aliCreatePaymentOrder(r.get("/api/ali/createPaymentOrder")));
        return r;
    }
}
