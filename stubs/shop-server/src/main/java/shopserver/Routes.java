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
        // Issue 12: balance and bank cards. putIfAbsent: paths issue 7 (portal) and issue 11
        // (payment orders) own; theirs win where both exist.
        r.put("/api/user/getMoneyInfo", MoneyApi::moneyInfo);
        r.put("/api/user/subMoney", MoneyApi::subMoney);
        r.put("/api/user/myBank", MoneyApi::myBank);
        r.put("/api/user/addBank", MoneyApi::addBank);
        r.put("/api/user/deleteBank", MoneyApi::deleteBank);
        r.put("/api/buy/addOrder", MoneyApi::addOrder);
        r.putIfAbsent("/api/user/portal", MoneyApi::portal);
        r.putIfAbsent("/api/ali/createPaymentOrder", MoneyApi::aliCreatePaymentOrder);
        r.putIfAbsent("/api/wx/prepay", MoneyApi::wxPrepay);
        return r;
    }
}
