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
        // Issue 9: search, messages, web pages, articles
        r.put("/api/productInfo/shopOrProduct", SearchApi::shopOrProduct);
        r.put("/html/search.html", SearchApi::searchPage);
        r.put("/html/product.html", SearchApi::productPage);
        r.put("/html/shop.html", SearchApi::shopPage);
        r.put("/api/message/index", MessageCentreApi::index);
        r.put("/api/message/list", MessageCentreApi::list);
        r.put("/api/advisory/list", AdvisoryApi::list);
        r.put("/api/advisory/detail", AdvisoryApi::detail);
        return r;
    }
}
