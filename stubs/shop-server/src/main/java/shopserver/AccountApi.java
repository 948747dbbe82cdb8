/*
 * Part of the stand-in for the shop's backend (see ShopServer): sign-in and sessions.
 */
package shopserver;

import com.google.gson.JsonObject;

final class AccountApi {

    private AccountApi() {
    }

    /**
     * /api/login (LoginReq: loginName, loginPassword, deviceType, deviceId, openId). With an
     * openId, signs in the user that openId is bound to; otherwise checks phone and password.
     * data = LoginRes: {"token", "userId"}.
     */
    static Reply login(Req req) {
        State s = req.state;
        String openId = req.str("openId");
        Model.User user;
        if (openId != null && !openId.trim().isEmpty()) {
            user = s.userByOpenId(openId.trim());
            if (user == null) {
                return Reply.fail("该账号未绑定，请先登录或注册");
            }
        } else {
            String loginName = req.need("loginName", "请输入手机号");
            String password = req.need("loginPassword", "请输入密码");
            user = s.userByPhone(loginName);
            if (user == null || !password.equals(user.password)) {
                return Reply.fail("账号或密码错误");
            }
        }
        user.deviceId = req.str("deviceId");
        JsonObject data = new JsonObject();
        data.addProperty("token", s.newToken(user));
        data.addProperty("userId", user.id);
        return Reply.ok("登录成功", data);
    }

    /** /api/keepActive (TokenReq): status 1 while the token is known, -1 otherwise. */
    static Reply keepActive(Req req) {
        req.user();
        return Reply.ok(null);
    }
}
