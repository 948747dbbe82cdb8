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
        // Issue 7: the splash and the five tabs
        r.put("/api/ad/adListAll", HomeApi::adListAll);
        r.put("/api/groupPurchasingActivity/groupPurchasingActivityList", HomeApi::groupPurchasingActivityList);
        r.put("/api/spikeActivity/spikeActivityList", HomeApi::spikeActivityList);
        r.put("/api/category/categoryList", HomeApi::categoryList);
        r.put("/api/category/categoryListByParentId", HomeApi::categoryListByParentId);
        r.put("/api/brand/brandSort", HomeApi::brandSort);
        r.put("/api/brand/brand", HomeApi::brand);
        r.put("/api/shoppingCart/queryShoppingCarts", HomeApi::queryShoppingCarts);
        r.put("/api/user/portal", HomeApi::portal);
        r.put("/api/version/newest", HomeApi::newestVersion);
        return r;
    }
}
