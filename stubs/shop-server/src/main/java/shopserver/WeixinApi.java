/*
 * Part of the stand-in for the shop's backend (see ShopServer): the stand-in for WeChat's own
 * sign-in server (api.weixin.qq.com), which WXEntryActivity calls with the code the WeChat app
 * handed over. It answers as WeChat does: plain JSON, no envelope; errors as errcode/errmsg.
 * Its WeChat accounts are seeded in data.json ("wxAccounts", each with the code that signs it in).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

final class WeixinApi {

    private WeixinApi() {
    }

    private static Reply error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", message);
        return Reply.plain(o);
    }

    /**
     * /sns/oauth2/access_token (WxLoginReq: appid, secret, code, grant_type): the account of the
     * code gets an access token. {"access_token", "expires_in", "refresh_token", "openid", "scope"}.
     */
    static Reply accessToken(Req req) {
        String code = req.str("code");
        for (Model.WxAccount a : req.state.wxAccounts) {
            if (a.code.equals(code)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                req.state.wxTokens.put(token, a.openid);
                JsonObject o = new JsonObject();
                o.addProperty("access_token", token);
                o.addProperty("expires_in", 7200);
                o.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
                o.addProperty("openid", a.openid);
                o.addProperty("scope", "snsapi_userinfo");
                return Reply.plain(o);
            }
        }
        return error(40029, "invalid code");
    }

    /** /sns/userinfo (WxGetMesReq: access_token, openid): the account's profile. */
    static Reply userInfo(Req req) {
        String openid = req.state.wxTokens.get(req.str("access_token"));
        if (openid == null || !openid.equals(req.str("openid"))) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        for (Model.WxAccount a : req.state.wxAccounts) {
            if (a.openid.equals(openid)) {
                JsonObject o = new JsonObject();
                o.addProperty("openid", a.openid);
                o.addProperty("nickname", a.nickname);
                o.addProperty("sex", 0);
                o.addProperty("headimgurl", a.headimgurl);
                o.add("privilege", new JsonArray());
                return Reply.plain(o);
            }
        }
        return error(40003, "invalid openid");
    }
}
