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
        // Issue 15: after-sale
        r.put("/api/saleafter/orderList", AfterSaleApi::orderList);
        r.put("/api/saleafter/selectService", AfterSaleApi::selectService);
        r.put("/api/saleafter/reasonList", AfterSaleApi::reasonList);
        r.put("/api/saleafter/apply", AfterSaleApi::apply);
        r.put("/api/saleafter/refund", AfterSaleApi::refund);
        r.put("/api/saleafter/add", AfterSaleApi::add);
        r.put("/api/saleafter/recordList", AfterSaleApi::recordList);
        r.put("/api/saleafter/recordDetail", AfterSaleApi::recordDetail);
        r.put("/api/uploads/files", AfterSaleApi::uploadFiles);
        r.put("/api/order/detail", AfterSaleApi.orderDetail(r.get("/api/order/detail")));
        return r;
    }
}
