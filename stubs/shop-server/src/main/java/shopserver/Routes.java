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
        // Issue 8: accounts (register, SMS codes, password reset, logout, bindings, profile, uploads)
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
        // /api/user/portal belongs to issue 7 (HOME-33); this serves it until that one is in
        r.putIfAbsent("/api/user/portal", AccountApi::portal);
        // Issue 8: WeChat's sign-in server (api.weixin.qq.com), stand-in
        r.put("/sns/oauth2/access_token", WeixinApi::accessToken);
        r.put("/sns/userinfo", WeixinApi::userInfo);
        // Issue 16: delivery addresses and invoice headers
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
        return r;
    }
}
