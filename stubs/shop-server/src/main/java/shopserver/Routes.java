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
        // Issue 13: orders
        r.put("/api/order/list", OrderApi::list);
        r.put("/api/order/detail", OrderApi::detail);
        r.put("/api/order/cancelOrder", OrderApi::cancel);
        r.put("/api/order/deleteOrder", OrderApi::delete);
        r.put("/api/order/confirmReceipt", OrderApi::confirmReceipt);
        r.put("/api/order/logistics", OrderApi::logistics);
        r.put("/api/buy/payBySelfMoney", OrderApi::payBySelfMoney);
        return r;
    }
}
