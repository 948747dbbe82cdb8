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
        // Issue 10: cart
        r.put("/api/shoppingCart/queryShoppingCarts", CartApi::queryShoppingCarts);
        r.put("/api/shoppingCart/queryAttributes", CartApi::queryAttributes);
        r.put("/api/shoppingCart/deleteBatchProduct", CartApi::deleteBatchProduct);
        r.put("/api/shoppingCart/addShoppingCart", CartApi::addShoppingCart);
        r.put("/api/myCoupon/couponList", CartApi::couponList);
        r.put("/api/myCoupon/getCoupons", CartApi::getCoupons);
        return r;
    }
}
