/*
 * Part of the stand-in for the shop's backend (see ShopServer): the table of paths, the one
 * place where a path gets its handler. Every host alike; ROUTES.md lists the same paths.
 */
package shopserver;

import java.util.LinkedHashMap;
import java.util.Map;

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
        // Issue 11: confirm the order and pay
        r.put("/api/buy/checkout", BuyApi::checkout);
        r.put("/api/buy/confirm", BuyApi::confirm);
        r.put("/api/buy/payBySelfMoney", BuyApi::payBySelfMoney);
        r.put("/api/buy/addOrder", BuyApi::addOrder);
        r.put("/api/wx/prepay", BuyApi::wxPrepay);
        r.put("/api/ali/createPaymentOrder", BuyApi::aliCreatePaymentOrder);
        r.put("/api/address/list", BuyApi::addressList);
        r.put("/api/myCoupon/myCouponList", BuyApi::couponList);
        r.put("/api/ticketManger/ticketList", BuyApi::invoiceList);
        return r;
    }
}
